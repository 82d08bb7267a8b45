// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk): called members only.
package com.vk.api.sdk

/** The VK host the API goes to. */
object VKHost {
    const val DEFAULT_HOST = "vk.com"

    @get:JvmName("host")
    @set:JvmName("host")
    var host: String = DEFAULT_HOST

    fun getHost(): String = host

    fun setHost(host: String) {
        this.host = host
    }

    fun isDefault(): Boolean = host == DEFAULT_HOST
}
