/*
 * Maps node keys to graph nodes and, through its companion, links consumers to the component nodes
 * they depend on. The map has no synchronization of its own.
 */
package com.vk.di.core

class Nodes {
    private val keyToNodeMap =  mutableMapOf<NodeKey, Node>()

    fun addNode(key: NodeKey, node: Node) {
        // An existing entry for an equal key is replaced.
        keyToNodeMap[key] = node
    }

    fun getNode(key: NodeKey): Node? {
        return keyToNodeMap[key]
    }

    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
    inline fun getOrAddNode(key: NodeKey, defaultValue: () -> Node): Node {
        return keyToNodeMap.getOrPut(key, defaultValue)
    }

    fun removeNode(key: NodeKey) {
        keyToNodeMap.remove(key)
    }

    companion object {
        /**
         * Updates both sides, so the consumer's dependencies and the dependency's consumers stay
         * in step.
         */
        fun attachConsumerToDependency(consumer: Node, dependency: ComponentNode) {
            dependency.consumers.add(consumer)
            consumer.dependencies.add(dependency)
        }

        fun detachConsumerFromDependency(consumer: Node, dependency: ComponentNode) {
            dependency.consumers.remove(consumer)
            consumer.dependencies.remove(dependency)
        }
    }

}
