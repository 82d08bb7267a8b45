package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

/**
 * List row with the full name of the lesson's teacher.
 */
data class LessonTeacher(val name: String) : RecyclerItem
