// Stand-in for VK SDK classes not in the tree (package com.vk.common.api.generated): called members only.
package com.vk.common.api.generated

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The Gson that the generated services read their answers with. */
object GsonHolder {
    val gson: Gson by lazy { GsonBuilder().create() }
}
