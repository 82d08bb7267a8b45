/*
 * Uniform factory call with an optional key, so keyed and plain factories are stored alike.
 */
package com.vk.di.component.factory

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent

/**
 * Обертка для di компонента
 */
interface DiComponentFactoryWrapper {
    fun createComponent(provider: DiComponentProvider, componentKey: ComponentKey<*>?): DiComponent
}
