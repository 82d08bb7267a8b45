/*
 * Extends AuthView with a callback reporting whether authentication completed.
 */
package com.vk.auth.oauth

import com.vk.auth.base.AuthView

interface ActivityDelegateView : AuthView {
    fun onFinish(isAuthCompleted: Boolean)
}
