/*
 * Wraps getSystemFeatures as a no-argument function object. It returns either an HTList of
 * FeatureInfo or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.getSystemFeatures
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.FeatureInfo
import com.dranetec.sdk.android.types.HTList

internal object SystemFeaturesProvider : () -> Result<HTList<FeatureInfo>, AndroidError> {
    override fun invoke() = getSystemFeatures()
}
