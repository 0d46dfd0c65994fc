/*
 * Holds the notification title, body and icon ids, each read from the DataStore through asyncInit;
 * a setter stores the value in memory at once and writes it to the DataStore in a background
 * coroutine.
 */
package com.dranetec.sdk.service.timer

import com.dranetec.sdk.persistence.DataStore
import com.dranetec.sdk.utils.Util
import com.dranetec.sdk.utils.asyncInit

internal class NotificationState(private val dataStore: DataStore) {
    private var _title by asyncInit { dataStore.getString(TITLE_KEY, null) }
    private var _body by asyncInit { dataStore.getString(BODY_KEY, null) }
    /**
     * -1 comes back for either icon when no id has been stored.
     */
    private var _largeIcon by asyncInit { dataStore.getInt(LARGE_ICON_KEY, -1) }
    private var _smallIcon by asyncInit { dataStore.getInt(SMALL_ICON_KEY, -1) }

    var title: String?
        get() = _title
        set(value) {
            // The field changes first, so reads see the new value before the background write
            // finishes.
            _title = value
            Util.launchInBackground {
                dataStore.putString(TITLE_KEY, value)
            }
        }

    var body: String?
        get() = _body
        set(value) {
            _body = value
            Util.launchInBackground {
                dataStore.putString(BODY_KEY, value)
            }
        }

    var largeIcon: Int
        get() = _largeIcon
        set(value) {
            _largeIcon = value
            Util.launchInBackground {
                dataStore.putInt(LARGE_ICON_KEY, value)
            }
        }

    var smallIcon: Int
        get() = _smallIcon
        set(value) {
            _smallIcon = value
            Util.launchInBackground {
                dataStore.putInt(SMALL_ICON_KEY, value)
            }
        }

    /**
     * These keys name the stored entries; renaming one leaves values saved under the old key
     * unread.
     */
    private companion object {
        private const val TITLE_KEY = "notification_title"
        private const val BODY_KEY = "notification_body"
        private const val LARGE_ICON_KEY = "large_icon_id"
        private const val SMALL_ICON_KEY = "small_icon_id"
    }
}
