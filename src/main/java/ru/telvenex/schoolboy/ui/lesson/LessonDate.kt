/*
 * List item that holds a lesson's meta text as a single string.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class LessonDate(val meta: String) : RecyclerItem
