package com.dranetec.sdk.permissions

/** Posted by WhitelistingActivity as it closes; promptShown tells if the hint was shown. */
internal class WhitelistingFinishedEvent(val promptShown: Boolean)
