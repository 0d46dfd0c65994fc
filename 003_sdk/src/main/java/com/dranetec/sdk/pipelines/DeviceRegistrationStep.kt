/*
 * Registers the device with the backend only when the device description differs from the last
 * registered version, and reports the outcome as a RegistrationResult. The description is built
 * once at construction. register() reads the base URL from the config LiveData and compares hashes
 * through the repository. It wraps the callback-based network call in a suspend function, resuming
 * the coroutine from whichever branch ends the attempt.
 */
package com.dranetec.sdk.pipelines

import android.content.Context
import androidx.lifecycle.LiveData
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tag
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.models.DeviceInfo
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.utils.OsApis
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/* Device registration call if:
* 1. not registered yet
* 2. device info data changed
*
* */

internal class DeviceRegistrationStep(
    context: Context,
     private val networkManager: AuthorizedNetworkManager,
    sdkState: SdkServiceState,
    private val config: LiveData<HTConfig>,
    private val accountRepository: AccountRepository,
    osApis: OsApis
) {
    /**
     * Built once here, so device data that changes after construction is never seen by register();
     * the stored version is compared against this snapshot's hash.
     */
    private val deviceInfo: DeviceInfo = DeviceInfo.getDeviceData(context, sdkState, osApis, accountRepository)

    suspend fun register() : RegistrationResult {

        // Each outcome path must call resume exactly once: a path with no call leaves the caller
        // suspended forever, and a second call throws IllegalStateException.
        return suspendCoroutine { continuation ->
            config.value?.deviceInfoUrlBase?.let {
                HtLog.d("init device registration on url $it", Tags(javaClass))

                // The device info hash acts as the data version. For example, a stored value equal
                // to the current hash skips the request, while any other value triggers
                // registration.
                val requiredDataChanged = deviceInfo.hashCode() != accountRepository.deviceDataVersion

                HtLog.v(mapOf("device info" to deviceInfo), Tags(javaClass).add(Tag.json))

                when {
                    requiredDataChanged -> {

                        val request = RequestConfig.createRegisterDeviceRequest(
                            TAG,
                            it,
                            accountRepository.deviceId,
                            deviceInfo,
                     {
                                HtLog.d("device registered successfully", Tags(javaClass))
                                // Saved only on success, so after a failed attempt the old version
                                // stays and the next register() call tries again.
                                accountRepository.deviceDataVersion = deviceInfo.hashCode()
                                continuation.resume(RegistredSuccessfully)
                            },
                            {
                                HTLogger.w(TAG, "device registration failed", it)
                                continuation.resume(RegistrationError(it))
                            }
                        )

                        // A null request means it could not be built, so the coroutine resumes
                        // with an error rather than waiting for callbacks that never fire.
                        if (request != null) {
                            networkManager.execute(request)
                        } else {
                            continuation.resume(
                                RegistrationError(
                                    IllegalStateException("Can't create registration request")
                                )
                            )
                        }

                    }

                    else -> {
                        // A matching hash is reported as success without any network call.
                        HtLog.v("already registered (no changes in device data)", Tags(javaClass))
                        continuation.resume(
                            RegistredSuccessfully
                        )
                    }
                }

            } ?: continuation.resume(
                RegistrationError(IllegalStateException("Device info url is not available"))
            )
        }

    }

    companion object {
        private const val TAG = "DeviceRegistrationStep"
    }

}
