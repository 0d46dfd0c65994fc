/*
 * Shared string keys and one sentinel value used by the SDK service for intent extras, a stored
 * last-active time and notification settings.
 */
package com.dranetec.sdk.service;

public class Constants {
    public static final String SDK_CONFIG_INTENT_KEY = "com.dranetec.config";

    public static final String LAST_ACTIVE_TIMESTAMP = "last_active";
    /**
     * Sentinel for an unknown last-active time; it is a boxed Long, so compare it with equals
     * rather than relying on reference identity.
     */
    public static final Long LAST_ACTIVE_UNKNOWN = -1L;

    public static final String SDK_NOTIFICATION_LARGE_ICON_ID = "large_icon_id";
    public static final String SDK_NOTIFICATION_SMALL_ICON_ID = "small_icon_id";
    public static final String SDK_NOTIFICATION_TITLE = "notification_title";
    public static final String SDK_NOTIFICATION_BODY = "notification_body";
    public static final String SDK_NOTIFICATION_PENDING_INTENT = "notification_pending_intent";
    /**
     * These two extras carry the package prefix, which keeps them apart from other extras in the
     * same Intent.
     */
    public static final String START_EVENT_EXTRA = "com.dranetec.sdk.service.EVENT_HINT_EXTRA";
    public static final String SHOULD_REQEST_PERMISSIONS_IF_MISSING =
            "com.dranetec.sdk.service.SHOULD_REQEST_PERMISSIONS_IF_MISSING";
}
