/*
 * An UnsupportedOperationException subtype with a message; catching the supertype also catches it.
 */
package com.dranetec.sdk.android.types

class ParserPrinterException(message: String) : UnsupportedOperationException(message)
