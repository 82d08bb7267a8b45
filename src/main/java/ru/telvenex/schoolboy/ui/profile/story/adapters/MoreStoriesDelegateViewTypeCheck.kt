/*
 * Claims an item for the "more stories" delegate only when it is a MoreStories; list and position
 * are ignored.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.story.favorite.MoreStories

internal object MoreStoriesDelegateViewTypeCheck : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, list: List<Any>, pos: Int): Boolean {
        return item is MoreStories
    }
}
