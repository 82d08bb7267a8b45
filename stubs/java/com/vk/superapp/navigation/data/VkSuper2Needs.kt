// Stand-in for VK's SDK (not served): com.vk.superapp.navigation.data, the share types that the superapp browser reports.
package com.vk.superapp.navigation.data

/** Where a mini app was shared to, by its bridge name. */
enum class AppShareType(val value: String) {
    MESSAGE("message"),
    QR("qr"),
    OTHER("other"),
    COPY_LINK("copy_link"),
    STORY("story"),
    POST("post"),
    CREATE_CHAT("create_chat"),
    WALL("wall"),
}
