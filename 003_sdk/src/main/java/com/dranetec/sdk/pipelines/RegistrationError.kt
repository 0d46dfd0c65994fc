/*
 * Failure outcome of device registration, carrying its cause in error.
 */
package com.dranetec.sdk.pipelines

class RegistrationError(val error: Throwable) : RegistrationResult()
