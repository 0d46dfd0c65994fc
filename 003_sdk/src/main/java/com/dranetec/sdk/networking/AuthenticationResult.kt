/*
 * Sealed base for authentication outcomes; callers branch on its subclasses with is-checks.
 */
package com.dranetec.sdk.networking

internal sealed class AuthenticationResult
