/*
 * Resolves components for a context. Each request first tries the legacy lookup, and only on a
 * miss asks the owning context for a component node, then records that node. Both public overloads
 * take the same path and differ only in whether the key carries a ComponentKey.
 */
package com.vk.di.core

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.component.WithKeyOnlyDiComponent
import com.vk.di.component.factory.DiComponentProvider
import com.vk.di.context.DiContextImpl
import kotlin.reflect.KClass

class DiComponentProviderImpl(private val diContextImpl: DiContextImpl) : DiComponentProvider {
    /**
     * Only nodes found through the node path are added here; legacy hits are not. A list keeps
     * repeats, so the same node can appear more than once.
     */
    val obtainedComponentNodes = mutableListOf<ComponentNode>()

    @Deprecated("Usage is not allowed", replaceWith = ReplaceWith(""))
    override fun <C : WithKeyOnlyDiComponent> obtainComponent(kClass: KClass<C>) {
        super.obtainComponent(kClass)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <C: DiComponent> obtainComponent(kClass: KClass<C>): C {
        val key = ComponentNodeKey(kClass)
        @Suppress("DEPRECATION")
        val legacyComponent = diContextImpl.legacyGetComponent(key)
        if (legacyComponent != null) {
            return legacyComponent as C
        }
        // The node comes from whatever context ownerContextOf returns for this key, which may
        // differ from diContextImpl.
        val componentNode = diContextImpl.ownerContextOf(key).getComponentNode(key)
        obtainedComponentNodes.add(componentNode)
        return componentNode.component as C
    }

    @Suppress("UNCHECKED_CAST")
    override fun <C: WithKeyOnlyDiComponent> obtainComponent(componentKey: ComponentKey<C>): C {
        // The ComponentKey is part of this data-class key, so one class used with different keys
        // resolves to different nodes.
        val key = ComponentNodeKey(componentKey.kClass, componentKey)
        @Suppress("DEPRECATION")
        val legacyComponent = diContextImpl.legacyGetComponent(key)
        if (legacyComponent != null) {
            return legacyComponent as C
        }
        val node = diContextImpl.ownerContextOf(key).getComponentNode(key)
        obtainedComponentNodes.add(node)
        return node.component as C
    }
}
