// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.method_selection.impl): called members only.
package com.vk.auth.verification.method_selection.impl

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.vk.auth.verification.method_selection.api.MethodSelectorAdditionalData
import com.vk.auth.verification.method_selection.api.MethodSelectorCallback

/** The sheet that lists the other ways to get a code; the stand-in account has none to list. */
class MethodSelectorBottomSheetFragment : DialogFragment() {
    internal var callback: MethodSelectorCallback? = null
    internal var additionalData: MethodSelectorAdditionalData? = null

    companion object {
        fun show(fm: FragmentManager, callback: MethodSelectorCallback, additionalData: MethodSelectorAdditionalData) {
            MethodSelectorBottomSheetFragment().also {
                it.callback = callback
                it.additionalData = additionalData
            }.show(fm, "MethodSelector")
        }
    }
}
