package com.dranetec.sdk.views.maps.models;

/**
 * Keeps track of whether this object is added to the map
 */
public abstract class MapObject {

    private final int type;

    protected boolean isAdded = false;

    public int getType() {
        return type;
    }

    public boolean isAdded() {
        return isAdded;
    }

    /**
     * Type is fixed at construction: MapLocation passes 1, MapTrip passes 2.
     */
    public MapObject(int type) {
        this.type = type;
    }


    public abstract void remove();

}
