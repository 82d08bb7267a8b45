/*
 * Shows the method selector by handing the fragment manager, the callback and the extra data to
 * MethodSelectorBottomSheetFragment.show. It returns nothing, so any result comes back through the
 * callback.
 */
package com.vk.auth.verification.method_selection.impl

import androidx.fragment.app.FragmentManager
import com.vk.auth.verification.method_selection.api.MethodSelectorAdditionalData
import com.vk.auth.verification.method_selection.api.MethodSelectorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorRouter

internal class MethodSelectorRouterImpl : MethodSelectorRouter {

    override fun showSelector(
        fm: FragmentManager,
        callback: MethodSelectorCallback,
        additionalData: MethodSelectorAdditionalData,
    ) {
        MethodSelectorBottomSheetFragment.show(fm, callback, additionalData)
    }

}
