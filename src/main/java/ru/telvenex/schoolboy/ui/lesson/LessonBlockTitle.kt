package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

/**
 * The heading over a block of the lesson screen (marks, comments, homework, teacher). Equal titles
 * are equal rows, which the screen relies on to find a block by its heading.
 */
data class LessonBlockTitle(val title: String) : RecyclerItem
