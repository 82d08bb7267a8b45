/*
 * Picks this delegate only for LessonAbsence items; the list and position are ignored.
 */
package ru.telvenex.schoolboy.ui.lesson

internal object LessonAbsenceMatcher : (@JvmSuppressWildcards Any?, @JvmSuppressWildcards List<*>, @JvmSuppressWildcards Int) -> Boolean {
    override fun invoke(item: Any?, items: List<*>, position: Int) = item is LessonAbsence
}
