/*
 * Accepts an item exactly when it is LessonCollections; list and position are ignored.
 */
package ru.telvenex.schoolboy.ui.lesson

object LessonCollectionsPredicate : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean =
        item is LessonCollections
}
