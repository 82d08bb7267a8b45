/*
 * Matches list items that are comments; the items list and position are ignored.
 */
package ru.telvenex.schoolboy.ui.lesson

object LessonCommentMatcher : (Any, List<*>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<*>, position: Int): Boolean = item is LessonComment
}
