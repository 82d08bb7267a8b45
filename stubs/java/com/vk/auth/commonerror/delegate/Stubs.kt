// Stand-in for VK SDK classes not in the tree (package com.vk.auth.commonerror.delegate): called members only.
package com.vk.auth.commonerror.delegate

import com.vk.auth.uierrors.UiErrorData

/** Shows an API error in the way its strategy picked. */
interface CommonApiErrorViewDelegate {
    fun showError(message: String)

    fun showAlertError(data: UiErrorData.Alert) = showError(data.message)

    fun showFullscreenError(data: UiErrorData.Fullscreen) = showError(data.message)
}

/** Shows an API error beside the input field that caused it; false when it cannot. */
interface InputApiErrorViewDelegate {
    fun showInputError(data: UiErrorData.Input): Boolean
}
