// Stand-in for VK SDK classes not in the tree (package com.vk.common.list): called members only.
package com.vk.common.list

import androidx.recyclerview.widget.RecyclerView

/**
 * A list row: its layout is its view type.
 */
interface RecyclerItem {
    val viewType: Int

    val itemId: Long get() = RecyclerView.NO_ID
}
