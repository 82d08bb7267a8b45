/*
 * Configures the code input through the delegate for each incoming code state, and remembers the
 * last state it saw. When a different state arrives, it clears the typed code and shows the
 * keyboard again. The state is recorded only after both steps, so each call compares against the
 * state from the previous call.
 */
package com.vk.auth.verification.otp.method_selector.controllers

import com.vk.auth.verification.base.delegates.CodeViewDelegate
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.base.states.MethodSelectorCodeState

class MethodSelectorEditTextsController(private val codeViewDelegate: CodeViewDelegate) {

    private var lastCodeState: BaseCodeState? = null

    fun updateEditTextsByState(codeState: BaseCodeState) {
        when (codeState) {
            is MethodSelectorCodeState.Reserve,
            is MethodSelectorCodeState.AppGenerator -> codeViewDelegate.changeEditText(false, codeState.digitsCount)
            is MethodSelectorCodeState.Loading -> codeViewDelegate.updateVisibility(true, false)
            is MethodSelectorCodeState -> codeViewDelegate.changeEditText(true, codeState.digitsCount)
            is CodeState -> Unit
        }
        val lastCodeState = this.lastCodeState
        // On the first call there is no previous state, so nothing is cleared. Repeating an equal
        // state leaves the typed code and the keyboard untouched.
        if (lastCodeState != null && lastCodeState != codeState) {
            codeViewDelegate.setCode("")
            codeViewDelegate.showKeyboard()
        }
        this.lastCodeState = codeState
    }
}
