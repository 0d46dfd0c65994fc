/*
 * Bundles a plugin value with its artifact id, version and metadata JSON string, read-only and
 * covariant in Plugin.
 */
package com.dranetec.sdk.android.plugin

data class PluginInfo<out Plugin>(
    val plugin: Plugin,
    val artifactId: String,
    val version: String,
    val metadataJson: String
)
