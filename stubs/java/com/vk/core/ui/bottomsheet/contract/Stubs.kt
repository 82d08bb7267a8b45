// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.bottomsheet.contract): called members only.
package com.vk.core.ui.bottomsheet.contract

import com.vk.core.ui.bottomsheet.ModalBottomSheet

interface ModalDialogInterface {
    /** Told when a sheet has appeared. */
    interface OnShowListener {
        fun onShow(bottomSheet: ModalBottomSheet)
    }
}
