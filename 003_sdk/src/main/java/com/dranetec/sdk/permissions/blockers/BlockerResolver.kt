/*
 * A contract for listing current blockers and starting a resolution for one.
 */
package com.dranetec.sdk.permissions.blockers

import com.dranetec.sdk.Blocker

interface BlockerResolver {
    val blockers: Set<Blocker>
    fun resolve(blocker: Blocker)
}
