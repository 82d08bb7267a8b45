// Stand-in for VK SDK classes not in the tree (package com.vk.auth.entername): called members only.
package com.vk.auth.entername

import androidx.fragment.app.Fragment

/** The enter-profile screen as its presenter sees it. */
interface EnterProfileView {
    fun showError(error: EnterProfileContract.ErrorType)
}

/** The presenter of the enter-profile screen: holds the attached view. */
open class EnterProfilePresenter {
    var view: EnterProfileView? = null
}

/** The enter-profile screen. */
open class EnterProfileFragment : Fragment() {
    open fun hideNameError() = Unit
}
