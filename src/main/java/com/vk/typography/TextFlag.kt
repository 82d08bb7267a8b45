/*
 * Bit flags that callers combine into the Int mask passed to the setFont overloads.
 */
package com.vk.typography

enum class TextFlag(val flag: Int) {
    DO_NOT_CHANGE_SIZE(1 shl 1)
}
