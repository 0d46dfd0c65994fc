/*
 * Maps activity strings to enum constants; each constant's type string equals its name.
 */
package com.dranetec.sdk.models

enum class ActivityType(val type: String) {
    walk("walk"),
    run("run"),
    drive("drive"),
    cycle("cycle"),
    stop("stop"),
    unknown("unknown");

    companion object FACTORY {
        fun forString(type: String): ActivityType {
            // "moving" maps to unknown; any other unmatched string makes valueOf throw.
            val resolvedType = if (type == "moving") "unknown" else type
            return valueOf(resolvedType)
        }
    }
}
