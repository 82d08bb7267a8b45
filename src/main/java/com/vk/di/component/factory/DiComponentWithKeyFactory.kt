package com.vk.di.component.factory

import com.vk.di.ComponentKey
import com.vk.di.component.WithKeyOnlyDiComponent

/**
 * The key type is tied to the component type, so a factory accepts only keys for its own
 * component.
 */
interface DiComponentWithKeyFactory<C : WithKeyOnlyDiComponent, K : ComponentKey<C>> {
    /**
     * Создание компонента, который можно создать только имея ключ.
     */
    fun createComponent(
        provider: DiComponentProvider,
        componentKey:
        K
    ): C
}
