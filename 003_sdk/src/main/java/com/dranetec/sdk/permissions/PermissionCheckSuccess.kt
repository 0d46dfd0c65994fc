/*
 * Success outcome of a permission check; one shared instance without data.
 */
package com.dranetec.sdk.permissions

object PermissionCheckSuccess : PermissionCheckResult()
