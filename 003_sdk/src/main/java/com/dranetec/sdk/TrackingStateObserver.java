/*
 * Fans tracking events out to the app: it subscribes to the default EventBus for start, stop and
 * error events and relays each to in-process listeners and to broadcast receivers in the host
 * app's own package. Manifest receivers are found once, at construction; receivers registered at
 * runtime get a separate package-limited broadcast. Errors raised while no listener is registered
 * are held and replayed to the next listener that registers, and a start event discards them.
 */
package com.dranetec.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.Nullable;

import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.eventbus.TrackingStartEvent;
import com.dranetec.sdk.eventbus.TrackingStopEvent;
import com.dranetec.sdk.repositories.AccountRepository;
import com.dranetec.sdk.service.SdkServiceState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrackingStateObserver {
	public interface OnTrackingStateChangeListener {
		void onError(TrackingError error);

		void onTrackingStart();

		void onTrackingStop();
	}

	private final CopyOnWriteArraySet<OnTrackingStateChangeListener>
		listeners = new CopyOnWriteArraySet<>();
	/**
	 * Errors buffered while the listener set is empty; also the lock for the buffer-or-deliver
	 * decision. TrackingError does not override equals, so each error object is kept separately.
	 */
	private final Set<TrackingError>
		initializationErrorEvents = new HashSet<>();
	@Deprecated
	private final List<ComponentName>
		registeredReceiversErrors = new ArrayList<>();
	private final List<ComponentName>
		registeredReceivers = new ArrayList<>();

	private final Context
		context;
	private final AccountRepository
		mAccountRepository;

	@Deprecated
	public static final String ACTION_TRACKING_ERROR =
		"com.dranetec.sdk.TRACKING_ERROR";
	public static final String ACTION_TRACKING_STATE =
		"com.dranetec.sdk.TRACKING_STATE";

	public static final String
		EXTRA_KEY_CODE_ = "code",
		EXTRA_KEY_MESSAGE_ = "message",
		EXTRA_KEY_DEVICE_ID_ = "device_id";

	public static final int
		EXTRA_EVENT_CODE_START = -1,
		EXTRA_EVENT_CODE_STOP = -2;

	@SuppressWarnings("unused")
	public TrackingStateObserver(
		Context context,
		SdkServiceState coreSDKState,
		AccountRepository accountRepository
	) {
		this.context = context;
		mAccountRepository = accountRepository;
		// Routes TrackingErrorEvent, TrackingStartEvent and TrackingStopEvent posts to the
		// @Subscribe methods below.
		EventBus.getDefault().register(this);

		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resolveInfos = packageManager.queryBroadcastReceivers(
			new Intent(ACTION_TRACKING_STATE),
			0
		);

		for (ResolveInfo resolveInfo : resolveInfos) {
			String receiverPackageName = resolveInfo.activityInfo.applicationInfo.packageName;
			if (context.getPackageName().equals(receiverPackageName)) {
				ComponentName componentName = new ComponentName(
					receiverPackageName,
					resolveInfo.activityInfo.name
				);
				registeredReceivers.add(componentName);
			}
		}


		packageManager = context.getPackageManager();
		resolveInfos = packageManager.queryBroadcastReceivers(
			new Intent(ACTION_TRACKING_ERROR),
			0
		);

		for (ResolveInfo resolveInfo : resolveInfos) {
			String receiverPackageName = resolveInfo.activityInfo.applicationInfo.packageName;
			if (context.getPackageName().equals(receiverPackageName)) {
				ComponentName componentName = new ComponentName(
					receiverPackageName,
					resolveInfo.activityInfo.name
				);
				registeredReceiversErrors.add(componentName);
			}
		}
	}

	void register(@Nullable OnTrackingStateChangeListener listener) {
		if (listener != null) {
			listeners.add(listener);
			// Replaying and clearing inside the lock means a buffered error goes to one
			// registering listener only, even if two register at once.
			synchronized (initializationErrorEvents) {
				for (TrackingError event : initializationErrorEvents) {
					listener.onError(event);
				}
				initializationErrorEvents.clear();
			}
		}
	}

	void unregister(@Nullable OnTrackingStateChangeListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	private void sendToReceivers(int code, String message) {
		Intent intent;
		for (ComponentName componentName: registeredReceivers) {
			intent = new Intent(ACTION_TRACKING_STATE);
			intent.setComponent(componentName);
			intent.putExtra(EXTRA_KEY_CODE_, code);
			intent.putExtra(EXTRA_KEY_MESSAGE_, message);
			intent.putExtra(EXTRA_KEY_DEVICE_ID_, mAccountRepository.getDeviceId());
			context.sendBroadcast(intent);
		}

		intent = new Intent(ACTION_TRACKING_STATE);
		intent.setPackage(context.getPackageName());
		// Reaches only receivers registered at runtime in this package, so manifest receivers,
		// already sent an explicit intent above, do not get it twice.
		intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
		intent.putExtra(EXTRA_KEY_CODE_, code);
		intent.putExtra(EXTRA_KEY_MESSAGE_, message);
		intent.putExtra(EXTRA_KEY_DEVICE_ID_, mAccountRepository.getDeviceId());
		context.sendBroadcast(intent);
	}

	void onError(TrackingError error) {
		boolean buffered;
		synchronized (initializationErrorEvents) {
			// With no listeners the error is kept for the next register call; otherwise it goes
			// straight to current listeners at the end, after the broadcasts.
			buffered = listeners.isEmpty();
			if (buffered) {
				initializationErrorEvents.add(error);
			}
		}
		Intent intent;
		// Deprecated ACTION_TRACKING_ERROR receivers get code and message but no device id, unlike
		// sendToReceivers.
		for (ComponentName componentName: registeredReceiversErrors) {
			intent = new Intent(ACTION_TRACKING_ERROR);
			intent.setComponent(componentName);
			intent.putExtra(EXTRA_KEY_CODE_, error.code);
			intent.putExtra(EXTRA_KEY_MESSAGE_, error.message);
			context.sendBroadcast(intent);
		}

		sendToReceivers(error.code, error.message);

		if (!buffered) {
			// Iterating the copy-on-write set walks a snapshot, so a listener may unregister
			// itself during the callback.
			for (OnTrackingStateChangeListener listener : listeners) {
				listener.onError(error);
			}
		}
	}

	@Subscribe
	public void onError(TrackingErrorEvent event) {
		// Clearing the sticky copy stops the same error from being redelivered to a later sticky
		// subscriber.
		EventBus.getDefault().removeStickyEvent(event);
		onError(event.error);
	}

	@Subscribe
	public void onStart(TrackingStartEvent event) {
		synchronized (initializationErrorEvents) {
			// Listeners registering after a start are not replayed errors raised before it.
			initializationErrorEvents.clear();
		}
		// Start and stop use the codes -1 and -2, which no TrackingError constant uses (0 to 6),
		// so receivers can tell them from errors by the code extra.
		sendToReceivers(EXTRA_EVENT_CODE_START, "tracking is started");

		for (OnTrackingStateChangeListener listener : listeners) {
			listener.onTrackingStart();
		}
	}

	@Subscribe
	public void onStop(TrackingStopEvent event) {
		sendToReceivers(EXTRA_EVENT_CODE_STOP, "tracking is stopped");

		for (OnTrackingStateChangeListener listener : listeners) {
			listener.onTrackingStop();
		}
	}
}
