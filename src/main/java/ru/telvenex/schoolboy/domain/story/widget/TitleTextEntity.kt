/*
 * A list row for title-styled text. The type defaults to TITLE.
 */
package ru.telvenex.schoolboy.domain.story.widget

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class TitleTextEntity(
    val text: String,
    val type: TypeTextWidgetEnum = TypeTextWidgetEnum.TITLE
) : RecyclerItem
