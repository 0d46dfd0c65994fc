package com.dranetec.sdk.views.dao;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Links to the device's web views.
 */
public class DeviceViewUrls {

    @SerializedName("embed_url")
    @Nullable
    public final String embedUrl;

    @SerializedName("share_url")
    @Nullable
    public final String shareUrl;

    public DeviceViewUrls(@Nullable String embedUrl, @Nullable String shareUrl) {
        this.embedUrl = embedUrl;
        this.shareUrl = shareUrl;
    }

    @Override
    public String toString() {
        return "DeviceViewUrls{" +
                "embedUrl='" + embedUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
