/*
 * Holds the URL scheme, path and query parameter names used for restore links.
 */
package com.vk.auth.restore

object RestoreConstants {
    const val DEFAULT_URL_SCHEME = "https"
    const val DEFAULT_URL_PATH = "restore"
    const val PARAM_NAME_LOGIN = "login"
    const val PARAM_NAME_DEEPLINK_HASH = "h"
    const val PARAM_NAME_RESTORE_NAV = "restore_nav"
}
