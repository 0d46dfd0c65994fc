/*
 * Holds the SDK account identity: publishable key, derived device id, auth token and device
 * details. Each field is cached in memory and seeded from an AccountStorage through asyncInit.
 * Setters change the cache at once and write storage in a background launch, so reads never wait
 * on a write. createAccount switches keys and resets the per-account fields.
 */
package com.dranetec.sdk.repositories

import android.util.Base64

import androidx.annotation.VisibleForTesting

import com.dranetec.sdk.utils.OsApis
import com.dranetec.sdk.utils.Util
import com.dranetec.sdk.utils.asyncInit

import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Name-based UUID of hardwareId followed by the key, so the same hardware and key give the same
 * id. A null hardwareId is inserted as the text null.
 */
internal fun generateDeviceId(publishableKey: String, osApis: OsApis): String {
    val hardwareId: String? = osApis.hardwareId
    val namespace = "$hardwareId$publishableKey"
    return UUID.nameUUIDFromBytes(namespace.toByteArray())
        .toString().uppercase(Locale.ROOT)
}

/**
 * Only a time strictly later than exp counts as expired. A token whose exp cannot be read never
 * expires.
 */
internal fun String.isExpired(): Boolean {
    return System.currentTimeMillis() > getValidThroughMilliSeconds(this)
}

@VisibleForTesting
fun getValidThroughMilliSeconds(jwtTokenString: String): Long {
    return try {
        val base64EncodedBody = jwtTokenString.split(".")[1].replace('-', '+').replace('_', '/')
        val body = String(Base64.decode(base64EncodedBody, Base64.DEFAULT), Charsets.UTF_8)
        TimeUnit.SECONDS.toMillis(JSONObject(body).getLong("exp"))
    } catch (e: Throwable) {
        Long.MAX_VALUE
    }
}

/**
 * getRepository builds a new instance on every call, so two calls give separate caches over the
 * same storage.
 */
internal class AccountRepository private constructor(private val accountStorage: AccountStorage) {
    companion object {

        fun getRepository(accountStorage: AccountStorage): AccountRepository {
            return AccountRepository(accountStorage)
        }
    }


    private var _publishableKey: String? by asyncInit { accountStorage.publishableKey }

    var publishableKey: String?
        get() = _publishableKey
        private set(value) {
            _publishableKey = value
            Util.launchInBackground { accountStorage.publishableKey = value }
        }

    private var _deviceId: String? by asyncInit { accountStorage.deviceId }

    var deviceId: String?
        get() = _deviceId
        private set(value) {
            _deviceId = value
            Util.launchInBackground { accountStorage.deviceId = value }
        }

    private var _authToken: String? by asyncInit { accountStorage.authToken }

    private var authToken: String?
        get() = _authToken
        set(value) {
            _authToken = value
            Util.launchInBackground { accountStorage.authToken = value }
        }

    // Drops an expired token before handing out the stored one
    var latestAuthToken: String?
        get() {
            // Clearing the expired token in memory and storage makes later reads return null until
            // a new token is set.
            authToken?.let { token ->
                if (token.isExpired()) {
                    authToken = null
                    Util.launchInBackground { accountStorage.authToken = null }
                }
            }
            return authToken
        }
        set(value) {
            authToken = value
            Util.launchInBackground { accountStorage.authToken = value }
        }

    private var _isAccountValid: Boolean by asyncInit { accountStorage.isValid }

    var isAccountValid: Boolean
        get() = _isAccountValid
        set(value) {
            _isAccountValid = value
            Util.launchInBackground { accountStorage.isValid = value }
        }

    private var _deviceName: String? by asyncInit { accountStorage.name }

    var deviceName: String?
        get() = _deviceName
        set(value) {
            _deviceName = value
            Util.launchInBackground { accountStorage.saveName(value) }
        }

    private var _deviceMetaData: String? by asyncInit { accountStorage.metaData }

    var deviceMetaData: String?
        get() = _deviceMetaData
        set(value) {
            _deviceMetaData = value
            Util.launchInBackground { accountStorage.saveMetaData(value) }
        }

    private var _pushToken: String? by asyncInit { accountStorage.pushToken }

    var pushToken: String?
        get() = _pushToken
        set(value) {
            _pushToken = value
            Util.launchInBackground { accountStorage.savePushToken(value) }
        }

    private var _deviceDataVersion by asyncInit { accountStorage.deviceDataVersion }

    var deviceDataVersion: Int
        get() = _deviceDataVersion
        set(value) {
            _deviceDataVersion = value
            Util.launchInBackground { accountStorage.deviceDataVersion = value }
        }

    /**
     * The key is sanitized first, so "'abc'" and abc are the same key, and an empty result throws.
     * A new key derives the device id, clears the token, name and metadata, marks the account
     * valid and sets deviceDataVersion to -1. pushToken is kept.
     */
    fun createAccount(
        newKey: String,
        osApis: OsApis
    ): AccountRepository {
        var pk = newKey

        pk = pk.sanitizePk()

        if (pk.isEmpty()) {
            throw IllegalArgumentException("Can't create an account for the empty pk")
        }

        // if same pk given - avoid account recreation
        if (pk == publishableKey) return this

        deviceId = generateDeviceId(pk, osApis)
        this.publishableKey = pk

        this.authToken = null
        isAccountValid = true

        deviceName = null
        deviceMetaData = null

        deviceDataVersion = -1

        return this
    }

    /**
     * Its values seed the cached fields and receive each setter's background write.
     */
    interface AccountStorage {
        var publishableKey: String?
        var deviceId: String?
        var authToken: String?
        var isValid: Boolean
        val name: String
        val metaData: String
        val pushToken: String?
        var deviceDataVersion: Int

        fun saveName(name: String?)
        fun saveMetaData(metaData: String?)
        fun savePushToken(newToken: String?)
    }
}
