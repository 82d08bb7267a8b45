/*
 * Wraps an initializer in a LazyNewInstanceDep; installed as the new-instance dependency hook.
 */
package com.vk.di

import com.vk.di.dependency.DiDependency
import com.vk.di.core.LazyNewInstanceDep

internal object LazyNewInstanceFactory : (() -> Any) -> DiDependency<Any> {
    override fun invoke(initializer: () -> Any): DiDependency<Any> =
        LazyNewInstanceDep(initializer)
}
