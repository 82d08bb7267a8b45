/*
 * Switches a window's soft-input mode for a while and returns a closer that puts back the mode
 * read beforehand.
 */
package ru.telvenex.schoolboy.util

import android.view.Window

fun Window.enableSoftInputMode(mode: SoftInputMode): AutoCloseable {
    val initialMode = attributes.softInputMode
    setSoftInputMode(mode)
    return AutoCloseable {
        setSoftInputMode(initialMode)
    }
}

fun Window.setSoftInputMode(mode: SoftInputMode) {
    setSoftInputMode(mode.value)
}
