/*
 * Maps each combined content state in a flow to one separate state, one output per input.
 */
@file:JvmName("ContentStateKt")

package ru.telvenex.schoolboy.ui.common.contentstate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T> Flow<ContentState<T>>.toSeparateStates(): Flow<ContentSeparateState<T>> = map { state ->
    when {
        // Order matters: loading with data yields Refreshing, and loading beats error, so
        // loading=true with an error set gives Loading.
        state.loading && state.data != null -> ContentSeparateState.Refreshing(state.data)
        state.loading -> ContentSeparateState.Loading()
        state.error != null -> ContentSeparateState.Failure(state.error, state.data)
        state.data != null -> ContentSeparateState.Data(state.data)
        else -> throw IllegalStateException("ContentLoadingImpl should not produce such a state: $state.")
    }
}
