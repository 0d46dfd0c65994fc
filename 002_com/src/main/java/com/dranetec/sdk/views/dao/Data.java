/*
 * Gson-mappable holder for a GraphQL response's data object; its getMovementStatus member is read
 * into the final movementStatus field.
 */
package com.dranetec.sdk.views.dao;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("getMovementStatus")
    public final MovementStatus movementStatus;

    public Data(MovementStatus mMovementStatus) {
        movementStatus = mMovementStatus;
    }

    @Override
    public String toString() {
        return "Data{" +
                "movementStatus=" + movementStatus +
                '}';
    }
}
