/*
 * Encodes each of six battery and power events as one HTFlex tag, numbered 0 to 5 in declaration
 * order, and decodes that tag back into the event. byteCount and print use the same
 * event-to-number table, and Parser reverses it. All three tables must keep identical numbers, or
 * data printed under one numbering decodes as a different event.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class BatteryIntent : HTPrintable {

    object ActionBatteryLow: BatteryIntent()

    object ActionBatteryOkay: BatteryIntent()

    object ActionCharging: BatteryIntent()

    object ActionDischarging: BatteryIntent()

    object ActionPowerConnected: BatteryIntent()

    object ActionPowerDisconnected: BatteryIntent()

    override fun byteCount(): Int {
        /**
         * Used as an expression over a sealed class, this when must cover every subclass, so a new
         * event fails to compile until it is given a tag here.
         */
        return when(this) {
            is ActionBatteryLow -> HTFlex(0).byteCount()
            is ActionBatteryOkay -> HTFlex(1).byteCount()
            is ActionCharging -> HTFlex(2).byteCount()
            is ActionDischarging -> HTFlex(3).byteCount()
            is ActionPowerConnected -> HTFlex(4).byteCount()
            is ActionPowerDisconnected -> HTFlex(5).byteCount()
        }
    }

    override fun print(buffer: ByteBuffer) {
        when(this) {
            is ActionBatteryLow -> HTFlex(0).print(buffer)
            is ActionBatteryOkay -> HTFlex(1).print(buffer)
            is ActionCharging -> HTFlex(2).print(buffer)
            is ActionDischarging -> HTFlex(3).print(buffer)
            is ActionPowerConnected -> HTFlex(4).print(buffer)
            is ActionPowerDisconnected -> HTFlex(5).print(buffer)
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<BatteryIntent> {

        override fun parse(buffer: ByteBuffer): BatteryIntent {
            // The parsed tag is matched with equals against newly built HTFlex values. For
            // example, a tag of 3 yields ActionDischarging, while any value outside 0 to 5 throws
            // UnsupportedOperationException.
            return when(HTFlex.Parser.parse(buffer)) {
                HTFlex(0) -> ActionBatteryLow
                HTFlex(1) -> ActionBatteryOkay
                HTFlex(2) -> ActionCharging
                HTFlex(3) -> ActionDischarging
                HTFlex(4) -> ActionPowerConnected
                HTFlex(5) -> ActionPowerDisconnected
                else -> throw UnsupportedOperationException("Unknown tag for BatteryIntent")
            }
        }
    }
}
