/*
 * A text widget of a slide, with its style given by type.
 */
package ru.telvenex.schoolboy.domain.story.widget

import java.io.Serializable

data class TextEntity(
    val type: TypeTextWidgetEnum,
    val text: String
) : Serializable
