/*
 * Runs as an androidx.startup Initializer that resolves the SDK's platform dependencies at startup
 * and reports the outcome before returning the DraneTec object. createDependencies first passes
 * the given context to getApplicationContext. It then gathers the system services and package
 * values together, followed by package info and then manifest metadata, each chained through
 * flatMap. The final value is reduced to HTUnit.
 */
package com.dranetec.sdk.android.initializer

import android.content.Context
import androidx.startup.Initializer
import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getActivityManager
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.dependency.getBatteryManager
import com.dranetec.sdk.android.dependency.getContentResolver
import com.dranetec.sdk.android.dependency.getLocationManager
import com.dranetec.sdk.android.dependency.getManifestMetadata
import com.dranetec.sdk.android.dependency.getNotificationManager
import com.dranetec.sdk.android.dependency.getPackageInfo
import com.dranetec.sdk.android.dependency.getPackageManager
import com.dranetec.sdk.android.dependency.getPackageName
import com.dranetec.sdk.android.dependency.getPowerManager
import com.dranetec.sdk.android.dependency.getTelephonyManager
import com.dranetec.sdk.android.runtime.reportInitializationFinished
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.HTUnit
import com.dranetec.sdk.android.util.zip.zip

class DraneTecInitilalizer: Initializer<DraneTec> {

    override fun create(appContext: Context): DraneTec {
        // The outcome is reported whether setup succeeded or failed. create never throws for a
        // failed dependency, and it always returns DraneTec.
        reportInitializationFinished(
            createDependencies(appContext),
        )
        return DraneTec
    }

    private fun createDependencies(
        applicationContext: Context,
    ): Result<HTUnit, AndroidError> {
        // The no-argument getters, such as getTelephonyManager, read the context through
        // getApplicationContext(), so this call has to come first.
        return getApplicationContext(applicationContext)
            .flatMap {
                zip(
                    getActivityManager(),
                    getBatteryManager(),
                    getContentResolver(),
                    getLocationManager(),
                    getNotificationManager(),
                    getPackageManager(),
                    getPackageName(),
                    getPowerManager(),
                    getTelephonyManager(),
                )
            }
            .flatMap {
                getPackageInfo()
            }
            .flatMap {
                getManifestMetadata()
            }
            .map { HTUnit }
    }

    /**
     * Declares no initializers that must run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf<Class<out Initializer<*>>>().apply { }
    }
}
