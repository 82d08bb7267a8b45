/*
 * Text-change callback that ignores the typed text and hides the fragment's name error.
 */
package com.vk.auth.entername

internal class HideNameErrorAction(
        private val fragment: EnterProfileFragment
) : (CharSequence) -> Unit {

    override fun invoke(s: CharSequence) {
        fragment.hideNameError()
    }

}
