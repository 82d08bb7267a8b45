/*
 * Matches a list entry by type alone: true only for PollOffed instances, whatever the list or
 * position.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.story.widget.PollOffed

internal object OfferedMatcher : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PollOffed
    }
}
