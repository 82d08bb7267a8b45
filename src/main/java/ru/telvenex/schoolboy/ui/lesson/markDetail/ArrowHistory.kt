/*
 * Singleton list item with no data, so all occurrences are one instance.
 */
package ru.telvenex.schoolboy.ui.lesson.markDetail

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

object ArrowHistory : RecyclerItem
