package com.dranetec.example

import android.app.Application

/**
 * The host app: an Application that uses the SDK's parts the way an app does.
 */
class ExampleApp : Application()
