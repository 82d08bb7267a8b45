/*
 * Carries a key-only component's class so that component can be obtained by key.
 */
package com.vk.di

import com.vk.di.component.WithKeyOnlyDiComponent
import kotlin.reflect.KClass

class ComponentKey<T : WithKeyOnlyDiComponent>(
        val kClass: KClass<T>
)
