/*
 * Sets a container's bottom padding to 12dp while the keyboard is open and 16dp once it closes; a
 * null container is ignored.
 */
package com.vk.auth.utils

import android.view.View
import com.vk.core.extensions.setPaddingBottom
import com.vk.core.util.Screen

internal class BottomPaddingKeyboardObserver(private val containerView: View?) : KeyboardController.Observer {

    override fun onKeyboardOpened(height: Int) {
        containerView?.setPaddingBottom(Screen.dp(12))
    }

    override fun onKeyboardClosed() {
        containerView?.setPaddingBottom(Screen.dp(16))
    }
}
