package com.vk.di

import com.vk.di.core.LazyNewInstanceDep

/**
 * Wraps an initializer in LazyNewInstanceDep; installed as diDependencyNewInstance.
 */
internal object LazyNewInstanceFactory : (() -> Any?) -> Any {
    override fun invoke(initializer: () -> Any?): Any =
        LazyNewInstanceDep(initializer)
}
