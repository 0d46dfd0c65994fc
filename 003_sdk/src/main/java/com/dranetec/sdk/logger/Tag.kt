/*
 * Fixed set of log categories; Tags.add stores each constant's name, so renaming one changes the
 * logged tag text.
 */
package com.dranetec.sdk.logger

enum class Tag {
    events,
    sync,
    json,
    database,
    sdkApi,
    geotag,
    core,
    ase
}
