/*
 * Bundle keys and URL query fragments that SakCaptchaFragment uses for its arguments and for the
 * captcha image URL.
 */
package com.vk.auth.captcha

internal const val IMAGE_HEIGHT_KEY = "height"

internal const val IMAGE_WIDTH_KEY = "width"

internal const val IMAGE_URL_KEY = "url"

internal const val IMAGE_RATIO_ARG = "ratio"

internal const val IMAGE_WIDTH_ARG = "width"

internal const val REFRESH_ARG = "&refresh=1"

internal const val IS_REFRESH_ENABLED_ARG = "is_refresh_enabled"
