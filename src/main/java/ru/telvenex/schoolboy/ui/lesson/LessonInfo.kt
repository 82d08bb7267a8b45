/*
 * A list row carrying a lesson description, which may be null.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class LessonInfo(
        val description: String?
) : RecyclerItem
