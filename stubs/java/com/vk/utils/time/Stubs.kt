// Stand-in for VK SDK classes not in the tree (package com.vk.utils.time): called members only.
package com.vk.utils.time

object ServerTimeResolver {
    interface Callback {
        fun onTimeResolvingSuccess(time: Long)

        fun onTimeResolvingFailed()
    }
}
