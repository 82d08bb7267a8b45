/*
 * Wires the library's internal hooks to concrete implementations once. One ApplicationDiContext
 * and one weak-reference context storage are created, both using the shared obtainComponentHolder.
 * The activity, fragment and view hooks build their contexts through a single factory tied to that
 * application context. Component lookups and lazy dependencies are then routed through the objects
 * defined alongside.
 */
package com.vk.di

import com.vk.di.context.ApplicationDiContext
import com.vk.di.context.DiContext
import com.vk.di.context.DiContextImpl
import com.vk.di.context.WeakRefDiContextStorage
import com.vk.di.context.diContextImpl
import com.vk.di.context.retainedDiContextImpl
import com.vk.di.context.viewDiContextImpl
import com.vk.di.internal.activityDiContextImpl
import com.vk.di.internal.activityRetainedDiContextImpl
import com.vk.di.internal.applicationDiContextImpl
import com.vk.di.internal.componentConsumerWeakRefDiContextImpl
import com.vk.di.internal.diContextConfigureImpl
import com.vk.di.internal.diContextObtainComponentImpl
import com.vk.di.internal.diDependencyNewInstance
import com.vk.di.internal.diDependencySingleInstance
import com.vk.di.internal.fragmentDiContextImpl
import com.vk.di.internal.fragmentRetainedDiContextImpl
import com.vk.di.internal.fragmentViewDiContextImpl

private var initialized = false
internal fun initDiImpl() {
    if (initialized) return
    // Set before wiring, so every later call returns at once and keeps the hooks already
    // installed.
    initialized = true

    val applicationDiContext: ApplicationDiContext = ApplicationDiContext(obtainComponentHolder)
    val contextStorage = WeakRefDiContextStorage(applicationDiContext, obtainComponentHolder)
    // Each call creates a new DiContextImpl built on the same application context and obtainer.
    val ctxFactory: () -> DiContextImpl = { DiContextImpl(applicationDiContext, obtainComponentHolder) }

    diContextConfigureImpl = DiContextConfigurationFactory

    // Every call returns the same application context instance.
    applicationDiContextImpl = { applicationDiContext }
    activityDiContextImpl = { it.diContextImpl(ctxFactory) }
    // The plain and retained variants share one factory and differ only in the extension function
    // used.
    activityRetainedDiContextImpl = { it.retainedDiContextImpl(ctxFactory) }
    fragmentViewDiContextImpl = { it.viewDiContextImpl(ctxFactory) }
    fragmentDiContextImpl = { it.diContextImpl(ctxFactory) }
    fragmentRetainedDiContextImpl = { it.retainedDiContextImpl(ctxFactory) }
    // Consumer contexts come from the single storage created above, not from the factory.
    componentConsumerWeakRefDiContextImpl = { contextStorage.getContextFor(it) }
    // ComponentObtainer casts to DiContextImpl, and the factory above produces exactly that type.
    diContextObtainComponentImpl = ComponentObtainer

    // Both dependency hooks map to the lazy wrappers, one creating new instances and one keeping a
    // single instance.
    diDependencyNewInstance = LazyNewInstanceFactory
    diDependencySingleInstance = LazySingleInstanceFactory
}
