/*
 * Holds process-wide objects: an ApplicationScope set by createApplicationScope, which every
 * property getter forwards to, and an optional AccountScope. Because applicationScope is lateinit,
 * reading any getter before createApplicationScope throws UninitializedPropertyAccessException.
 * getAccount builds the account scope on first use and returns that same scope afterward, while
 * switchAccount always replaces it.
 */
package com.dranetec.sdk.utils

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.google.gson.Gson
import com.dranetec.sdk.battery.BatteryDataProvider
import com.dranetec.sdk.models.EventFactory
import com.dranetec.sdk.networking.NetworkManager
import com.dranetec.sdk.permissions.blockers.BlockerResolver
import com.dranetec.sdk.persistence.DataStore
import com.dranetec.sdk.persistence.database.AccountDataStore
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.repositories.ConfigRepository
import com.dranetec.sdk.service.timer.TimedScheduler

@SuppressLint("StaticFieldLeak")
internal object Injector {
    private lateinit var applicationScope: ApplicationScope
    private var accountScope: AccountScope? = null

    fun createApplicationScope(context: Context) {
        this.applicationScope = ApplicationScope(context)
    }

    private fun createAccountScope(
        applicationScope: ApplicationScope,
        account: AccountRepository
    ) {
        this.accountScope = AccountScope(applicationScope, account)
    }

    val dataStore: DataStore
        get() = applicationScope.dataStore

    val timedScheduler: TimedScheduler
        get() = applicationScope.timedScheduler

    val accountRepository: AccountRepository
        get() = applicationScope.accountRepository

    val configRepository: ConfigRepository
        get() = applicationScope.configRepository

    val basicNetworkManager: NetworkManager
        get() = applicationScope.basicNetworkManager

    val gson: Gson
        get() = applicationScope.gson

    val dbHelper: DBHelper
        get() = applicationScope.dbHelper

    val eventFactory: EventFactory
        get() = applicationScope.eventFactory

    val osFrameworkApi: OsApis
        get() = applicationScope.osFrameworkApi

    val blockerResolver: BlockerResolver
        get() = applicationScope.blockerResolver

    /**
     * This value is not cached: each read builds a new BatteryDataProvider from the application
     * scope's context.
     */
    val batteryDataProvider: BatteryDataProvider
        get() = BatteryDataProvider(this.applicationScope.context)

    @VisibleForTesting
    fun getAccountDataStore(): AccountDataStore {
        return applicationScope.getAccountDataStore(dataStore)
    }

    /**
     * Synchronized so that concurrent first calls create only one scope. Once the scope exists the
     * argument is ignored, so moving to another account takes switchAccount.
     */
    @Synchronized
    fun getAccount(account: AccountRepository): AccountScope {
        if (accountScope == null) {
            this.createAccountScope(applicationScope, account)
        }
        return accountScope!!
    }

    fun switchAccount(account: AccountRepository): AccountScope {
        this.createAccountScope(applicationScope, account)
        return this.accountScope!!
    }
}
