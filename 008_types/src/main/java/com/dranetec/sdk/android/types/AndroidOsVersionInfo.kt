/*
 * Holds OS build and version details and serializes them as its eleven fields laid end to end in
 * declaration order, with no tag or length prefix of its own. byteCount sums the fields' sizes,
 * print writes each field in turn, and Parser reads them back in the same sequence. All three must
 * therefore list the fields in one order. Only sdkInt is stored bare; every other field is wrapped
 * in HTOptional, and four of them in two layers of it.
 */
package com.dranetec.sdk.android.types

data class AndroidOsVersionInfo(
  val baseOs: HTOptional<HTOptional<HTString>>,
  val codename: HTOptional<HTString>,
  val incremental: HTOptional<HTString>,
  val mediaPerformanceClass: HTOptional<HTInt>,
  val previewSdkInt: HTOptional<HTInt>,
  val release: HTOptional<HTString>,
  val releaseOrCodename: HTOptional<HTOptional<HTString>>,
  val releaseOrPreviewDisplay: HTOptional<HTOptional<HTString>>,
  val sdk: HTOptional<HTString>,
  val sdkInt: com.dranetec.sdk.android.types.HTInt,
  val securityPatch: HTOptional<HTOptional<HTString>>
) : com.dranetec.sdk.android.types.HTPrintable {
  /**
   * Must cover exactly the fields that print writes, or a buffer sized from this total will not
   * match the bytes actually printed.
   */
  override fun byteCount(): Int = baseOs.byteCount() + codename.byteCount() + incremental.byteCount() + mediaPerformanceClass.byteCount() + previewSdkInt.byteCount() + release.byteCount() + releaseOrCodename.byteCount() + releaseOrPreviewDisplay.byteCount() + sdk.byteCount() + sdkInt.byteCount() + securityPatch.byteCount()

  override fun print(buffer: java.nio.ByteBuffer) {
    baseOs.print(buffer)
    codename.print(buffer)
    incremental.print(buffer)
    mediaPerformanceClass.print(buffer)
    previewSdkInt.print(buffer)
    release.print(buffer)
    releaseOrCodename.print(buffer)
    releaseOrPreviewDisplay.print(buffer)
    sdk.print(buffer)
    // sdkInt is the only field written without an HTOptional wrapper.
    sdkInt.print(buffer)
    securityPatch.print(buffer)
  }

  object Parser : com.dranetec.sdk.android.types.Parser<AndroidOsVersionInfo> {
    /**
     * Kotlin evaluates named arguments in the order written at the call site, and that order
     * matches print. Reordering these lines would make each field read bytes that belong to a
     * neighbour.
     */
    override fun parse(buffer: java.nio.ByteBuffer): AndroidOsVersionInfo = AndroidOsVersionInfo(
        baseOs = com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTString.Parser)).parse(buffer),
        codename = com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTString.Parser).parse(buffer),
        incremental = com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTString.Parser).parse(buffer),
        mediaPerformanceClass = com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTInt.Parser).parse(buffer),
        previewSdkInt = com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTInt.Parser).parse(buffer),
        release = com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTString.Parser).parse(buffer),
        releaseOrCodename = com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTString.Parser)).parse(buffer),
        releaseOrPreviewDisplay = com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTString.Parser)).parse(buffer),
        sdk = com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTString.Parser).parse(buffer),
        sdkInt = com.dranetec.sdk.android.types.HTInt.Parser.parse(buffer),
        securityPatch = com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTOptional.Parser(com.dranetec.sdk.android.types.HTString.Parser)).parse(buffer)
    )
  }
}
