/*
 * Declares a paged loader that publishes its loading states as a Flow and offers refresh and
 * load-more triggers.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

import kotlinx.coroutines.flow.Flow

interface ContentPagingOffsetLoading<T> {
    val state: Flow<ContentPagingActionState>
    fun refresh(
        forceLoad: Boolean,
        loadMode: Boolean = false,
    )
    fun loadMore(
        forceLoad: Boolean,
    )
}
