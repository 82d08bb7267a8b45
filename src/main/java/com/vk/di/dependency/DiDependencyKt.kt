@file:JvmName("DiDependencyKt")

package com.vk.di.dependency

import com.vk.di.component.DiComponent
import com.vk.di.internal.diDependencyNewInstance
import com.vk.di.internal.diDependencySingleInstance

/**
 * Экземпляр зависимости, который будет НОВЫМ каждый раз, когда она будет запрошена.
 */
fun <T : Any> DiComponent.newInstance(initializer: () -> T) =
    diDependencyNewInstance(initializer) as DiDependency<T>

/**
 * Экземпляр зависимости, который привязан к жизненному циклу компонента.
 *
 * Функция [DiDependency.value] будет возвращать всегда один и тот же экземпляр зависимости.
 */
fun <T : Any> DiComponent.singleInstance(initializer: () -> T) =
    diDependencySingleInstance(initializer) as DiDependency<T>
