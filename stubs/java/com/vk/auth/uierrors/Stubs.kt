// Stand-in for VK SDK classes not in the tree (package com.vk.auth.uierrors): called members only.
package com.vk.auth.uierrors

import com.vk.auth.commonerror.error.api.ApiRawError

/** What an error screen, alert or input hint shows for an API error. */
sealed class UiErrorData {
    abstract val message: String
    abstract val rawError: ApiRawError

    data class Alert(override val message: String, val title: String, override val rawError: ApiRawError) : UiErrorData()

    data class Fullscreen(override val message: String, val title: String, override val rawError: ApiRawError) : UiErrorData()

    data class Input(override val message: String, override val rawError: ApiRawError) : UiErrorData()
}
