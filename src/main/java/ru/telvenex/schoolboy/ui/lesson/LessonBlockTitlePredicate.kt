/*
 * Accepts an item exactly when it is LessonBlockTitle; list and position are ignored.
 */
package ru.telvenex.schoolboy.ui.lesson

object LessonBlockTitlePredicate : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean = item is LessonBlockTitle
}
