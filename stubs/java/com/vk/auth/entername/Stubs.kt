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

/** Which name fields the enter-profile screen shows. */
enum class RequiredNameType {
    FIRST_AND_LAST_NAME,
    FULL_NAME,
    WITHOUT_NAME;

    companion object {
        fun getTypeByRequiredFields(requiredFields: List<com.vk.superapp.core.api.models.SignUpField>): RequiredNameType = when {
            com.vk.superapp.core.api.models.SignUpField.FIRST_LAST_NAME in requiredFields -> FIRST_AND_LAST_NAME
            com.vk.superapp.core.api.models.SignUpField.NAME in requiredFields -> FULL_NAME
            else -> WITHOUT_NAME
        }
    }
}
