/*
 * One poll answer, used both as serialized data and as a list row.
 */
package ru.telvenex.schoolboy.domain.story.widget

import java.io.Serializable
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class PollOptionEntity(
    val id: String,
    val title: String,
    val selected: Boolean
) : Serializable, RecyclerItem
