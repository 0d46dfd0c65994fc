/*
 * Failure outcome of a permission check, carrying the exception that caused it.
 */
package com.dranetec.sdk.permissions

class PermissionCheckError(val error: Exception) : PermissionCheckResult()
