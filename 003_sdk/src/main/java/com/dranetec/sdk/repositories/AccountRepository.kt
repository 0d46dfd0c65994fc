package com.dranetec.sdk.repositories

import android.util.Base64

import androidx.annotation.VisibleForTesting

import com.dranetec.sdk.utils.OsApis

import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import org.json.JSONObject

internal fun generateDeviceId(publishableKey: String, osApis: OsApis): String {
    val hardwareId: String = osApis.getHardwareId()
    val namespace = "$hardwareId$publishableKey"
    // Name-based UUID, so the same hardware id and key always give the same id.
    return UUID.nameUUIDFromBytes(namespace.toByteArray())
        .toString().uppercase(Locale.ROOT)
}

internal fun String.isExpired(): Boolean {
    return System.currentTimeMillis() > getValidThroughMilliSeconds(this)
}

@VisibleForTesting
fun getValidThroughMilliSeconds(jwtTokenString: String): Long {
    return try {
        // The JWT payload is the second dot-separated segment. Its exp is in seconds.
        val base64EncodedBody = jwtTokenString.split(".")[1]
        val body = String(Base64.decode(base64EncodedBody, Base64.DEFAULT), Charsets.UTF_8)
        TimeUnit.SECONDS.toMillis(JSONObject(body).getLong("exp"))
    } catch (e: Throwable) {
        // Any parse failure means the token never counts as expired.
        Long.MAX_VALUE
    }
}
