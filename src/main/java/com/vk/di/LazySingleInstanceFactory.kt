package com.vk.di

import com.vk.di.core.LazySingleInstanceDep

/**
 * Wraps an initializer in LazySingleInstanceDep; installed as diDependencySingleInstance.
 */
internal object LazySingleInstanceFactory : (() -> Any?) -> Any {
    override fun invoke(initializer: () -> Any?): Any =
        LazySingleInstanceDep(initializer)
}
