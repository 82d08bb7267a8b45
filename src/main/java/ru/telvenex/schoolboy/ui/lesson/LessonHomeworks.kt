/*
 * A list row that groups several homeworks under one optional lesson theme and its collections.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class LessonHomeworks(
        val themeLesson: String?,
        val homeworks: List<Homework>,
        val lessonCollections: LessonCollections
) : RecyclerItem
