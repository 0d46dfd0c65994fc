/*
 * Encodes a choice of callback thread as a bare HTFlex tag with no payload, 0 for Main and 1 for
 * DefaultBackground; Parser maps the tag back to the matching singleton.
 */
package com.dranetec.sdk.android.types

sealed class CallbackExecutionThread : com.dranetec.sdk.android.types.HTPrintable {

    object Main : CallbackExecutionThread()

    object DefaultBackground : CallbackExecutionThread()

    /**
     * Each variant writes only its tag, so the size is that of its HTFlex.
     */
    override fun byteCount(): kotlin.Int {
        return when (this) {
            is Main -> {
                val tag = com.dranetec.sdk.android.types.HTFlex(0)
                tag.byteCount()
            }
            is DefaultBackground -> {
                val tag = com.dranetec.sdk.android.types.HTFlex(1)
                tag.byteCount()
            }
        }
    }

    override fun print(buffer: java.nio.ByteBuffer) {
        when (this) {
            is Main -> {
                val tag = com.dranetec.sdk.android.types.HTFlex(0)
                tag.print(buffer)
            }
            is DefaultBackground -> {
                val tag = com.dranetec.sdk.android.types.HTFlex(1)
                tag.print(buffer)
            }
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<CallbackExecutionThread> {
    
        override fun parse(buffer: java.nio.ByteBuffer): CallbackExecutionThread {
            val tag = com.dranetec.sdk.android.types.HTFlex.Parser.parse(buffer)
    
            // Tag numbers must match those in byteCount and print, and a new variant needs a
            // branch in all three.
            return when (tag.value) {
                0 -> CallbackExecutionThread.Main
                1 -> CallbackExecutionThread.DefaultBackground
                
                else -> {
                    // Tags other than 0 or 1, such as 2, throw rather than fall back to a default.
                    throw UnsupportedOperationException("Unknown tag for CallbackExecutionThread")
                }
            }
        }
    
    }
}
