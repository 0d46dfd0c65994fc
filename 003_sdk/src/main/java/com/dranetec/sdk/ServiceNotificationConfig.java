/*
 * Holds the title, body, icon resources and click intent for the tracking service's notification,
 * plus a builder that assembles one step by step. Fields are final, so a config cannot change once
 * built; DraneTec.setTrackingNotificationConfig hands a non-null one to the SDK provider.
 */
package com.dranetec.sdk;

import android.app.PendingIntent;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ServiceNotificationConfig {
    /**
     * Marks an icon that was not chosen; the builder starts both icon fields at this value.
     */
    public static final int NOTIFICATION_ICON_NO_VALUE = -1;

    @Nullable
    public final String title;

    @Nullable
    public final String body;

    @Nullable
    public final PendingIntent clickActionPendingIntent;

    @DrawableRes
    public final int smallIconResId;

    @DrawableRes
    public final int bigIconResId;

    public ServiceNotificationConfig(
        @Nullable String title,
        @Nullable String body,
        @DrawableRes int smallIconResId,
        @DrawableRes int bigIconResId,
        @Nullable PendingIntent clickActionPendingIntent
    ) {
        this.clickActionPendingIntent = clickActionPendingIntent;
        this.title = title;
        this.body = body;
        this.smallIconResId = smallIconResId;
        this.bigIconResId = bigIconResId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ServiceNotificationConfig{" +
            "title='" + title + '\'' +
            ", body='" + body + '\'' +
            ", smallIconResId=" + smallIconResId +
            ", bigIconResId=" + bigIconResId +
            '}';
    }

    /**
     * Any setter left uncalled keeps its default: null for title and body,
     * NOTIFICATION_ICON_NO_VALUE for both icons.
     */
    public static class Builder {
        @Nullable
        private String mTitle;
        @Nullable
        private String mBody;
        private int mSmallIconResId = NOTIFICATION_ICON_NO_VALUE;
        private int mBigIconResId = NOTIFICATION_ICON_NO_VALUE;

        public Builder setContentTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContentText(String body) {
            mBody = body;
            return this;
        }

        public Builder setSmallIcon(@DrawableRes int smallIconResId) {
            mSmallIconResId = smallIconResId;
            return this;
        }

        public Builder setLargeIcon(@DrawableRes int bigIconResId) {
            mBigIconResId = bigIconResId;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            // The click action intent is ignored.
            return this;
        }

        public ServiceNotificationConfig build() {
            // Always passes null as the click intent, so a config with a click intent can only
            // come from the public constructor.
            return new ServiceNotificationConfig(
                mTitle,
                mBody,
                mSmallIconResId,
                mBigIconResId,
                null
            );
        }
    }
}
