/*
 * Declares requireAll, an inline extension on Any whose body does nothing.
 */
package com.dranetec.sdk.utils

inline fun Any.requireAll() {}
