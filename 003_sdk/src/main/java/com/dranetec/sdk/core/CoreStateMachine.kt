/*
 * Contract for the engine that maps each action to a set of effects.
 */
package com.dranetec.sdk.core

import com.dranetec.coresdk.android.model.Action
import com.dranetec.coresdk.android.model.Effect

internal interface CoreStateMachine { 
    fun sendAction(action: Action): Set<Effect>
}
