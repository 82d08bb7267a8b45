/*
 * Lets a caller drive one code input field: text, focus, enabled state, error background and view.
 */
package com.vk.auth.verification.base.ui

import android.view.View

interface InputController {

    val view: View

    fun isNotEmpty(): Boolean

    fun requestFocus(): Boolean

    fun setEnabled(isEnabled: Boolean)

    fun setFocus(): Boolean

    fun setShowError(show: Boolean)

    fun setText(text: String)
}
