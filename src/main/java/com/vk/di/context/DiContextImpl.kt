/*
 * Components live as nodes in a dependency graph held by the root context. obtainComponent first
 * asks the legacy holder; otherwise, under a lock on rootContext, it gets or creates the
 * component's node in the owner context and links this context's own node as its consumer. A new
 * component's factory gets a fresh provider, and each component that provider obtained becomes a
 * dependency edge. onCleared removes this context's node and recursively drops components left
 * without consumers.
 */
package com.vk.di.context

import com.vk.di.ObtainComponent
import com.vk.di.component.DiComponent
import com.vk.di.component.PermanentDiComponent
import com.vk.di.component.factory.DiComponentFactoryWrapper
import com.vk.di.core.ComponentNode
import com.vk.di.core.ComponentNodeKey
import com.vk.di.core.DiComponentProviderImpl
import com.vk.di.core.DiContextNode
import com.vk.di.core.DiContextNodeKey
import com.vk.di.core.Nodes
import kotlin.reflect.KClass

/**
 * Основное назначение - принятие решения о том, в контексте какого DiContext нужно получить искомый компонент,
 * в зависимости от типа зависимости и положения в иерархии DiContext.
 *
 * @property obtainComponentHolder - Это легаси способ получения компонента, константный в контексте.
 */
open class DiContextImpl(
    applicationDiContext: ApplicationDiContext?,
    private val obtainComponentHolder: ObtainComponent,
) : DiContext {
    /**
     * Контекст, в котором происходит фактическое хранение компонентов.
     */
    private val rootContext: DiContextImpl = applicationDiContext ?: this

    /**
     * Recomputed on each access: it gets or re-adds the node keyed by this context in this
     * context's own graph.
     */
    private val selfNode: DiContextNode
        get() {
            val key = DiContextNodeKey(this)
            return nodes.getOrAddNode(key) { DiContextNode(key, this@DiContextImpl) } as DiContextNode
        }

    private val nodes = Nodes()

    private fun removeSelfNode() {
        // Iterates over a snapshot, since the links are changed while detaching.
        for (dependencyNode in HashSet(selfNode.dependencies)) {
            Nodes.detachConsumerFromDependency(selfNode, dependencyNode)
            ownerContextOf(dependencyNode.nodeKey).releaseIfUnused(dependencyNode)
        }
        nodes.removeNode(selfNode.nodeKey)
    }

    /**
     * Returns the cached node when present; otherwise runs the factory and wires the new node into
     * the graph.
     */
    fun getComponentNode(componentNodeKey: ComponentNodeKey<*>): ComponentNode {
        (nodes.getNode(componentNodeKey) as? ComponentNode)?.let { return it }

        // создание компонента
        val factoryWrapper = getFactoryWrapper(componentNodeKey)
        val provider = DiComponentProviderImpl(this)
        val component = factoryWrapper.createComponent(provider, componentNodeKey.componentKey)

        // регистрация нового узла
        val newNode = ComponentNode(componentNodeKey, component)
        nodes.addNode(componentNodeKey, newNode)

        // создание связей
        for (obtainedDependency in provider.obtainedComponentNodes) {
            Nodes.attachConsumerToDependency(newNode, obtainedDependency)
        }

        // Если компонент permanent, то привязываем компонент к контексту.
        if (component is PermanentDiComponent) {
            // Permanent components get the owner context's node as a consumer, so they stay until
            // that context is cleared.
            Nodes.attachConsumerToDependency(selfNode, newNode)
        }

        return newNode
    }

    /**
     * Старая реализация get(), с управлением через чужой менеджер.
     */
    fun legacyGetComponent(componentNodeKey: ComponentNodeKey<*>): DiComponent? {
        return obtainComponentHolder.obtainDiComponent(
            componentNodeKey.kClass,
            componentNodeKey.componentKey,
        )
    }

    fun <C : DiComponent> obtainComponent(componentNodeKey: ComponentNodeKey<C>): C {
        // Components from the legacy holder bypass the graph and are never released by onCleared.
        legacyGetComponent(componentNodeKey)?.let { return it as C }
        val ownerContext = ownerContextOf(componentNodeKey)
        // One monitor for all contexts sharing a root serializes every graph change. The consumer
        // link keeps the component until this context is cleared.
        val componentNode = synchronized(rootContext) {
            ownerContext.getComponentNode(componentNodeKey)
                .also { Nodes.attachConsumerToDependency(selfNode, it) }
        }
        return componentNode.component as C
    }

    fun onCleared() {
        synchronized(this@DiContextImpl.rootContext) {
            removeSelfNode()
        }
    }

    /**
     * Always the root, whatever the key, so every component node is stored in the root graph.
     */
    fun ownerContextOf(componentNodeKey: ComponentNodeKey<*>): DiContextImpl = rootContext

    /**
     * Lookup reads only the root's map, so a factory registered here is found only when this
     * context is the root.
     */
    fun <C : DiComponent> registerComponentFactory(kClass: KClass<C>, factory: DiComponentFactoryWrapper) {
        factories[kClass] = factory
    }

    /** Удаляет узел и освобождает его зависимости, если у узла не осталось потребителей. */
    private fun releaseIfUnused(node: ComponentNode) {
        // Recurses through dependencies: if A depends on B and B on C, releasing unused A rechecks
        // B, and if B is then unused, C.
        if (node.consumers.isEmpty()) {
            for (dependency in HashSet(node.dependencies)) {
                Nodes.detachConsumerFromDependency(node, dependency)
                ownerContextOf(dependency.nodeKey).releaseIfUnused(dependency)
            }
            nodes.removeNode(node.nodeKey)
        }
    }

    /**
     * Фабрики компонентов, зарегистрированные в этом контексте.
     */
    private val factories = mutableMapOf<KClass<*>, DiComponentFactoryWrapper>()

    private fun getFactoryWrapper(key: ComponentNodeKey<*>): DiComponentFactoryWrapper {
        return rootContext.factories[key.kClass] ?: error("No factory registered for ${key.kClass}")
    }
}
