/*
 * A closed set of three singleton markers for manifest value kinds.
 */
package com.dranetec.sdk.android.api

internal sealed class ManifestValueType {
    object Int : ManifestValueType()
    object Float : ManifestValueType()
    object Boolean : ManifestValueType()
}
