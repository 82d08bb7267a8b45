/*
 * Builds the dependency once, then returns that same stored instance.
 */
package com.vk.di.core

class LazySingleInstanceDep<Dep : Any>(initializer: () -> Dep) : LazyDep<Dep, Dep>(initializer) {

    override fun getDependency(): Dep? = memory

    override fun createMemory(dep: Dep): Dep = dep
}
