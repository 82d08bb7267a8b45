/*
 * Selects a row for any StoryDetailEntity item, ignoring the item list and its position.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.story.StoryDetailEntity

object StoryDelegateViewType : Function3<Any?, List<Any>, Int, Boolean> {

    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean =
        item is StoryDetailEntity
}
