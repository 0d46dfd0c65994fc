/*
 * Event carrying one of two location-provider state strings as its value, which is handed to the
 * base message event.
 */
package com.dranetec.sdk.service.health;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class LocationSettingsChangedEvent extends BaseMessageEvent {

    /**
     * Pass one of these constants to the constructor.
     */
    public static final String LOCATION_PROVIDER_DISABLED = "LOCATION_PROVIDER_DISABLED";
    public static final String LOCATION_PRODIVER_ENABLED = "LOCATION_PRODIVER_ENABLED";

    public LocationSettingsChangedEvent(String value) {
        super(value);
    }

}
