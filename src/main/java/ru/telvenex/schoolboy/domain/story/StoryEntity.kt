package ru.telvenex.schoolboy.domain.story

import java.io.Serializable
import ru.telvenex.schoolboy.domain.story.widget.AbstractWidgetEntity

/**
 * One slide of a story block: its background and the widgets drawn over it.
 */
data class StoryEntity(
    val id: String,
    val state: StateEnum,
    val background: BackgroudEntity,
    val widgets: List<AbstractWidgetEntity>
) : Serializable
