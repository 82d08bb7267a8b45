// Stand-in for VK SDK classes not in the tree (package com.vk.auth.satauth): called members only.
package com.vk.auth.satauth

import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.VkAlertData

/** The error dialog's only button closes it; nothing else follows. */
internal class ShowErrorDialogListener : SuperappUiRouterBridge.OnAlertClickCallback {
    override fun onItemSelected(data: VkAlertData.Action) = Unit
}
