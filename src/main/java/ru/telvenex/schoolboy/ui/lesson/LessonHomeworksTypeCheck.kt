/*
 * Picks homeworks items by runtime type alone, ignoring list and position.
 */
package ru.telvenex.schoolboy.ui.lesson

internal val LessonHomeworksTypeCheck: (item: Any, items: List<Any>, position: Int) -> Boolean = { item, _, _ ->
    item is LessonHomeworks
}
