// Stand-in for VK SDK classes not in the tree (package com.vk.stat.builder): called members only.
package com.vk.stat.builder

import com.vk.stat.Stat
import com.vk.stat.model.StatEvent

/**
 * Builds one stat event; build() gives null while a required field is missing.
 */
abstract class BaseEventBuilder<T : StatEvent>(val important: Boolean) {

    var saveState = false
        private set

    fun isSaveState(saveState: Boolean) {
        this.saveState = saveState
    }

    protected fun <F> F?.nonNullField(): F? = this

    abstract fun build(): T?

    fun buildAndSend() {
        build()?.let(Stat::send)
    }
}
