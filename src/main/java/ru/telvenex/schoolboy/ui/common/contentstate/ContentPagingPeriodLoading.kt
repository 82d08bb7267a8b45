package ru.telvenex.schoolboy.ui.common.contentstate

import kotlinx.coroutines.flow.Flow

/**
 * State carries the whole list, and loadMore fetches further periods.
 */
interface ContentPagingPeriodLoading<T> {
    val state: Flow<ContentPagingState<List<T>>>

    fun loadMore(
        forceLoad: Boolean
    )
    fun refresh(
        forceLoad: Boolean,
        loadMode: Boolean = false
    )
}
