/*
 * Carries the token, language and theme for a web view; only the language must be present.
 */
package ru.telvenex.schoolboy.domain.profile

data class WebViewParamsData(
    val accessToken: String?,
    val language: String,
    val theme: String?
)
