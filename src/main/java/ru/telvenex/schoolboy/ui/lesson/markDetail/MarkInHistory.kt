/*
 * Wraps one mark from the change history as a grid list item.
 */
package ru.telvenex.schoolboy.ui.lesson.markDetail

import ru.telvenex.schoolboy.data.network.response.MarkLessonResponse
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class MarkInHistory(val markLesson: MarkLessonResponse) : RecyclerItem
