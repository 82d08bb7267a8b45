/*
 * Lists the theme choices, each with a string tag: -1, 0 or 1.
 */
package ru.telvenex.schoolboy.domain

enum class ThemeMode(val tag: String) {
    AUTO("-1"),
    LIGHT("0"),
    DARK("1")
}
