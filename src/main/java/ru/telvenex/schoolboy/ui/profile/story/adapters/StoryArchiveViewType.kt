/*
 * Selects the archive row for any StoryArchiveEntity item, ignoring the list and position.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.story.StoryArchiveEntity

object StoryArchiveViewType : Function3<Any?, List<Any>, Int, Boolean> {

    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean =
        item is StoryArchiveEntity
}
