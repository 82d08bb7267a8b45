package ru.telvenex.schoolboy.domain.story.widget

import java.io.Serializable
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

/**
 * A button that opens [link]; args name the query parameters that carry the user's token and id.
 */
data class LinkEntity(
    val id: Int,
    val serviceType: String,
    val title: String,
    val link: String,
    val args: List<String>?
) : Serializable, RecyclerItem
