package com.vk.di.component.factory

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.component.WithKeyOnlyDiComponent
import kotlin.reflect.KClass

/**
 * Интерфейс для обеспечения зависимостей компонента.
 */
interface DiComponentProvider {

    /**
     * Получить другой компонент.
     */
    fun <C : DiComponent> obtainComponent(kClass: KClass<C>): C

    /**
     * Получить другой компонент.
     */
    fun <C : WithKeyOnlyDiComponent> obtainComponent(componentKey: ComponentKey<C>): C

    /**
     * Запрещаем получать [WithKeyOnlyDiComponent] без ключа.
     */
    @Deprecated(message = "Usage is not allowed", replaceWith = ReplaceWith(""))
    fun <C : WithKeyOnlyDiComponent> obtainComponent(kClass: KClass<C>) {
    }
}
