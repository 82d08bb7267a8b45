/*
 * Blank list item that pads rows of odd width in the history grid.
 */
package ru.telvenex.schoolboy.ui.lesson.markDetail

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

object MarkInHistoryPlaceholder : RecyclerItem
