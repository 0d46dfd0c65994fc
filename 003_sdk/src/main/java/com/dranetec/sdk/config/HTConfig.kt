package com.dranetec.sdk.config

import com.google.gson.JsonObject
import java.io.Serializable
import java.util.Locale

/**
 * Default endpoints are the base plus a path, so a custom baseApiUrl must end with "/". Overriding
 * only the base moves every default endpoint, e.g. base "B/" gives "B/events".
 */
internal data class HTConfig(
    val json: JsonObject,
    val locationConfig: LocationConfig,
    val syncConfig: SyncConfig,
    val baseApiUrl: String = "https://api.service.example/",
    val authenticationUrl: String = String.format(Locale.US, "%sauthenticate", baseApiUrl),
    val deviceSettingsUrl: String = String.format(Locale.US, "%sdevice-settings", baseApiUrl),
    val deviceInfoUrlBase: String = String.format(Locale.US, "%sdevice-info/", baseApiUrl),
    val transmissionConfig: TransmissionConfig = TransmissionConfig(
        String.format(Locale.US, "%sevents", baseApiUrl),
        String.format(Locale.US, "%scustom-events", baseApiUrl)
    ),
    val maxFetchConfigRetryAttempts: Int = 2
) : Serializable {

    companion object{
        const val RETRY_DELAY = 10
    }
}
