// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.bottomsheet.contract): called members only.
package com.vk.core.ui.bottomsheet.contract

/** The callbacks of a modal sheet's buttons. */
interface ModalDialogInterface {
    /** Gets the pressed button: DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    fun interface OnClickListener {
        fun onClick(which: Int)
    }
}
