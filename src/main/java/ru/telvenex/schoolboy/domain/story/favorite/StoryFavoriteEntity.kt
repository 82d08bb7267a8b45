package ru.telvenex.schoolboy.domain.story.favorite

import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

/**
 * The stories of one archive category, shown as a grid.
 */
data class StoryFavoriteEntity(
    val feed: List<StoryDetailEntity>
) : RecyclerItem
