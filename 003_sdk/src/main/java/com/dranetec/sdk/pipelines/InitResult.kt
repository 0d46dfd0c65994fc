/*
 * Outcome of SDK initialization: success, missing permissions or invalid account.
 */
package com.dranetec.sdk.pipelines

enum class InitResult {
    SUCCESS,
    MISSING_PERMISSIONS,
    INVALID_ACCOUNT
}
