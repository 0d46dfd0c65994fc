/*
 * Callback through which a provider pushes each location along with itself as sender.
 */
package com.dranetec.sdk.views.maps;

import android.location.Location;

interface LocationConsumer {
    public void onLocationChanged(Location location, LocationProvider provider);
}
