package ru.telvenex.schoolboy.domain.story.favorite

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

/**
 * The "more" row under a category of the archive that has stories not loaded yet.
 */
data class MoreStories(
    val countLoadedStories: Int,
    val idCategory: Int
) : RecyclerItem
