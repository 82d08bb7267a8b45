/*
 * Never caches: getDependency always returns a new instance, so every read of value calls the
 * initializer and skips the lock.
 */
package com.vk.di.core

class LazyNewInstanceDep<Dep : Any>(initializer: () -> Dep) : LazyDep<Dep, Dep>(initializer) {

    override fun createMemory(dep: Dep): Dep = initializer()

    override fun getDependency(): Dep = initializer()
}
