/*
 * Builds a CustomOauthViewProvider from a class name through its no-argument constructor,
 * returning null when an Exception is thrown.
 */
package com.vk.auth.ui

import com.vk.auth.oauth.ui.CustomOauthViewProvider

internal fun customViewProviderFromClassName(className: String): CustomOauthViewProvider? {
    return try {
        Class.forName(className).getConstructor().newInstance() as CustomOauthViewProvider
    } catch (e: Exception) {
        null
    }
}
