/*
 * Caches the dependency through a weak reference. After it is garbage collected, getDependency
 * returns null and the next read rebuilds it.
 */
package com.vk.di.core

import java.lang.ref.WeakReference

class LazyReferenceCountDep<Dep : Any>(initializer: () -> Dep) : LazyDep<Dep, WeakReference<Dep>>(initializer) {

    override fun getDependency(): Dep? = memory?.get()

    override fun createMemory(dep: Dep): WeakReference<Dep> = WeakReference(dep)
}
