/*
 * List item that holds the absence reasons recorded for a lesson.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.domain.lesson.AbsentReason
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class LessonAbsence(val reasons: List<AbsentReason>) : RecyclerItem
