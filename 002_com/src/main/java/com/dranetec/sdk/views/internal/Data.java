/*
 * Gson model for the data object of the GraphQL reply; the getMovementStatus key, named after the
 * query field, fills the single movementStatus field.
 */
package com.dranetec.sdk.views.internal;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.views.dao.MovementStatus;

public class Data {
    @SerializedName("getMovementStatus")
    @NonNull
    public final MovementStatus movementStatus;

    public Data(@NonNull MovementStatus mMovementStatus) {
        movementStatus = mMovementStatus;
    }

    @Override
    public String toString() {
        return "Data{" +
                "movementStatus=" + movementStatus +
                '}';
    }
}
