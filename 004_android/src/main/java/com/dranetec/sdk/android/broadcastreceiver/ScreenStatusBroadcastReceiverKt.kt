/*
 * Keeps one lazily created ScreenStatusBroadcastReceiver in file-level state and offers start and
 * stop calls for it. Start reuses the stored instance or builds and stores a new one inside
 * tryAsResult, then registers it; stop unregisters the stored instance.
 */
@file:JvmName("ScreenStatusBroadcastReceiverKt")

package com.dranetec.sdk.android.broadcastreceiver

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.tryAsResult
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi

private var _screenStatusBroadcastReceiver: ScreenStatusBroadcastReceiver? =
    null

internal fun startScreenStatusBroadcastReceiver(): Result<*, *> =
    ((_screenStatusBroadcastReceiver?.let { screenStatusBroadcastReceiver ->
        Result.Success(screenStatusBroadcastReceiver)
    } ?: tryAsResult {
        ScreenStatusBroadcastReceiver().also { screenStatusBroadcastReceiver ->
            _screenStatusBroadcastReceiver = screenStatusBroadcastReceiver
        }
    }).flatMap { screenStatusBroadcastReceiver ->
        screenStatusBroadcastReceiver.register()
    })

/**
 * Fails with AndroidError.NullResult if start never stored a receiver; the stored instance is not
 * cleared, so a later start registers that same receiver again.
 */
internal fun stopScreenStatusBroadcastReceiver(): Result<*, *> =
    (_screenStatusBroadcastReceiver?.let { screenStatusBroadcastReceiver ->
        Result.Success(screenStatusBroadcastReceiver)
    } ?: Result.Failure(
        AndroidError.NullResult(
            AndroidSystemApi.ScreenStatusBroadcastReceiver
        )
    )).map { screenStatusBroadcastReceiver ->
        screenStatusBroadcastReceiver.unregister()
    }
