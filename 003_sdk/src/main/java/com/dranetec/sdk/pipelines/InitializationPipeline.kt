/*
 * Runs SDK start-up as a fixed sequence: fetch auth data, refresh the push token, register the
 * device, then check permissions. All steps are built once from the shared config, network manager
 * and account repository. executePipeline() then calls them in order, each suspending until it
 * finishes. Only an auth failure stops the sequence early, and the permission check alone decides
 * between success and missing permissions.
 */
package com.dranetec.sdk.pipelines

import android.content.Context
import androidx.lifecycle.LiveData
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.networking.AuthFailure
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.GetAuthDataStep
import com.dranetec.sdk.permissions.PermissionCheckError
import com.dranetec.sdk.permissions.PermissionCheckSuccess
import com.dranetec.sdk.permissions.PermissionsRequestStep
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.utils.Injector

internal class InitializationPipeline (
    applicationContext: Context,
    networkManager: AuthorizedNetworkManager,
    config: LiveData<HTConfig>,
    sdkState: SdkServiceState,
    shouldRequestPermissions: Boolean,
    accountRepository: AccountRepository
) {
    private val authDataStep = GetAuthDataStep(config, networkManager, accountRepository)
    private val pushTokenStep = RefreshPushTokenStep(accountRepository)
    private val registrationStep = DeviceRegistrationStep(
        applicationContext,
        networkManager,
        sdkState,
        config,
        accountRepository,
        Injector.osFrameworkApi
    )
    /**
     * The background location requirement is read from sdkState once, when the pipeline is
     * constructed.
     */
    private val permissionStep = PermissionsRequestStep(
        applicationContext,
        shouldRequestPermissions,
        sdkState.isBackgroundLocationPermissionRequired
    )

    suspend fun executePipeline(): InitResult {
        HtLog.v("executing initialization pipeline", Tags(javaClass))

        val authDataResult = authDataStep.getAuthToken()

        // Returning here means no later step runs without auth data.
        if (authDataResult == AuthFailure) {
            return InitResult.INVALID_ACCOUNT
        }

        val pushTokenResult = pushTokenStep.getToken()

        HTLogger.v(TAG, "Push token retrieval result $pushTokenResult")

        // Registration and push token outcomes are only logged, so a failed registration still
        // lets the pipeline reach the permission check and return SUCCESS.
        val registrationResult = registrationStep.register()

        HtLog.v("Registration result: $registrationResult", Tags(registrationResult.javaClass))

        return permissionStep.performPermissionsCheck().let {
            when (it) {
                PermissionCheckSuccess -> InitResult.SUCCESS
                is PermissionCheckError -> InitResult.MISSING_PERMISSIONS
            }
        }
    }

    companion object {
        private const val TAG = "InitializationPipeline"
    }
}
