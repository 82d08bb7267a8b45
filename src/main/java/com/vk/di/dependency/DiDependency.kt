package com.vk.di.dependency

import kotlin.reflect.KProperty

/**
 * Интерфейс - представление объедиенения в себе зависимости и её жизненного цикла.
 *
 * Экземпляр этого интерфейса не является синглтоном, но он является "делегатом"
 * в том числе и для синглтона.
 */
interface DiDependency<out T : Any> {

    val value: T

    /**
     * Lets a dependency be used with "by", so every read of the property goes back to value and
     * obeys its lifetime.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
}
