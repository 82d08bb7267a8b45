/*
 * Declares a period-based paging contract and factory functions that build paging loaders from a
 * scope, an updates flow and an onLoadMore callback. Each factory passes its arguments
 * positionally to a concrete implementation, so argument order must match each constructor.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.notifications.Page

/**
 * Offers the same loadMore and refresh calls as the offset loader, but its state carries
 * ContentPagingState of the item list.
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

/**
 * Returns the period implementation typed as ContentPagingOffsetLoading. It passes daysStep ahead
 * of countLoadedNextPeriod, following the constructor's order rather than this parameter list.
 */
fun <T> ContentPagingPeriodLoading(
    scope: CoroutineScope,
    updatesFlow: Flow<List<T>>,
    reverse: Boolean,
    startPeriod: Period? = null,
    countLoadedNextPeriod: Int = 0,
    daysStep: Long = 7L,
    onLoadMore: suspend (Period) -> Unit
): ContentPagingOffsetLoading<T> = ContentPagingPeriodLoadingImpl(
    scope,
    updatesFlow,
    reverse,
    startPeriod,
    daysStep,
    countLoadedNextPeriod,
    onLoadMore
)

/**
 * When the caller omits it, offset defaults to 7 here, not to the class default DEFAULT_STEP of
 * 10.
 */
fun <T> ContentPagingOffsetLoading(
    scope: CoroutineScope,
    updatesFlow: Flow<List<T>>,
    page: Page? = null, offset: Long = 7L,
    onLoadMore: suspend (Page) -> Unit
): ContentPagingOffsetLoading<T> = ContentPagingPageLoadingImpl(
    scope,
    updatesFlow,
    page,
    offset,
    onLoadMore
)

fun <T> ContentOnePagingPeriodLoading(
    scope: CoroutineScope,
    updatesFlow: Flow<List<T>>,
    reverse: Boolean,
    startPeriod: Period? = null,
    daysStep: Long = 7L,
    onLoadMore: suspend (Period) -> Unit
): ContentOnePagingPeriodLoading<T> = ContentOnePagingPageLoadingImpl(
    scope,
    updatesFlow,
    reverse,
    startPeriod,
    daysStep,
    onLoadMore
)
