/*
 * Base for lazily created dependencies. Reading value first asks the subclass for a cached
 * instance. On a miss, it builds the dependency under a lock and stores it through createMemory.
 * The three factory functions choose the caching policy.
 */
package com.vk.di.core

import com.vk.di.dependency.DiDependency
import kotlin.jvm.Volatile

abstract class LazyDep<Dep : Any, Holder>(
    protected val initializer: () -> Dep,
) : DiDependency<Dep> {

    @Volatile
    protected var memory: Holder? = null

    protected abstract fun createMemory(dep: Dep): Holder

    protected abstract fun getDependency(): Dep?

    override val value: Dep get() {
        getDependency()?.let {
            return it
        }
        // The second lookup inside the lock stops two threads that both missed from each running
        // the initializer.
        synchronized(this) {
            getDependency()?.let {
                return it
            }
            val dep = initializer()
            val memory = createMemory(dep)
            this.memory = memory
            return dep
        }
    }
}

fun <Dep : Any> lazyDep(initializer: () -> Dep): LazyDep<Dep, *> = LazySingleInstanceDep(initializer)

fun <Dep : Any> newInstanceDep(initializer: () -> Dep): LazyDep<Dep, *> = LazyNewInstanceDep(initializer)

@Deprecated("Are you sure you need it?", replaceWith = ReplaceWith(""))
fun <Dep : Any> refCountDep(initializer: () -> Dep): LazyDep<Dep, *> = LazyReferenceCountDep(initializer)
