/*
 * A static accessor, callable from Java through JvmStatic, that returns the resolver held by
 * Injector.
 */
package com.dranetec.sdk.permissions.blockers

import com.dranetec.sdk.utils.Injector

import kotlin.jvm.JvmStatic

class BlockerResolverFactory {
    companion object FACTORY {
        @JvmStatic
        fun getResolver(): BlockerResolver {
            return Injector.blockerResolver
        }
    }
}
