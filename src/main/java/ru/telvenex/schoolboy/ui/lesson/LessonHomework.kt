/*
 * A list row for a single homework, with the lesson's optional theme and collections.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class LessonHomework(
        val themeLesson: String?,
        val homework: Homework,
        val lessonCollections: LessonCollections
) : RecyclerItem
