/*
 * Encodes bytes as single-line URL-safe Base64 without padding, for PKCE values.
 */
@file:JvmName("Base64HelperKt")

package com.vk.auth.oauth.secure.helper

import android.util.Base64

fun toBase64Pkce(bytes: ByteArray): String =
    Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP)
