/*
 * Outcome of a successful authentication attempt, carrying the bearer token string.
 */
package com.dranetec.sdk.networking

internal class AuthSuccess(
    val token: String
) : AuthenticationResult()
