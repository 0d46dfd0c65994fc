package com.dranetec.sdk.logger

/**
 * HtLog for the Java callers, with the tags given as Tags or as the calling class.
 */
object HtLogJava {

    @JvmStatic
    fun v(txt: Any, tags: Tags?) = HtLog.v(txt, tags)

    @JvmStatic
    fun d(txt: Any, clazz: Class<*>) = HtLog.d(txt, Tags(clazz))
}
