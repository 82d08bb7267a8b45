package ru.telvenex.schoolboy.domain.story.widget

import java.io.Serializable

/**
 * A widget of a story slide. Both fields change when a poll is switched off.
 */
data class AbstractWidgetEntity(
    var type: TypeAbstractWidgetEnum,
    var payload: TypeStoryElement
) : Serializable
