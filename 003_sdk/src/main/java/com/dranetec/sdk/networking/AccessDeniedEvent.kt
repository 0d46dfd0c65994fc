package com.dranetec.sdk.networking

/** Posted when the backend answers 403: the account may no longer track. */
class AccessDeniedEvent
