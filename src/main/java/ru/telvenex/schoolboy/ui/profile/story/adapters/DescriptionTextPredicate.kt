/*
 * Matches list items that are DescriptionTextEntity by type alone; payloads and position are
 * ignored.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.story.widget.DescriptionTextEntity

object DescriptionTextPredicate : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, payloads: List<Any>, position: Int): Boolean {
        return item is DescriptionTextEntity
    }
}
