package com.dranetec.sdk.permissions

import android.os.Build
import java.util.Locale

/**
 * Device makers whose battery savers stop background apps. dontKillMyAppSuffix is the maker's
 * page name on dontkillmyapp.com, null when there is none.
 */
internal enum class Brand(val dontKillMyAppSuffix: String?) {
    Samsung("samsung"),
    Huawei("huawei"),
    Xiaomi("xiaomi"),
    OnePlus("oneplus"),
    Google("google"),
    Nokia("nokia"),
    Other(null);

    companion object {
        val ofCurrentDevice: Brand
            get() = values().firstOrNull {
                it != Other && it.name.lowercase(Locale.ROOT) == Build.MANUFACTURER.lowercase(Locale.ROOT)
            } ?: Other
    }
}
