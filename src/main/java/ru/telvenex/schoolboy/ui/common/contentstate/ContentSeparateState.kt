/*
 * Sealed set of exclusive content states, each holding only the data or error that its case needs.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

sealed class ContentSeparateState<T> {
    class Loading<T> : ContentSeparateState<T>()
    /**
     * Failure keeps data next to the error, and that data may be null.
     */
    data class Failure<T>(val error: Throwable, val data: T?) : ContentSeparateState<T>()
    data class Data<T>(val data: T) : ContentSeparateState<T>()
    data class Refreshing<T>(val data: T) : ContentSeparateState<T>()
    class Logout<T> : ContentSeparateState<T>()
}
