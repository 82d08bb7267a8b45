package ru.telvenex.schoolboy.domain.story.favorite

/**
 * A category chip of the story archive filter.
 */
data class FilterCategoryEntity(
    val id: Int,
    val title: String,
    val isSelect: Boolean
)
