/*
 * Stores a process-exit record as thirteen typed fields and moves it to and from binary form in a
 * ByteBuffer. byteCount adds up the size of each field. print writes the fields in declaration
 * order, and Parser reads them back in that same order. All three sequences must stay aligned:
 * reordering, adding or dropping a field in one but not the others shifts every later read.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class ApplicationExitInfo(
    val definingUid: HTInt,
    val description: HTOptional<HTString>,
    val importance: HTInt,
    val packageUid: HTInt,
    val pid: HTInt,
    val processName: HTOptional<HTString>,
    val processStateSummary: HTOptional<HTByteArray>,
    val proportionalSetSize: HTLong,
    val realUid: HTInt,
    val reason: HTInt,
    val residentSetSize: HTLong,
    val status: HTInt,
    val timestamp: HTLong
) : HTPrintable {

    /**
     * The total is the sum of each field's own byteCount, so any field whose size depends on its
     * value makes the total differ between instances.
     */
    override fun byteCount(): Int {
        var byteCount: Int = 0
        byteCount += definingUid.byteCount()
        byteCount += description.byteCount()
        byteCount += importance.byteCount()
        byteCount += packageUid.byteCount()
        byteCount += pid.byteCount()
        byteCount += processName.byteCount()
        byteCount += processStateSummary.byteCount()
        byteCount += proportionalSetSize.byteCount()
        byteCount += realUid.byteCount()
        byteCount += reason.byteCount()
        byteCount += residentSetSize.byteCount()
        byteCount += status.byteCount()
        byteCount += timestamp.byteCount()
        return byteCount
    }

    /**
     * The write order must match the argument order in Parser.parse, because the binary form
     * carries no field names.
     */
    override fun print(buffer: ByteBuffer) {
        definingUid.print(buffer)
        description.print(buffer)
        importance.print(buffer)
        packageUid.print(buffer)
        pid.print(buffer)
        processName.print(buffer)
        processStateSummary.print(buffer)
        proportionalSetSize.print(buffer)
        realUid.print(buffer)
        reason.print(buffer)
        residentSetSize.print(buffer)
        status.print(buffer)
        timestamp.print(buffer)
    }

    /**
     * The interface is written with its full package name because this nested object is also
     * called Parser and would otherwise hide it.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<ApplicationExitInfo> {

        override fun parse(buffer: ByteBuffer): ApplicationExitInfo {
            // Arguments are positional, and each parse call consumes its part of the buffer in
            // turn. The parser at each position must therefore match the constructor parameter
            // there: for example, the second and sixth read optional strings and the seventh reads
            // an optional byte array.
            return ApplicationExitInfo(
                HTInt.Parser.parse(buffer),
                HTOptional.Parser(HTString.Parser).parse(buffer),
                HTInt.Parser.parse(buffer),
                HTInt.Parser.parse(buffer),
                HTInt.Parser.parse(buffer),
                HTOptional.Parser(HTString.Parser).parse(buffer),
                HTOptional.Parser(HTByteArray.Parser).parse(buffer),
                HTLong.Parser.parse(buffer),
                HTInt.Parser.parse(buffer),
                HTInt.Parser.parse(buffer),
                HTLong.Parser.parse(buffer),
                HTInt.Parser.parse(buffer),
                HTLong.Parser.parse(buffer)
            )
        }
    }
}
