/*
 * Sealed base for graph nodes; each node keeps the component nodes it depends on.
 */
package com.vk.di.core

sealed class Node {
    val dependencies = mutableSetOf<ComponentNode>()
}
