/*
 * Maps seven lifecycle events to tags 0 through 6 written through HTFlex, with no payload for any
 * case. Parser turns a tag back into the matching singleton, while byteCount and print emit the
 * same tag. The three tables must stay in step whenever a case is added or renumbered.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class LifecycleEvent() : HTPrintable {

    object OnCreate : LifecycleEvent()

    object OnStart : LifecycleEvent()

    object OnResume : LifecycleEvent()

    object OnPause : LifecycleEvent()

    object OnStop : LifecycleEvent()

    object OnDestroy : LifecycleEvent()

    object OnAny : LifecycleEvent()

    object Parser : com.dranetec.sdk.android.types.Parser<LifecycleEvent> {
        /**
         * For example, tag 3 yields OnPause, and tag 7 or above throws
         * UnsupportedOperationException.
         */
        override fun parse(buffer: ByteBuffer): LifecycleEvent =
            when (HTFlex.Parser.parse(buffer).rawValue) {
                0u -> OnCreate
                1u -> OnStart
                2u -> OnResume
                3u -> OnPause
                4u -> OnStop
                5u -> OnDestroy
                6u -> OnAny
                else -> throw UnsupportedOperationException("Unknown tag for LifecycleEvent")
            }
    }

    /**
     * Each case's size is just the size of its tag, since no fields follow it.
     */
    override fun byteCount(): Int = when (this) {
        is OnCreate -> HTFlex(0u).byteCount()
        is OnStart -> HTFlex(1u).byteCount()
        is OnResume -> HTFlex(2u).byteCount()
        is OnPause -> HTFlex(3u).byteCount()
        is OnStop -> HTFlex(4u).byteCount()
        is OnDestroy -> HTFlex(5u).byteCount()
        is OnAny -> HTFlex(6u).byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is OnCreate -> HTFlex(0u).print(buffer)
            is OnStart -> HTFlex(1u).print(buffer)
            is OnResume -> HTFlex(2u).print(buffer)
            is OnPause -> HTFlex(3u).print(buffer)
            is OnStop -> HTFlex(4u).print(buffer)
            is OnDestroy -> HTFlex(5u).print(buffer)
            is OnAny -> HTFlex(6u).print(buffer)
        }
    }
}
