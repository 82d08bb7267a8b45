/*
 * Paging snapshot holding full and page data, page-loading and refreshing flags, and an error.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

data class ContentPagingState<T>(
    val allData: T? = null,
    val pageData: T? = null,
    val loadingPage: Boolean = false,
    val refreshing: Boolean = false,
    val error: Throwable? = null
)
