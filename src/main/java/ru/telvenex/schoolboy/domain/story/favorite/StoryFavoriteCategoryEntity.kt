package ru.telvenex.schoolboy.domain.story.favorite

import ru.telvenex.schoolboy.data.network.model.Category
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

/**
 * Header of a category in the story archive. Only a header shown for a chosen filter (isSelect
 * false) offers to clear that filter.
 */
data class StoryFavoriteCategoryEntity(
    val category: Category?,
    val storiesCount: Int,
    val isSelect: Boolean = true
) : RecyclerItem {
    /**
     * Same value as isSelect under a view-facing name; true hides the clear-filter action.
     */
    val isClearFilterGone: Boolean
        get() = isSelect
}
