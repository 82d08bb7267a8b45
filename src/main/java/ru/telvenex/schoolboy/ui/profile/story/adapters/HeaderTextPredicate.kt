/*
 * Matches TitleTextEntity items by type alone; payloads and position play no part.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.story.widget.TitleTextEntity

object HeaderTextPredicate: (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, payloads: List<Any>, position: Int): Boolean {
        return item is TitleTextEntity
    }
}
