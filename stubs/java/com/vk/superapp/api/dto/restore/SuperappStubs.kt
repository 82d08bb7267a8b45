// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.restore): called members only.
package com.vk.superapp.api.dto.restore

/** The server's answer to confirming an instant sign-in, as its result code. */
class VkRestoreConfirmInstantResult(val code: Int) {
    companion object {
        fun parse(code: Int): VkRestoreConfirmInstantResult = VkRestoreConfirmInstantResult(code)
    }
}
class VkRestoreInstantAuth
