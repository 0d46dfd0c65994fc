/*
 * Common parent type for the device registration outcomes matched in RegistrationPipeline.
 */
package com.dranetec.sdk.pipelines

sealed class RegistrationResult
