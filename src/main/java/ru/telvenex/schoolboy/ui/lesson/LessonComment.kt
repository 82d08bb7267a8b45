/*
 * List item for one lesson comment; showFullText is mutable, yet it still takes part in equals and
 * hashCode.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class LessonComment(
        val author: String,
        val authorAvatar: String?,
        val text: String,
        val isFirst: Boolean,
        var showFullText: Boolean = false
) : RecyclerItem
