/*
 * Plain data holder: sid, a nullable code and two boolean flags, with data-class equality.
 */
package com.vk.superapp.api.dto.auth

data class EcosystemCheckOtpRequest(
    val sid: String,
    val code: String?,
    val forceRemoveAccessToken: Boolean,
    val isCodeAutocomplete: Boolean
)
