package com.dranetec.sdk.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.dranetec.sdk.service.sync.AppLifecycleObserver

/**
 * Started by the app's manifest before Application.onCreate: keeps the application context that the
 * config defaults read their resources from, sets up the application scope and syncs the device
 * settings as the app comes to the foreground.
 */
class DraneTecInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        val context = context?.applicationContext ?: return false
        applicationContext = context
        Injector.createApplicationScope(context)
        AppLifecycleObserver(context)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    companion object {
        lateinit var applicationContext: Context
    }
}
