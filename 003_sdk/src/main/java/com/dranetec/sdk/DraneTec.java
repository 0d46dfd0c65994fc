package com.dranetec.sdk;

import android.location.Location;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.logger.HtLog;
import com.dranetec.sdk.logger.HtLogJava;
import com.dranetec.sdk.logger.Tag;
import com.dranetec.sdk.logger.Tags;
import com.dranetec.sdk.models.GeoJSONLocation;
import com.dranetec.sdk.permissions.blockers.BlockerResolverFactory;
import com.dranetec.sdk.utils.Injector;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * This is the main class of the DraneTec SDK. This class contains public methods that allow you
 * to control different aspects of the DraneTec SDK
 */
public class DraneTec {
	/**
	 * EMPTY_OBJECT is the metadata sent when setDeviceMetadata receives null.
	 */
	private static final String
		TAG = "DraneTec",
		EMPTY_OBJECT = "{}";
	@GuardedBy("sInstanceGuard")
	private static DraneTec sInstance;
	@GuardedBy("sInstanceGuard")
	@Nullable
	private static String sAccountKey;
	private static final Object sInstanceGuard = new Object();

	/**
	 * <p>
	 * Returns the singleton instance of the DraneTec object. The DraneTec constructor sets
	 * up everything that is required to use the DraneTec SDK.
	 */
	public static DraneTec getInstance(@NonNull final String publishableKey) throws IllegalArgumentException {
		// Null and empty keys are rejected before any instance is created or reused.
		if (publishableKey == null || publishableKey.isEmpty()) {
			throw new IllegalArgumentException("Valid publishable key must be provided");
		}

		// A different key replaces the singleton with a fresh instance and drops the old one. The
		// same key reuses the existing instance.
		final DraneTec instance;
		synchronized (sInstanceGuard) {
			if (sInstance == null || !publishableKey.equals(sAccountKey)) {
				sInstance = new DraneTec(publishableKey);
				sAccountKey = publishableKey;
			}
			instance = sInstance;
		}
		// This runs on every call, including when the cached instance is returned.
		instance.mSdkProvider.syncDevice("get_instance");
		return instance;
	}

	public static void enableDebugLogging() {
		HTLogger.i(TAG, "enableDebugLogging");

		HTLogger.isLoggingDisabled = false;

		HtLog.INSTANCE.setLoggingEnabled(true);
	}

	/**
	 * <p>
	 * This is the geotag function of the DraneTec SDK. Using this feature, DraneTec will add
	 * tags associated with each meta data as key-value pairs for the location at the moment of
	 * geotag timestamp.
	 */
	@NonNull
	public GeotagResult addGeotag(@NonNull Map<String, ?> data) {
		return addGeotag(data, null);
	}

	/**
	 * <p>
	 * This is the geotag function of the DraneTec SDK. Using this feature, DraneTec will add
	 * tags associated with each meta data as key-value pairs for the location at the moment of
	 * geotag timestamp.
	 */
	@NonNull
	public GeotagResult addGeotag(@NonNull Map<String, ?> data, @Nullable Location expectedLocation) {
		// Null or empty data is not rejected. A geotag carrying a single "error" entry is sent
		// instead.
		if ((data == null) || (data.isEmpty())) {
			data = Collections.singletonMap("error", "Cannot create geotag with null or empty data");
		}

		HtLogJava.v("addGeotag " + data.toString(), new Tags(getClass()).add(Tag.sdkApi).add(Tag.geotag));
		// Without an expected location no GeoJSON is built, and the provider receives null.
		final GeoJSONLocation expectedGeoJsonLocation = expectedLocation == null ? null : new GeoJSONLocation(expectedLocation);
		return mSdkProvider.geotag(data, expectedGeoJsonLocation);
	}

	/**
	 * <p>
	 * Makes sure user has granted all required permissions to enable tracking.
	 */
	public DraneTec requestPermissionsIfNecessary() {
		HTLogger.i(TAG, "requestPermissionsIfNecessary");
		mSdkProvider.requestPermissions();
		return this;
	}

	/**
	 * <p>
	 * This starts the tracking service.
	 */
	public DraneTec start() {
		HTLogger.i(TAG, "start");
		mSdkProvider.startTracking();
		return this;
	}

	/**
	 * <p>
	 * This stops the tracking service.
	 */
	public DraneTec stop() {
		HTLogger.i(TAG, "stop");
		mSdkProvider.stopTracking();

		return this;
	}

	/**
	 * <p>
	 * Use this method to get the unique device_id for this tracker.
	 */
	public String getDeviceID() {
		HTLogger.i(TAG, "getDeviceID");

		return mSdkProvider.getAccountRepository().getDeviceId();
	}

	/**
	 * <p>
	 * Use this method to check if the tracking service is running.
	 */
	public boolean isRunning() {
		HTLogger.i(TAG, "isRunning");
		return mSdkProvider.isDraneTecServiceRunning();
	}

	public DraneTec allowMockLocations() {
		HTLogger.i(TAG, "allowMockLocations");
		mSdkProvider.enableMockLocations();
		return this;
	}

	public DraneTec backgroundTrackingRequirement(boolean isRequired) {
		HTLogger.i(TAG, "backgroundTrackingRequirement");
		mSdkProvider.setBackgroundLocationPermissionRequired(isRequired);
		return this;
	}

	public DraneTec setTrackingNotificationConfig(@Nullable ServiceNotificationConfig config) {
		// A null config is ignored and nothing is applied.
		if (config != null) {
			HTLogger.d(TAG, "setTrackingNotificationConfig " + config);
			mSdkProvider.applyNotificationConfig(config);
		}

		return this;
	}

	public DraneTec setDeviceName(@Nullable String name) {
		HTLogger.i(TAG, "setDeviceName " + (name == null ? "null" : name));
		// Null is sent as an empty name.
		mSdkProvider.setNameForDevice(name == null ? "" : name);
		return this;
	}

	public DraneTec setDeviceMetadata(@Nullable Map<String, Object> metadata) {
		HTLogger.i(TAG, "setDeviceMetadata " + metadata);
		// Null is sent as an empty JSON object. A map that Gson cannot serialize is sent as an
		// object whose "error" field holds the exception message.
		if (metadata == null) {
			mSdkProvider.setMetadataForDevice(EMPTY_OBJECT);
		} else {
			String metadataString;
			try {
				metadataString = Injector.INSTANCE.getGson().toJson(metadata);
			} catch (Exception error) {
				metadataString = "{\"error\": \"" + error.getMessage() + "\"}";
			}

			mSdkProvider.setMetadataForDevice(metadataString);
		}
		return this;
	}

	public DraneTec addTrackingListener(
		@Nullable TrackingStateObserver.OnTrackingStateChangeListener listener
	) throws IllegalArgumentException {
		HTLogger.i(TAG, "addTrackingListener");
		// A null listener is passed through; the observer ignores it.
		mSdkProvider.getTrackingStateObserver().register(listener);
		return this;
	}

	public DraneTec removeTrackingListener(
		@Nullable TrackingStateObserver.OnTrackingStateChangeListener listener
	) throws IllegalArgumentException {
		HTLogger.i(TAG, "removeTrackingListener");
		mSdkProvider.getTrackingStateObserver().unregister(listener);
		return this;
	}

	public DraneTec syncDeviceSettings() {
		HTLogger.i(TAG, "syncDeviceSettings");
		mSdkProvider.syncDevice("user_call");
		return this;
	}

	@NonNull
	public Result<Location, OutageReason> getLatestLocation() {
		return mSdkProvider.getLatestLocation();
	}

	public void getCurrentLocation(@NonNull AsyncResultReceiver<Location, OutageReason> callback) {
		mSdkProvider.getCurrentLocation(callback);
	}

	/**
	 * This is static, so blockers can be queried before any instance exists.
	 */
	@NonNull
	public static Set<Blocker> getBlockers() {
		return BlockerResolverFactory.getResolver().getBlockers();
	}

	@VisibleForTesting
	@NonNull
	public final CoreSDKProvider mSdkProvider;

	/**
	 * The constructor is private, so instances come only from getInstance.
	 */
	private DraneTec(@NonNull String publishableKey) {
		HtLogJava.d("creating SDK instance with pk " + publishableKey, getClass());

		mSdkProvider = CoreSDKProvider.getInstance(publishableKey);
		mSdkProvider.registerDevice(10);
	}
}
