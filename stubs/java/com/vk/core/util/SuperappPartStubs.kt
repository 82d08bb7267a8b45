// Stand-in for VK SDK classes not in the tree (package com.vk.core.util): called members only.
package com.vk.core.util

import org.json.JSONArray

fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun Collection<*>.toJSONArray(): JSONArray = JSONArray(this)

/** Something shown that can be taken away. */
interface Dismissable {
    fun dismiss()
}
