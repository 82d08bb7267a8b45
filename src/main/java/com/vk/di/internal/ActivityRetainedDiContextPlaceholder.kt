/*
 * Default value of activityRetainedDiContextImpl. Any call throws IllegalStateException until the
 * hook is reassigned to a real implementation.
 */
package com.vk.di.internal

import androidx.activity.ComponentActivity
import com.vk.di.context.DiContext

internal class ActivityRetainedDiContextPlaceholder private constructor() : (ComponentActivity) -> DiContext {

    override fun invoke(activity: ComponentActivity): DiContext = error("Register implementation")

    companion object {

        val instance = ActivityRetainedDiContextPlaceholder()
    }
}
