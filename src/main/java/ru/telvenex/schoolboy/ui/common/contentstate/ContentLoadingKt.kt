/*
 * Builds a ContentLoadingImpl behind a function named like the interface, so callers write
 * ContentLoading(scope, updatesFlow, onRefresh) as if calling a constructor.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

fun <T> ContentLoading(
    scope: CoroutineScope,
    updatesFlow: Flow<T>,
    onRefresh: suspend () -> Unit,
): ContentLoading<T> = ContentLoadingImpl(
    scope = scope,
    updatesFlow = updatesFlow,
    onRefresh = onRefresh
)
