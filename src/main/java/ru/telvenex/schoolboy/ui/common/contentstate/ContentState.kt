/*
 * Single snapshot where data, the loading flag and the error are independent, so they may coexist.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

data class ContentState<T>(
    val data: T? = null,
    val loading: Boolean = false,
    val error: Throwable? = null
)
