// Stand-in for VK SDK classes not in the tree (package com.vk.di.core): called members only.
package com.vk.di.core

import com.vk.di.component.DiComponent

/**
 * A created component in the dependency graph, with the nodes that use it.
 */
class ComponentNode(
    val nodeKey: ComponentNodeKey<*>,
    val component: DiComponent,
) : Node() {
    val consumers = mutableSetOf<Node>()
}
