/*
 * Pairs a lesson with its current academic term, if any; unlike the others, it is not a list row.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.domain.lesson.Lesson
import ru.telvenex.schoolboy.domain.performance.AcademicTerm

data class LessonVO(
        val lesson: Lesson,
        val currentAcademicTerm: AcademicTerm?
)
