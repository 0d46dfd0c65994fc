/*
 * Runs the SDK's tracking work as a foreground Android service that is driven by intent actions.
 * onCreate posts the foreground notification first. It then either schedules stopSelf when the
 * account is invalid or takes the state, config, network manager, events queue and service manager
 * from the account scope. onStartCommand dispatches on the action: start-like actions run the
 * initialization pipeline, stop pauses tracking, and notification updates only redraw the
 * notification. Every branch reports to the shared companion launcher that its task has finished.
 */
package com.dranetec.sdk.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.LiveData

import com.dranetec.sdk.TrackingError
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.eventbus.TrackingErrorEvent
import com.dranetec.sdk.eventbus.TrackingStartEvent
import com.dranetec.sdk.eventbus.TrackingStopEvent
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.permissions.PermissionTransition
import com.dranetec.sdk.pipelines.InitResult
import com.dranetec.sdk.pipelines.InitializationPipeline
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.health.PreviousSessionState
import com.dranetec.sdk.service.health.StartEvent
import com.dranetec.sdk.service.health.StartTrigger
import com.dranetec.sdk.utils.ForegroundServiceLauncher
import com.dranetec.sdk.utils.Injector
import com.dranetec.sdk.utils.ServiceNotificationUtils
import com.dranetec.sdk.utils.Util

import org.greenrobot.eventbus.EventBus

internal class DraneTecSDKService : Service() {

    /**
     * These start as -1 and null and are only filled from mState by updateNotificationProperties,
     * so the notification posted in onCreate is built from these defaults.
     */
    private var smallResId = -1
    private var largeResId = -1
    private var title: String? = null
    private var body: String? = null
    /**
     * These lateinit fields are assigned only when onCreate finds a valid account; onStartCommand
     * checks mState to detect the other path before touching any of them.
     */
    internal lateinit var mState: SdkServiceState
    internal lateinit var serviceManager: ServiceManager
    private lateinit var mNetworkManager: AuthorizedNetworkManager
    internal lateinit var mEventsQueue: EventsQueue
    private lateinit var mAccountRepository: AccountRepository
    private lateinit var config: LiveData<HTConfig>


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // This runs before the account check, so the foreground notification is posted even when
        // the service stops right away.
        startForeground()

        HTLogger.d(TAG, "onCreate")

        mAccountRepository = Injector.accountRepository

        if (!mAccountRepository.isAccountValid) {

            // there's no valid account, so we have to stop the service
            Util.launchInForeground {
                // stopSelf is deferred through Util.launchInForeground; the early return leaves
                // every account-scoped lateinit field unassigned.
                stopSelf()
            }
            return
        }

        // All of the service's collaborators come from this one account-scope object, so the
        // service works on the same state, queue and managers as that scope.
        val accountScopeEntities = Injector.getAccount(Injector.accountRepository)
        mState = accountScopeEntities.sdkServiceState
        config = mState.getConfig()
        mNetworkManager = accountScopeEntities.networkManager
        mEventsQueue = accountScopeEntities.eventsQueue
        serviceManager = accountScopeEntities.serviceManager
    }

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int
    ): Int {
        HTLogger.i(TAG, "onStartCommand")

        if (!::mState.isInitialized) {
            // onCreate found no valid account and has already scheduled stopSelf
            LAUNCHER.reportTaskFinished()
            return Service.START_NOT_STICKY
        }

        val action = intent.action

        HTLogger.d(TAG, "Received intent with action $action")

        when (action) {
            // Boot completion is handled exactly like an explicit start. START_REDELIVER_INTENT
            // means a killed process restarts the service with this same intent, which reruns the
            // start sequence.
            ACTION_START, ACTION_RESTART, Intent.ACTION_BOOT_COMPLETED -> {

                // Posting start tracking event
                EventBus.getDefault().post(TrackingStartEvent())

                // This reads mState, which the isInitialized check above guarantees is set.
                updateNotificationProperties()

                executeStartSequence(intent)
                LAUNCHER.reportTaskFinished()
                return Service.START_REDELIVER_INTENT
            }
            ACTION_STOP                -> {

                // Posting stop tracking event
                EventBus.getDefault().post(TrackingStopEvent())

                // The hint extra may be null and is passed on unchanged.
                onTrackingPaused(intent.getStringExtra("com.dranetec.sdk.service.EVENT_HINT_EXTRA"))

                LAUNCHER.reportTaskFinished()
                // START_NOT_STICKY keeps the system from recreating a service that was killed
                // after a stop.
                return Service.START_NOT_STICKY
            }
            ACTION_UPDATE_NOTIFICATION -> {
                updateNotificationProperties()
                LAUNCHER.reportTaskFinished()
                return Service.START_REDELIVER_INTENT
            }
            else                       -> {
                HTLogger.w(TAG, "Received unknown intent action $action. Ignoring")

                LAUNCHER.reportTaskFinished()
                // Unknown actions still return START_REDELIVER_INTENT, the same as the start and
                // update actions.
                return Service.START_REDELIVER_INTENT
            }
        }
    }

    /**
     * The pipeline and start event are built synchronously, but the pipeline runs inside
     * launchInForeground. As a result, onStartCommand may return and report the task finished
     * before the result is known.
     */
    private fun executeStartSequence(intent: Intent) {
        // Holds the request-permissions-if-missing extra, which is false when the extra is absent;
        // the pipeline receives it as this argument.
        val hasPermissions: Boolean =
            intent.getBooleanExtra("com.dranetec.sdk.service.SHOULD_REQEST_PERMISSIONS_IF_MISSING", false)
        val startupSequence = InitializationPipeline(
            applicationContext,
            mNetworkManager,
            config,
            mState,
            hasPermissions,
            mAccountRepository
        )

        // A previous session is only rebuilt when the intent carries "last_active"; otherwise the
        // start event gets null.
        val previousSession: PreviousSessionState? =
            if (intent.hasExtra("last_active")) PreviousSessionState(intent) else null
        val startEvent = StartEvent(
            StartTrigger.forExtra(intent.getStringExtra("com.dranetec.sdk.service.EVENT_HINT_EXTRA").orEmpty()),
            previousSession
        )
        HTLogger.d(TAG, "Got start event $startEvent")

        Util.launchInForeground {
            when (startupSequence.executePipeline()) {
                InitResult.SUCCESS -> {
                    // Permission state is persisted before services start, so it stays saved even
                    // if onTrackingStart throws below.
                    PermissionTransition(mState, applicationContext).persistState()
                    try {
                        serviceManager.onTrackingStart(startEvent)
                    } catch (t: Throwable) {
                        HTLogger.w(TAG, "Failed to start SDK services ${t.localizedMessage}")
                        stopSelf()

                        EventBus.getDefault().post(TrackingErrorEvent(TrackingError()))
                    }
                }
                // The permission transition is persisted, then exactly one health event built from
                // its value and hint is queued, and only then is the service stopped.
                InitResult.MISSING_PERMISSIONS -> {
                    // dispatch health event describing the permission transition
                    val transition = PermissionTransition(
                        mState,
                        applicationContext
                    )
                    transition.persistState()
                    mEventsQueue.sendEvents(
                        listOf(
                            Injector.eventFactory.getHealthEvent(
                                transition.transitionEventValue,
                                transition.transitionHint
                            )
                        )
                    )
                    Util.launchInForeground { stopSelf() }
                }

                // This posts an error event with TrackingError(2) and stops the service. Results
                // not matched here fall into the empty else branch and leave the service running.
                InitResult.INVALID_ACCOUNT     -> {
                    EventBus.getDefault().post(TrackingErrorEvent(TrackingError(2)))
                    Util.launchInForeground {
                        stopSelf()
                    }
                }

                else                           -> {}
            }
        }
    }

    private fun startForeground() {
        startForeground(
            NOTIFICATION_ID,
            ServiceNotificationUtils.getForegroundNotification(
                applicationContext,
                smallResId,
                largeResId,
                title,
                body
            )
        )
    }

    /**
     * Fields are refreshed from state first, then the notification is updated under the same
     * NOTIFICATION_ID, which replaces the one posted in onCreate.
     */
    private fun updateNotificationProperties() {
        //set current notification properties
        setNotificationPropertiesFromState()

        // update notifications
        ServiceNotificationUtils.updateNotificationProperties(
            applicationContext,
            smallResId,
            largeResId,
            title,
            body,
            NOTIFICATION_ID
        )
    }

    private fun setNotificationPropertiesFromState() {
        val notificationState = mState.getNotificationState()
        this.smallResId = notificationState.smallIcon
        this.largeResId = notificationState.largeIcon
        this.body = notificationState.body
        this.title = notificationState.title
    }

    /**
     * Inside the block the order is fixed: the service manager is paused with the hint, then the
     * session is ended, then the service stops itself.
     */
    private fun onTrackingPaused(hint: String?) {
        HTLogger.d(TAG, "onTrackingPaused")
        Util.launchInForeground {
            serviceManager.onTrackingPaused(hint)
            mState.endSession()
            stopSelf()
        }
    }

    companion object {

        const val ACTION_START = "com.dranetec.sdk.service.DraneTecSdkService.ACTION_START"

        const val ACTION_RESTART = "com.dranetec.sdk.service.DraneTecSdkService.ACTION_RESTART"

        const val ACTION_UPDATE_NOTIFICATION =
            "com.dranetec.sdk.service.DraneTecSdkService.ACTION_UPDATE_NOTIFICATION"

        const val ACTION_STOP = "com.dranetec.sdk.service.DraneTecSdkService.ACTION_STOP"

        private const val TAG = "DraneTecSDKService"

        /**
         * startForeground and every notification update share this id, so each update replaces the
         * existing notification.
         */
        private const val NOTIFICATION_ID = 101010

        //launcher manages starting and stopping service
        private val LAUNCHER = ForegroundServiceLauncher(DraneTecSDKService::class.java)

        /**
         * The block configures the outgoing intent, for example setting ACTION_START plus the
         * extras that onStartCommand and executeStartSequence read.
         */
        @JvmStatic
        fun start(
            context: Context,
            block: Intent.() -> Unit
        ) {
            LAUNCHER.startService(context, block)
        }

        /**
         * The default empty block sends a stop request with no extra intent configuration.
         */
        @JvmStatic
        fun stop(
            context: Context,
            block: Intent.() -> Unit = {}
        ) {
            LAUNCHER.stopService(context, block)
        }

        /**
         * The running check is delegated entirely to the shared launcher.
         */
        @JvmStatic
        fun isRunning(context: Context): Boolean {
            return LAUNCHER.isServiceRunning(context)
        }
    }
}
