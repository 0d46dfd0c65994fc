/*
 * Rebuilds a Firebase RemoteMessage from a broadcast's extras and parses the JSON under the
 * dranetec key into a RemoteCommand with Gson. It then tags the command with the push. prefix and
 * executes it, and logs any parse or execution failure without rethrowing it.
 */
package com.dranetec.sdk.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.firebase.messaging.RemoteMessage
import com.dranetec.sdk.RemoteCommand
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.utils.Injector

class DraneTecSDKFirebaseMessageReceiver : BroadcastReceiver() {

    companion object {
        const val DRANETEC_PAYLOAD_KEY = "dranetec"
        const val TAG = "FirebaseReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or missing extras become an empty Bundle, so a message is always built;
        // without the dranetec key nothing runs.
        val message = RemoteMessage(intent?.extras ?: Bundle())
        HTLogger.d(TAG, "onMessageReceived: ${message.data}")

        message.data[DRANETEC_PAYLOAD_KEY]?.also { payload ->
            HTLogger.v(TAG, "onMessageReceived: with payload ${payload}")
            try {
                // If Gson returns null, nothing runs; the try also covers executeCommand, so a
                // throwing command is logged the same way.
                Injector.gson.fromJson(payload, RemoteCommand::class.java)?.also {
                    it.eventHintPrefix = "push."
                    it.executeCommand()
                }
            } catch (e: Throwable) {
                HTLogger.e(TAG, "onMessageReceived: malformed payload", e)
            }
        }
    }

}
