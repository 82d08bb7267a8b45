@file:JvmName("FlowExtensionsKt")

package ru.telvenex.schoolboy.util

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sets the value only when it differs from the current one, so an equal value keeps the instance
 * already held.
 */
fun <T> MutableStateFlow<T>.setValueAsUnique(value: T) {
    if (this.value != value) {
        this.value = value
    }
}

/**
 * The extension compiles to the same setValueAsUnique signature. This JVM name keeps them apart
 * for Java.
 */
@JvmName("setValueAsUniqueOf")
fun <T> setValueAsUnique(flow: MutableStateFlow<T>, value: T) = flow.setValueAsUnique(value)
