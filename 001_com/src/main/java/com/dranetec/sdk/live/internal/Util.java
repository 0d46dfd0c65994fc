/*
 * Turns location event JSON into LocationUpdate objects and draws tinted drawable resources into
 * map marker icons. The two static helpers share no state apart from one Gson instance, and either
 * can be called on its own at any time.
 */
package com.dranetec.sdk.live.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dranetec.sdk.live.LocationUpdate;

public class Util {
    private static final String TAG = "Util";
    /**
     * One Gson instance is reused for every call, which Gson allows because its instances can be
     * shared between threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Reads a location event's JSON data. Returns null for empty or unreadable data.
     */
    @Nullable
    public static LocationUpdate deserializeUpdate(@NonNull String json) {
        try {
            // Gson maps the JSON object's members by field name onto a new LocationUpdate;
            // malformed JSON raises a JsonParseException subtype, which the catch below turns into
            // a null result.
            return GSON.fromJson(json, LocationUpdate.class);
        } catch (JsonParseException e) {
            // The raw text goes into the log so that a bad payload can be traced, and callers get
            // null, so each caller must check for null before using the update.
            Log.e(TAG, "deserializeUpdate: can't read " + json, e);
            return null;
        }
    }

    /**
     * Draws the drawable, tinted with color, into a bitmap for a marker icon.
     */
    public static BitmapDescriptor getBitmapFromVector(@NonNull Context context, @DrawableRes int drawableId,
                                                       @ColorInt int color) {
        // mutate() gives this drawable its own state, so the tint set below does not spread to
        // other drawables loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        // The bitmap takes the drawable's intrinsic size, and ARGB_8888 keeps an alpha channel so
        // that the shape's transparent areas stay transparent on the map.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        // A drawable draws only inside its bounds, so they are stretched to cover the whole
        // bitmap; without this step the icon would come out blank.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The tint must be set before the draw call, or the bitmap would hold the untinted image.
        drawable.setTint(color);
        drawable.draw(new Canvas(bitmap));
        // The finished bitmap is wrapped as a marker icon; later changes to the drawable do not
        // affect the returned descriptor.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
