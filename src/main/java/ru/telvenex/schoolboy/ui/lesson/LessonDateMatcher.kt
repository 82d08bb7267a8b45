/*
 * Matches list items that are dates, ignoring the items list and position.
 */
package ru.telvenex.schoolboy.ui.lesson

object LessonDateMatcher : (Any, List<*>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<*>, position: Int): Boolean = item is LessonDate
}
