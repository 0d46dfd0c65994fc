/*
 * Fetches a Firebase push token and stores it in AccountRepository.pushToken, suspending the
 * caller until one of several token paths reports back. getToken tries the options in order:
 * Firebase unavailable, then FirebaseMessaging's token, then the asynchronous
 * FirebaseInstanceId.getInstanceId reached by reflection, then the blocking
 * FirebaseInstanceId.getToken reached by reflection. Each path ends by resuming the continuation
 * once, either with PushTokenSuccess after writing the token or with PushTokenError. The
 * reflective helpers wrap their setup in catch blocks, so failures there become PushTokenError
 * instead of propagating.
 */
package com.dranetec.sdk.pipelines

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.repositories.AccountRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class RefreshPushTokenStep(private val accountRepository: AccountRepository) {
    /**
     * The order of the when branches matters: firebaseIsNotEnabled runs first, so the later
     * FirebaseMessaging.getInstance call in supportsNewApi is only reached once getInstance is
     * known not to throw IllegalStateException.
     */
    suspend fun getToken() = suspendCoroutine<PushTokenResult> { continuation ->
        // picks whichever token API the Firebase version present at runtime provides,
        // falling back to reflection for the older FirebaseInstanceId APIs
        when {
            // Firebase is not initialized
            firebaseIsNotEnabled() ->
                continuation.resume(PushTokenError)
            // FirebaseMessaging exposes getToken() directly
            supportsNewApi() ->
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    HTLogger.d(TAG, "Got Firebase token $token")
                    // The token is stored before resuming, so it is already in the repository when
                    // getToken returns to the caller.
                    accountRepository.pushToken = token
                    continuation.resume(PushTokenSuccess)
                }.addOnFailureListener {
                    HTLogger.w(TAG, "Failed to retrieve push token from Firebase.", it)
                    continuation.resume(PushTokenError)
                }
            // FirebaseInstanceId exposes the asynchronous getInstanceId()
            supportsInstanceId() ->
                getTokenFromInstanceIdResult(continuation)
            // otherwise try the blocking FirebaseInstanceId.getToken()
            else ->
                getTokenFromInstanceIdBlocking(continuation)
        }
    }

    /**
     * Returns true only for IllegalStateException from getInstance; any other exception type
     * propagates out of getToken.
     */
    private fun firebaseIsNotEnabled() =
        try {
            FirebaseMessaging.getInstance()
            false
        } catch (e: IllegalStateException) {
            HTLogger.w(TAG, "Got exception while trying to access FirebaseMessaging instance", e)
            true
        }

    /**
     * Only checks the runtime class's declared methods by name without calling them, so any method
     * named getToken makes this true.
     */
    private fun supportsNewApi(): Boolean =
        FirebaseMessaging.getInstance().javaClass.declaredMethods.any { it.name == "getToken" }

    /**
     * Any Exception, such as the class not being found, makes this false, and control then falls
     * through to the blocking path.
     */
    private fun supportsInstanceId(): Boolean =
        try {
            val className = "com.google.firebase.iid.FirebaseInstanceId"
            // looked up by reflection, the class may be absent at runtime
            Class.forName(className).declaredMethods.any {
                it.name == "getInstanceId"
            }
        } catch (e: Exception) {
            false
        }

    /**
     * The reflective call runs synchronously on the thread that called getToken. A result that is
     * not a String, including null, resumes with PushTokenError.
     */
    private fun getTokenFromInstanceIdBlocking(continuation: Continuation<PushTokenResult>) {
        try {
            val (firebaseInstanceClass, firebaseIID) = getInstanceIdClassAndObject()
            val token = firebaseInstanceClass.getMethod("getToken").invoke(firebaseIID)
            if (token is String) {
                HTLogger.d(TAG, "Got firebase token from FirebaseInstanceId.getToken() $token")
                accountRepository.pushToken = token
                continuation.resume(PushTokenSuccess)
            } else {
                continuation.resume(PushTokenError)
            }
        } catch (e: Exception) {
            continuation.resume(PushTokenError)
        }
    }

    /**
     * This runs in two stages: getInstanceId must return a Task, and its result object's getToken
     * is then read reflectively inside the success listener.
     */
    private fun getTokenFromInstanceIdResult(continuation: Continuation<PushTokenResult>) =
        try {
            val (firebaseInstanceClass, firebaseIID) = getInstanceIdClassAndObject()
            val instanceId = firebaseInstanceClass.getMethod("getInstanceId").invoke(firebaseIID)
            if (instanceId is Task<*>) {
                instanceId.addOnSuccessListener { iid ->
                    val token = iid.javaClass.getDeclaredMethod("getToken").invoke(iid)
                    // A null or non-String token reports PushTokenError, while the Task itself
                    // still counts as a success.
                    if (token is String) {
                        HTLogger.d(TAG, "Got Token from FirebaseInstanceId $token")
                        accountRepository.pushToken = token
                        continuation.resume(PushTokenSuccess)
                    } else {
                        continuation.resume(PushTokenError)
                    }
                }.addOnFailureListener {
                    continuation.resume(PushTokenError)
                }
            } else {
                continuation.resume(PushTokenError)
            }
        } catch (e: Exception) {
            continuation.resume(PushTokenError)
        }

    /**
     * getInstance is static, so Java reflection ignores the receiver passed to invoke. Lookup
     * failures throw to the callers, which catch them.
     */
    private fun getInstanceIdClassAndObject(): Pair<Class<*>, Any?> {
        val className = "com.google.firebase.iid.FirebaseInstanceId"
        // looked up by reflection, the class may be absent at runtime
        val instanceIdClass = Class.forName(className)
        val instance =
            instanceIdClass.getMethod("getInstance").invoke(instanceIdClass)
        return Pair(instanceIdClass, instance)
    }

    companion object {
        private const val TAG = "FetchPushTokenStep"
    }
}
