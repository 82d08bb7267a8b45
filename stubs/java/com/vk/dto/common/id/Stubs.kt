// Stand-in for VK SDK classes not in the tree (package com.vk.dto.common.id): called members only.
package com.vk.dto.common.id

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserId(val value: Long) : Parcelable {
    override fun toString(): String = value.toString()

    companion object {
        @JvmField
        val DEFAULT = UserId(0L)
    }
}
