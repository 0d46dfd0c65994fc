/*
 * Looks up a platform system service by name, using a Context obtained from a supplier at call
 * time, and returns it typed as T or as an AndroidError.
 */
package com.dranetec.sdk.android.dependency

import android.content.Context
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ClassName
import com.dranetec.sdk.android.types.ServiceName
import com.dranetec.sdk.android.types.toHtString

@Suppress("UNCHECKED_CAST")
internal inline fun <reified T: Any> getSystemService(
    getContext: () -> Result<Context, AndroidError>,
    serviceName: String
): Result<T, AndroidError> {
    // The supplier is invoked on each call, and its Context result is chained into the lookup
    // through flatMap.
    return getContext().flatMap { context ->
        callSystemApi(AndroidSystemApi.GetSystemService(ServiceName(serviceName.toHtString()))) {
            context.getSystemService(serviceName)
        }.flatMap { systemService ->
            if (systemService is T) {
                Result.Success<Any, AndroidError>(systemService) as Result<T, AndroidError>
            } else {
                Result.Failure<T, AndroidError>(
                    AndroidError.WrongSystemServiceType(
                        ServiceName(serviceName.toHtString()),
                        ClassName(systemService::class.java.name.toHtString())
                    )
                ) as Result<T, AndroidError>
            }
        }
    }
}
