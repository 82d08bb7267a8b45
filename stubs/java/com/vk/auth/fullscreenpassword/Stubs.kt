// Stand-in for VK SDK classes not in the tree (package com.vk.auth.fullscreenpassword): called members only.
package com.vk.auth.fullscreenpassword

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the full-screen password step is for and what it allows. */
@Parcelize
data class FullscreenPasswordData(
    val login: String,
    val isLoginPhone: Boolean = false,
    val sid: String = "",
    val isSignUp: Boolean = false,
    val canLogin: Boolean = true,
    val needPasswordInsteadOfOAuth: Boolean = false,
    val useMethodSelectorFlow: Boolean = false,
    val allowBackAction: Boolean = true,
    val canApplyNewPassword: Boolean = false,
    val canRestorePassword: Boolean = true,
    val hasAlternativeServices: Boolean = false,
    val hasSuggestPassword: Boolean = false,
    val isLoginRestoreAllowed: Boolean = true,
    val confirmAnotherWay: Boolean = false,
) : Parcelable
