package com.dranetec.sdk.service.activity;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

/**
 * This is the class to communicate the activity change event
 */
class ActivityChangeEvent extends BaseMessageEvent {
    final ActivityTransitionEvent mResult;

    ActivityChangeEvent(ActivityTransitionEvent result) {
        // Tagged "activity", the same type string ActivityRecognitionEvent uses.
        super ("activity");
        mResult = result;
    }
}
