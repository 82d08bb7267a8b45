// Stand-in for VK SDK classes not in the tree (package com.vk.auth.commonerror.error.common): called members only.
package com.vk.auth.commonerror.error.common

import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate

/** A failed request's error with the view delegates that can show it. */
open class CommonApiError(
    val error: Throwable,
    private val delegate: CommonApiErrorViewDelegate? = null,
    private val inputDelegate: InputApiErrorViewDelegate? = null,
) {
    val message: String get() = error.message.orEmpty()

    /** Shows the error through the view delegate, or runs the fallback when there is none. */
    fun show(fallbackMessageClickListener: (() -> Unit)? = null) {
        val viewDelegate = delegate
        if (viewDelegate != null) viewDelegate.showError(message) else fallbackMessageClickListener?.invoke()
    }
}

/** The error of a request that no screen gave its own error handling. */
class FallbackApiError(error: Throwable) : CommonApiError(error)
