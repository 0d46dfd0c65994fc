/*
 * Sealed set of exactly three singleton value kinds: Boolean, Int and Float.
 */
package com.dranetec.sdk.android.api.appdata

internal sealed class ManifestValueType {

    object Boolean : ManifestValueType()
    object Int : ManifestValueType()
    object Float : ManifestValueType()
}
