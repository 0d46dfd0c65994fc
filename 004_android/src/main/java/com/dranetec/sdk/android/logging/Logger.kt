/*
 * Declares a logging contract whose one method takes a tag and a message.
 */
package com.dranetec.sdk.android.logging

interface Logger {

    fun i(tag: String, message: String)
}
