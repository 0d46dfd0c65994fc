/*
 * Turns an SDK config JSON into an HTConfig, saving it under one DataStore key with the URL it
 * came from and reading it back later. addConfig stores the JSON and builds the config at once.
 * configForId rebuilds the config from the stored copy, or falls back to defaults. newConfig
 * applies the base URL override when one was given.
 */
package com.dranetec.sdk.repositories

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.config.LocationConfig
import com.dranetec.sdk.config.SyncConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.persistence.DataStore
import com.dranetec.sdk.utils.Util

internal class ConfigRepository(
    private val dataStore: DataStore,
    private val gson: Gson,
    /**
     * The API base that the host app's manifest names under API_BASE_URL_KEY; null keeps HTConfig's
     * default.
     */
    private val baseApiUrl: String? = null
) {

    fun addConfig(
        configUrl: String,
        sdkConfig: JsonObject,
        oldConfig: HTConfig?
    ): HTConfig {

        // The JSON is serialized once, so the stored copy and both typed parses read the same
        // text.
        val sdkConfigString = sdkConfig.toString()

        HTLogger.v(TAG, "Adding config $configUrl as ${sdkConfig}")
        // The write is handed off and not awaited, and addConfig builds its result from the
        // in-memory JSON either way.
        Util.launchInBackground {
            dataStore.putString(
                CONFIG_KEY,
                gson.toJson(ConfigRepositoryWrapper(configUrl, sdkConfigString))
            )
        }
        val syncConfig = gson.fromJson(sdkConfigString, SyncConfig::class.java)
        val locationConfig = gson.fromJson(sdkConfigString, LocationConfig::class.java)

        // With an old config, its baseApiUrl carries over; without one, newConfig uses the
        // manifest URL or HTConfig's default.
        return oldConfig?.let {
            HTConfig(sdkConfig, locationConfig, syncConfig, it.baseApiUrl)
        } ?: newConfig(sdkConfig, locationConfig, syncConfig)
    }

    fun configForId(id: String?): HTConfig {
        return loadConfig(id) ?: defaultConfig()
    }

    // Returns null when the stored config belongs to another id or can't be read.
    private fun loadConfig(
        id: String? = null
    ): HTConfig? = runCatching {
        dataStore.getString(CONFIG_KEY, null)?.let { configString ->
            val configWrapper = gson.fromJson(configString, ConfigRepositoryWrapper::class.java)
            // A null id accepts whatever config is stored, while a non-null id must equal the
            // configUrl that addConfig saved.
            if (id == null || configWrapper.id == id) {
                gson.fromJson(
                    configWrapper.value,
                    JsonObject::class.java
                )?.let { configJson ->
                    val syncConfig = gson.fromJson(configWrapper.value, SyncConfig::class.java)
                    val locationConfig =
                        gson.fromJson(configWrapper.value, LocationConfig::class.java)
                    newConfig(configJson, locationConfig, syncConfig)
                }
            } else {
                null
            }
        }
    }.getOrNull()

    /**
     * Empty JSON plus default-constructed parts, used when nothing stored matches or parses.
     */
    private fun defaultConfig(): HTConfig {
        return newConfig(
            json = JsonObject(),
            locationConfig = LocationConfig(),
            syncConfig = SyncConfig()
        )
    }

    private fun newConfig(json: JsonObject, locationConfig: LocationConfig, syncConfig: SyncConfig) =
        baseApiUrl?.let { HTConfig(json, locationConfig, syncConfig, it) }
            ?: HTConfig(json, locationConfig, syncConfig)

    companion object {
        private const val TAG = "ConfigRepository"

        /**
         * Manifest meta-data of the host app: the base URL (ending with "/") of the API to use.
         */
        const val API_BASE_URL_KEY = "com.dranetec.sdk.API_BASE_URL"
        private const val CONFIG_KEY = "com.dranetec.sdk.repositories.ConfigRepository.sdkconfig"
    }

    /**
     * id holds the config URL and value holds the raw JSON text, so both survive a single string
     * store.
     */
    data class ConfigRepositoryWrapper(val id: String, val value: String)
}
