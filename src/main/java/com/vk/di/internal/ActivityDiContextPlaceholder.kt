/*
 * Default value of activityDiContextImpl. Calling it throws IllegalStateException until that hook
 * is reassigned to a working function.
 */
package com.vk.di.internal

import androidx.activity.ComponentActivity
import com.vk.di.context.DiContext

internal class ActivityDiContextPlaceholder private constructor() : (ComponentActivity) -> DiContext {

    override fun invoke(activity: ComponentActivity): DiContext = error("Register implementation")

    companion object {

        val instance = ActivityDiContextPlaceholder()
    }
}
