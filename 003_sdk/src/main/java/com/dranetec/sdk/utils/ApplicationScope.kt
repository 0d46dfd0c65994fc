/*
 * Holds components that need only the application context and that AccountScope draws on.
 * dataStore, accountRepository, configRepository and dbHelper use asyncInit, and accountRepository
 * and configRepository are both built from dataStore. osFrameworkApi and blockerResolver are
 * getters that create a new object on every read.
 */
package com.dranetec.sdk.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dranetec.sdk.models.json.UIntTypeAdapter
import com.dranetec.sdk.models.json.ZonedDateTimeTypeAdapter
import com.dranetec.sdk.persistence.DataStore
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.timer.TimedScheduler
import okhttp3.OkHttpClient
import org.threeten.bp.ZonedDateTime

/**
 * Contains components tied to application context
 */

internal class ApplicationScope(
    val context: android.content.Context
) {
    val dataStore: DataStore by asyncInit {
        com.dranetec.sdk.persistence.DataStoreAdapter.getSqliteBasedDataStore(
            context
        )
    }

    /**
     * Created on first read by Kotlin's lazy, which is synchronized by default, so only one
     * scheduler is built.
     */
    val timedScheduler: TimedScheduler by lazy { com.dranetec.sdk.service.timer.CoroutineBasedScheduler() }

    /**
     * Registered adapters handle Event, ZonedDateTime and UInt; this same instance is passed to
     * configRepository and basicNetworkManager.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            com.dranetec.sdk.models.Event::class.java,
            com.dranetec.sdk.models.EventAdapter()
        )
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeTypeAdapter())
        .registerTypeAdapter(UInt::class.java, UIntTypeAdapter())
        .create()

    internal fun getAccountDataStore(dataStore: DataStore) =
        com.dranetec.sdk.persistence.database.AccountDataStore(dataStore)

    val accountRepository by asyncInit {
        AccountRepository.getRepository(
            getAccountDataStore(
                dataStore
            )
        )
    }

    /**
     * metaData is null when the app declares no meta-data, and the safe call then passes a null
     * base URL.
     */
    val configRepository by asyncInit {
        com.dranetec.sdk.repositories.ConfigRepository(
            dataStore, gson,
            context.packageManager.getApplicationInfo(context.packageName, android.content.pm.PackageManager.GET_META_DATA)
                .metaData?.getString(com.dranetec.sdk.repositories.ConfigRepository.API_BASE_URL_KEY)
        )
    }
    private val okHttpClient = OkHttpClient()
    val basicNetworkManager: com.dranetec.sdk.networking.NetworkManager =
        com.dranetec.sdk.networking.BasicNetworkManager(okHttpClient, gson)

    val dbHelper by asyncInit { com.dranetec.sdk.persistence.database.DBHelper.getInstance(context) }

    /**
     * A getter, not a stored value: each read wraps context in a new AndroidFrameworkApi.
     */
    val osFrameworkApi: com.dranetec.sdk.utils.OsApis
        get() = com.dranetec.sdk.utils.AndroidFrameworkApi(context)

    val blockerResolver: com.dranetec.sdk.permissions.blockers.BlockerResolver
        get() = com.dranetec.sdk.permissions.blockers.SimpleBlockerResolver(context)

    val eventFactory = com.dranetec.sdk.models.EventFactory()
}
