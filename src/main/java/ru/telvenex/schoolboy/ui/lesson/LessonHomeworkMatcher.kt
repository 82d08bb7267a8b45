/*
 * Matches list items that are homework entries, ignoring the items list and position.
 */
package ru.telvenex.schoolboy.ui.lesson

object LessonHomeworkMatcher : (Any, List<*>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<*>, position: Int): Boolean = item is LessonHomework
}
