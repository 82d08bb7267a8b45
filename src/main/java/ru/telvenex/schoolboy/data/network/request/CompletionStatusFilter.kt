/*
 * Three completion filters: no filtering, only completed items, or only items that are not
 * completed.
 */
package ru.telvenex.schoolboy.data.network.request

enum class CompletionStatusFilter {
    ALL,
    COMPLETED,
    NOT_COMPLETED
}
