/*
 * A list row for an optional mark and a subject name, Serializable so it fits into a Bundle.
 */
package ru.telvenex.schoolboy.ui.lesson

import java.io.Serializable

import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class LessonMark(val value: MarkLesson?, val subjectName: String ) : RecyclerItem, Serializable
