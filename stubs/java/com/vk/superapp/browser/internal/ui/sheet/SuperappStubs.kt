// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.ui.sheet): called members only.
package com.vk.superapp.browser.internal.ui.sheet

/** The sheet that asks to confirm a mini app order. */
class VkOrderConfirmSheetDialog {
    interface Callback {
        fun onConfirm(isAutoBuyChecked: Boolean?)
        fun onDismiss()
    }
}

/** The sheet offered when a purchase failed. */
class VkOrderRetryPurchaseSheetDialog {
    interface Callback {
        fun onDismiss()
        fun onContinuePlaying()
        fun onRetry()
    }
}
