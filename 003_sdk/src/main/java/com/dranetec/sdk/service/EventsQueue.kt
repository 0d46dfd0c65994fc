/*
 * Keeps events in the database and posts them to the event API in batches, with one batch per
 * dispatch. sendEvents stores the events and then calls dispatchEvents. dispatchEvents reads up to
 * 100 rows, skipping ids held in sendingEventIds, marks them in flight and hands a request to the
 * network manager. The success callback deletes the rows, clears their ids and dispatches again
 * while rows remain. The error callback only clears the ids, so the rows go out again on a later
 * dispatch.
 */
package com.dranetec.sdk.service

import android.content.Context
import android.util.Pair
import androidx.lifecycle.LiveData
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tag
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.models.Event
import com.dranetec.sdk.models.HealthData
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.utils.StaticUtilsAdapter
import com.dranetec.sdk.utils.Util
import com.dranetec.sdk.utils.toJson
import java.util.concurrent.CopyOnWriteArraySet

internal class EventsQueue(
    private val mContext: Context,
    internal val sdkState: SdkServiceState,
    private val mConfig: LiveData<HTConfig>,
    private val mNetworkManager: AuthorizedNetworkManager,
    private val mAccountRepository: AccountRepository,
    private val mGson: Gson,
    internal val mDbHelper: DBHelper
) : SdkServiceState.OnStateChangeListener {

    /**
     * Events left from earlier runs are sent as soon as the service starts. Later dispatches come
     * from new events, from success callbacks and from the device coming back online.
     */
    fun startService() {
        sdkState.addOnStateChangedListener(this)

        // on service start dispatch all left events
        Util.launchInBackground {
            dispatchEvents()
        }
    }

    /**
     * The final dispatch runs in the background, so it may still be in progress after the listener
     * has been removed.
     */
    fun stopService() {
        // on stop service dispatch all left events
        Util.launchInBackground {
            dispatchEvents()
        }
        sdkState.removeOnStateChangedListener(this)
    }

    /**
     * Persisting first keeps the events through an offline period or a failed request. The
     * dispatch then picks up stored rows, which may include older ones, not only this list.
     */
    fun sendEvents(events: List<Event>) {
        Util.launchInBackground {
            mDbHelper.addAll(events)
            dispatchEvents()
        }
    }

    // ids of the events that are currently being sent
    internal val sendingEventIds: MutableSet<Int> = CopyOnWriteArraySet()

    /**
     * Excluding the ids in sendingEventIds keeps rows that are already being posted out of a
     * second batch.
     */
    internal fun dispatchEvents() {
        if (StaticUtilsAdapter.sInstance.isOffline(mContext)) {
            HTLogger.w(TAG, "No internet connection, cancelling events submission")
        } else {
            // first holds up to BATCH_LIMIT events and second holds database ids. An empty first
            // means there is nothing to send.
            val eventsData = mDbHelper.getObjects(BATCH_LIMIT, sendingEventIds)
            if (eventsData.first.isNotEmpty()) {
                sendToServer(eventsData)
            }
        }
    }

    private fun sendToServer(events: Pair<List<Event>, List<Int>>) {

        // With no config value yet, nothing is sent and no ids are marked, so the rows wait for
        // the next dispatch.
        mConfig.value?.let { config ->
            val baseUrl = config.transmissionConfig.eventApiUrl

            HTLogger.i(TAG, "executing network step for sending L1 event to server at $baseUrl")

            // Ids are marked before the request is queued, so a dispatch triggered in the meantime
            // skips them. Either callback removes them again.
            sendingEventIds.addAll(events.second)

            val requestConfigNullable: RequestConfig? = RequestConfig.createRequestConfig(
                TAG,
                baseUrl,
                mAccountRepository.deviceId,
                events.first,
                Response.Listener(onSuccess(events.second)),
                Response.ErrorListener(onError(events.second)),
                mGson
            )

            requestConfigNullable?.let {
                // execute request to api through network manager
                mNetworkManager.execute(it)
                val map = mapOf<String, Any?>(
                    "id" to "events_sent_to_l1",
                    "events" to events.first
                )
                HtLog.v(
                    map.toJson(),
                    Tags(javaClass).add(Tag.events).add(Tag.json)
                )
                // Health events whose value contains "outage" are logged at warning level, and all
                // others at debug level.
                events.first.forEach { event ->
                    if (event.data is HealthData && (event.data as HealthData).value.contains("outage")) {
                        HtLog.w(event.toShortString(), Tags(javaClass).add(Tag.events))
                    } else {
                        HtLog.d(event.toShortString(), Tags(javaClass).add(Tag.events))
                    }
                }
            }
        }
    }

    /**
     * Builds the Volley error callback bound to this batch's ids. The rows stay in the database
     * for a retry, unless the error body contains "trial ended", in which case every stored event
     * is deleted.
     */
    private fun onError(ids: List<Int>): (VolleyError) -> Unit = { error: VolleyError ->
        HTLogger.w(TAG, "post events network request failed", error)
        // delete sending events ids
        Util.launchInBackground {
            sendingEventIds.removeAll(ids)
            sdkState.lastAlive = StaticUtilsAdapter.sInstance.systemTimeMillis
            val responseBody = StaticUtilsAdapter.sInstance.getErrorResponseBody(error)
            if (responseBody.contains("trial ended")) {
                mDbHelper.deleteAll()
            }
        }
    }

    /**
     * Rows are deleted before their ids are cleared, so a concurrent dispatch cannot read them
     * again. It then chains the next batch: for example, 250 stored events with none added go out
     * as 100, 100 and 50.
     */
    private fun onSuccess(ids: List<Int>): (JsonObject) -> Unit = { response: JsonObject ->
        HTLogger.i(TAG, "post events network request succeeded ")

        Util.launchInBackground {
            // delete events on success
            mDbHelper.deleteObjects(ids)
            // delete sending events ids
            sendingEventIds.removeAll(ids)
            sdkState.lastAlive = StaticUtilsAdapter.sInstance.systemTimeMillis

            if (mDbHelper.numOfEvents() > 0) {
                HTLogger.i(
                    TAG,
                    "more events in db so starting transmission pipeline again"
                )
                dispatchEvents()
            } else {
                HTLogger.i(
                    TAG,
                    "no events in db so stopping transmission pipeline"
                )
            }
        }
    }

    override fun onStateChanged(
        sdkServiceState: SdkServiceState,
        changedKey: String
    ) {
        if (changedKey == "is_offline" && !StaticUtilsAdapter.sInstance.isOffline(mContext)) {
            // when the device comes back online, pending events are dispatched
            dispatchEvents()
        }
    }

    companion object {
        private const val TAG = "EventsQueue"
        /**
         * Maximum number of events read from the database into one request.
         */
        private const val BATCH_LIMIT = 100
    }
}
