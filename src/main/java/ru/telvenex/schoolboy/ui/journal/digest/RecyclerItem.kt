/*
 * Sealed list item types; the one card variant has two optional text fields.
 */
package ru.telvenex.schoolboy.ui.journal.digest

sealed class RecyclerItem {
    data class DigestCardItem(
        val title: String,
        val imageUrl: String,
        val description: String?,
        val motivation: String?,
    ) : RecyclerItem()
}
