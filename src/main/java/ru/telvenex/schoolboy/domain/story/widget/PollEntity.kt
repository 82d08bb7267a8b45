package ru.telvenex.schoolboy.domain.story.widget

import java.io.Serializable
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class PollEntity(
    val serviceType: String,
    val options: List<PollOptionEntity>
) : Serializable, RecyclerItem
