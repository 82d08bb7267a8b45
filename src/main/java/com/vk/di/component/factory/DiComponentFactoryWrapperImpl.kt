package com.vk.di.component.factory

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.component.WithKeyOnlyDiComponent

/**
 * Реализация [DiComponentFactoryWrapper].
 *
 * Создана что-бы использовать [DiComponentWithKeyFactory] для [WithKeyOnlyDiComponent],
 * а если она не задана, то использовать [DiComponentFactory] для обычных [DiComponent].
 *
 * Конструкторов два, что-бы оба были public с одним параметром.
 */
class DiComponentFactoryWrapperImpl<
    C1 : DiComponent,
    C2 : WithKeyOnlyDiComponent,
    K : ComponentKey<C2>
    > : DiComponentFactoryWrapper {
    /**
     * Exactly one of keyedFactory and factory is non-null, fixed by the constructor used.
     */
    private val keyedFactory: DiComponentWithKeyFactory<C2, K>?
    private val factory: DiComponentFactory<C1>?

    constructor(ff: DiComponentWithKeyFactory<C2, K>) {
        keyedFactory = ff
        factory = null
    }

    constructor(ff2: DiComponentFactory<C1>) {
        keyedFactory = null
        factory = ff2
    }

    override fun createComponent(
        provider: DiComponentProvider,
        componentKey: ComponentKey<*>?,
    ): DiComponent {
        // The key is cast unchecked, so a key of the wrong type fails only inside the keyed
        // factory. A null result from the keyed factory would also fall through to factory!!,
        // which is null in that case and throws.
        return keyedFactory?.createComponent(provider, componentKey as K)
            ?: factory!!.createComponent(provider)
    }
}
