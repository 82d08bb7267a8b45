/*
 * Holds the token, language and theme for a web view, copied field for field from the domain
 * WebViewParamsData.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab

import ru.telvenex.schoolboy.domain.profile.WebViewParamsData

data class WebViewParams(
    val accessToken: String?,
    val language: String,
    val theme: String?
)

fun WebViewParamsData.toWebViewParams() = WebViewParams(
    accessToken = accessToken,
    language = language,
    theme = theme,
)
