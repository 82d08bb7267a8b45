/*
 * Default value of diContextObtainComponentImpl. Any call throws IllegalStateException until the
 * hook is reassigned.
 */
package com.vk.di.internal

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.context.DiContext
import kotlin.reflect.KClass

internal class DiContextObtainComponentPlaceholder private constructor() : (DiContext, KClass<out DiComponent>, ComponentKey<*>?) -> DiComponent {

    /**
     * All three arguments are ignored, including a null componentKey, and the call fails the same
     * way for each component class.
     */
    override fun invoke(
        context: DiContext,
        componentClass: KClass<out DiComponent>,
        componentKey: ComponentKey<*>?,
    ): DiComponent = error("Register implementation")

    companion object {

        val instance = DiContextObtainComponentPlaceholder()
    }
}
