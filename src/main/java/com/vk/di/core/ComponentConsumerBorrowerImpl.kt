/*
 * Holds a lock object that is shared with the parent holder when one is passed, and is a new
 * object otherwise.
 */
package com.vk.di.core

import com.vk.di.api.ComponentConsumerHolder

@Deprecated(message = "Use component factories")
class ComponentConsumerBorrowerImpl(parentBorrower: ComponentConsumerHolder? = null) : ComponentConsumerHolder() {
    override val lock: Any = parentBorrower?.let { it.lock } ?: Any()
}
