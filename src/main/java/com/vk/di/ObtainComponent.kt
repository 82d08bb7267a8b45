/*
 * Deprecated hook that may return a component for a class and optional key, or null.
 */
package com.vk.di

import com.vk.di.component.DiComponent
import kotlin.reflect.KClass

@Deprecated("Use factories instead")
interface ObtainComponent {
    fun <T : DiComponent> obtainDiComponent(kClass: KClass<T>, componentKey: ComponentKey<*>?): T?
}
