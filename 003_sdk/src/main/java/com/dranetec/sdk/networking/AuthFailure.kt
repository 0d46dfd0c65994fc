/*
 * Singleton outcome of an authentication attempt that yielded no token.
 */
package com.dranetec.sdk.networking

internal object AuthFailure : AuthenticationResult()
