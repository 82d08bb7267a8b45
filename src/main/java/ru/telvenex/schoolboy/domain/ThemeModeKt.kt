/*
 * Turns theme tag strings into theme names through one String extension.
 */
@file:JvmName("ThemeModeKt")

package ru.telvenex.schoolboy.domain

private const val AUTO_TAG = "-1"

private const val LIGHT_TAG = "0"

private const val DARK_TAG = "1"

private const val LIGHT_THEME = "light"

private const val DARK_THEME = "dark"


/**
 * The auto tag "-1" and any unknown tag give null.
 */
fun String.toValueFromTag(): String? = when (this) {
    LIGHT_TAG -> LIGHT_THEME
    DARK_TAG -> DARK_THEME
    else -> null
}
