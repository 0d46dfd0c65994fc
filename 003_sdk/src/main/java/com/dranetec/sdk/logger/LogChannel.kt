/*
 * Five log severities, listed from most verbose to most severe.
 */
package com.dranetec.sdk.logger

enum class LogChannel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
