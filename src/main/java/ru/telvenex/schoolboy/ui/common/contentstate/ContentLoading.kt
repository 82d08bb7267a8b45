/*
 * Exposes a stream of content states with load and refresh triggers.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

import kotlinx.coroutines.flow.Flow

interface ContentLoading<T> {

    val state: Flow<ContentState<T>>

    fun load()
    fun refresh()
}
