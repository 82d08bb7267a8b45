/*
 * Picks this delegate only for LessonTeacher items; the list and position are ignored.
 */
package ru.telvenex.schoolboy.ui.lesson

internal object LessonTeacherMatcher : (@JvmSuppressWildcards Any?, @JvmSuppressWildcards List<*>, @JvmSuppressWildcards Int) -> Boolean {
    override fun invoke(item: Any?, items: List<*>, position: Int) = item is LessonTeacher
}
