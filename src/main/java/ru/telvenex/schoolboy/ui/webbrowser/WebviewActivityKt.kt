@file:JvmName("WebviewActivityKt")

package ru.telvenex.schoolboy.ui.webbrowser

/**
 * These keys are public so callers can build the Intent extras for this screen.
 */
const val EXTRA_TITLE = "EXTRA_TITLE"
const val EXTRA_URL = "EXTRA_URL"
const val EXTRA_COOKIE = "EXTRA_COOKIE"
const val EXTRA_FILES_IS_ENABLE = "EXTRA_FILES_IS_ENABLE"
private const val MP4_FILE_EXTENSION = "mp4"
private const val JPG_FILE_EXTENSION = "jpg"
private const val ALL_TYPES_FILE = "*/*"
private const val FILE_EXTENSION_SEPARATOR = "."
private const val JS_NAME_INTERFACE = "AndroidBridge"
/**
 * Scrolls the focused element to the centre of the screen; nothing happens when no element is
 * focused.
 */
private const val SCROLL_ACTIVE_ELEMENT_INTO_VIEW = "if (document.activeElement) { " +
        "document.activeElement.scrollIntoView({" +
        "behavior: \"smooth\"" +
        ", block: \"center\"" +
        ", inline: \"nearest\"" +
        "}); }"
private const val COOKIE_SEPARATOR = ";"
private const val AUTH_ESIA = "esia"
private const val PARAMS_ERROR = "error"
private const val PACKAGE = "package:"
private const val DOWNLOAD_FILE = "downloadfile"
private const val LOCATION_PERMISSION_REQUEST_CODE = 1
/**
 * The leading dot matches the domain and all its subdomains in cookie and host checks.
 */
private const val MOS_RU_DOMAIN = ".mos.ru"
private const val TATAR_RU_DOMAIN = ".tatar.ru"
