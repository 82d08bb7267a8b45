/*
 * Claims an item for the error delegate only when it is an ErrorVO; list and position are ignored.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.ui.homework.ErrorVO

internal object ErrorDelegateViewTypeCheck : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, list: List<Any>, pos: Int): Boolean {
        return item is ErrorVO
    }
}
