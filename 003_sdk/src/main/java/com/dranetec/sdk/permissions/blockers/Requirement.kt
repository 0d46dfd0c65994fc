/*
 * A sealed check that pairs an applicability flag and a missing test with the blocker to report.
 */
package com.dranetec.sdk.permissions.blockers

import android.content.Context

import com.dranetec.sdk.Blocker

internal sealed class Requirement {
    abstract fun isMissing(ctx: Context): Boolean

    abstract val isApplicable: Boolean

    abstract val blocker: Blocker
}
