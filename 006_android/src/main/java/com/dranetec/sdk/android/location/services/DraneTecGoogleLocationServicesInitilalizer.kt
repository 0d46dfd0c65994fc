/*
 * An androidx.startup Initializer that builds one GoogleLocationServices from the Context passed
 * to create, so the object is ready at app startup once its listed dependency has run.
 */
package com.dranetec.sdk.android.location.services

import android.content.Context
import androidx.startup.Initializer
import com.dranetec.sdk.android.initializer.DraneTecInitilalizer

internal class DraneTecGoogleLocationServicesInitilalizer
    : Initializer<GoogleLocationServices> {

    override fun create(context: Context): GoogleLocationServices {
        return GoogleLocationServices(context)
    }

    // Declared as a dependency so androidx.startup creates DraneTecInitilalizer before this one.
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(DraneTecInitilalizer::class.java)
    }

}
