package com.dranetec.sdk.service.activity;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

/**
 * This is the class to communicate the activity recognition event
 */
class ActivityRecognitionEvent extends BaseMessageEvent {
    final ActivityRecognitionResult mRecognitionResult;

    ActivityRecognitionEvent(ActivityRecognitionResult recognitionResult) {
        // Shares the "activity" type string with ActivityChangeEvent; EventBus routes events by
        // class, not by this string.
        super ("activity");
        mRecognitionResult = recognitionResult;
    }
}
