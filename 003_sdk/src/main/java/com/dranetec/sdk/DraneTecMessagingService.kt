/*
 * Receives Firebase Cloud Messaging token refreshes and stores each new push token in the shared
 * account repository.
 */
package com.dranetec.sdk

import com.google.firebase.messaging.FirebaseMessagingService
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.utils.Injector

class DraneTecMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        HTLogger.d("HTMessagingSrvc", "Got new token $token")
        Injector.accountRepository.pushToken = token
    }
}
