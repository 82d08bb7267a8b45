/*
 * Claims a list item for the favorite story row when it is a StoryFavoriteEntity, ignoring the
 * list and position.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.story.favorite.StoryFavoriteEntity

object FavoriteStoryIsType : (Any?, MutableList<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: MutableList<Any?>, position: Int): Boolean =
        item is StoryFavoriteEntity
}
