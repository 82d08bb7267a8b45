/*
 * Accepts a list item as a category row when it is a StoryFavoriteCategoryEntity; the list and
 * position are ignored.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.story.favorite.StoryFavoriteCategoryEntity

object CategoryIsType : (Any?, MutableList<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: MutableList<Any?>, position: Int): Boolean =
        item is StoryFavoriteCategoryEntity
}
