/*
 * Key for a component node; equal when both the class and the optional component key match.
 */
package com.vk.di.core

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import kotlin.reflect.KClass

data class ComponentNodeKey<C: DiComponent>(val kClass: KClass<C>, val componentKey: ComponentKey<*>? = null): NodeKey
