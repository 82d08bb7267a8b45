// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.bottomsheet.contract): called members only.
package com.vk.core.ui.bottomsheet.contract

import com.vk.core.ui.bottomsheet.ModalBottomSheet

/** The callbacks of a modal sheet. */
interface ModalDialogInterface {
    /** Gets the pressed button: DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    fun interface OnClickListener {
        fun onClick(which: Int)
    }

    /** Told when a sheet has appeared. */
    interface OnShowListener {
        fun onShow(bottomSheet: ModalBottomSheet)
    }
}
