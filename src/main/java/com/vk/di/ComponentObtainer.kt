/*
 * Obtains a component by casting the context to DiContextImpl and asking it for the node keyed by
 * the component class plus an optional component key.
 */
package com.vk.di

import com.vk.di.component.DiComponent
import com.vk.di.context.DiContext
import com.vk.di.context.DiContextImpl
import com.vk.di.core.ComponentNodeKey
import kotlin.reflect.KClass

internal object ComponentObtainer : (DiContext, KClass<out DiComponent>, ComponentKey<*>?) -> DiComponent {
    /**
     * The context must be a DiContextImpl; any other DiContext implementation makes the cast throw
     * ClassCastException.
     */
    override fun invoke(diContext: DiContext, kClass: KClass<out DiComponent>, componentKey: ComponentKey<*>?): DiComponent =
        (diContext as DiContextImpl).obtainComponent(ComponentNodeKey(kClass, componentKey))
}
