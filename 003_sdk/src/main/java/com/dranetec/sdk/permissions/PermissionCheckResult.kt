/*
 * Sealed root type for the outcomes of a permission check.
 */
package com.dranetec.sdk.permissions

sealed class PermissionCheckResult
