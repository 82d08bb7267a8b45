/*
 * Provides the public entry points for obtaining components from a DiContext, plus a deprecated
 * registry of fallback obtainers. The class and key overloads forward to the installed
 * diContextObtainComponentImpl hook and cast its result to T. Registered ObtainComponent observers
 * are consulted in registration order through the shared obtainComponentHolder.
 */
package com.vk.di

import com.vk.di.component.DiComponent
import com.vk.di.component.WithKeyOnlyDiComponent
import com.vk.di.context.DiContext
import com.vk.di.internal.diContextObtainComponentImpl
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Copy-on-write lets registration run while the fold iterates, without a concurrent modification
 * error.
 */
private val obtainObservers = CopyOnWriteArrayList<ObtainComponent>()

private val defaultObtainComponent = object : ObtainComponent {
    // The first non-null result wins, and later observers are not called; with no observers the
    // result is null. With A returning null and B a component, C is never asked.
    override fun <T : DiComponent> obtainDiComponent(kClass: KClass<T>, componentKey: ComponentKey<*>?): T? =
            obtainObservers.fold(null as T?) { componentOrNull, obtainComponent ->
                componentOrNull ?: obtainComponent.obtainDiComponent(kClass, componentKey)
            }
}

/**
 * Always returns the same aggregating instance, so observers added later are still seen.
 */
val obtainComponentHolder: ObtainComponent get() = defaultObtainComponent

@Deprecated("Use factories instead")
fun registerObtainComponent(obtainComponent: ObtainComponent) {
    obtainObservers.add(obtainComponent)
}

@Deprecated(
        message = "Don't use this method. It's unsafe. It doesn't protect you from case, described above, in non-reified version",
        replaceWith = ReplaceWith("obtainComponent(T::class)"),
        level = DeprecationLevel.WARNING
)
/**
 * Forwards the reified type to the KClass overload.
 */
inline fun <reified T : DiComponent> DiContext.obtainComponent(): T =
        obtainComponent(T::class)

/**
 * Passes a null key, and the cast to T is unchecked at runtime.
 */
fun <T : DiComponent> DiContext.obtainComponent(kClass: KClass<T>): T =
        diContextObtainComponentImpl.invoke(this, kClass, null) as T

fun <T : DiComponent> DiContext.obtainComponent(kClass: Class<T>): T =
        obtainComponent(kClass.kotlin)

/**
 * Passes both the key's class and the key, so the lookup is keyed by the pair.
 */
fun <T : WithKeyOnlyDiComponent> DiContext.obtainComponent(componentKey: ComponentKey<T>): T =
        diContextObtainComponentImpl.invoke(this, componentKey.kClass, componentKey) as T

// Overload for key-only components requested by class alone; it does nothing.
fun <T : WithKeyOnlyDiComponent> DiContext.obtainComponent(kClass: KClass<T>) {
}
