package ru.telvenex.schoolboy.domain.story

import java.io.Serializable

/**
 * What the list of stories shows for a story block: its cover and title.
 */
data class StoryPreviewEntity(
    val background: BackgroudEntity,
    val title: String
) : Serializable
