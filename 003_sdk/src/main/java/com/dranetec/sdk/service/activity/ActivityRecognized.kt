package com.dranetec.sdk.service.activity

import com.google.android.gms.location.ActivityRecognitionResult

/** Posted by ActivityRecognitionBroadcastReceiver with the result taken out of the intent. */
data class ActivityRecognized(val result: ActivityRecognitionResult?)
