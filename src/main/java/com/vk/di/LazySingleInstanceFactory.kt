/*
 * Wraps an initializer in a LazySingleInstanceDep; installed as the single-instance dependency
 * hook.
 */
package com.vk.di

import com.vk.di.dependency.DiDependency
import com.vk.di.core.LazySingleInstanceDep

internal object LazySingleInstanceFactory : (() -> Any) -> DiDependency<Any> {
    override fun invoke(initializer: () -> Any): DiDependency<Any> =
        LazySingleInstanceDep(initializer)
}
