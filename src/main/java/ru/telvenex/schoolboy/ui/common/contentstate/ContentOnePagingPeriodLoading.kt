/*
 * Defines period-paging commands (previous, next, refresh) alongside an observable stream of
 * paging states.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

import kotlinx.coroutines.flow.Flow

interface ContentOnePagingPeriodLoading<T> {

    val state: Flow<ContentPagingActionState>

    fun loadPrevious(forceLoad: Boolean)

    fun loadNext(forceLoad: Boolean)

    fun refresh(forceLoad: Boolean, loadMode: Boolean = false)
}
