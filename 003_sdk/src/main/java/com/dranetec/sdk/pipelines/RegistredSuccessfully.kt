/*
 * Singleton success outcome of device registration, matched directly in RegistrationPipeline's
 * when.
 */
package com.dranetec.sdk.pipelines

object RegistredSuccessfully : RegistrationResult()
