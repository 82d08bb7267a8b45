package ru.telvenex.schoolboy.domain.story

import java.io.Serializable

/**
 * A story block with its slides; index is its position in the list the screen shows.
 */
data class StoryDetailEntity(
    val id: String,
    val state: StateEnum,
    val meta: MetaEntity,
    val category: StoryCategoryEntity,
    val stories: List<StoryEntity>,
    val preview: StoryPreviewEntity,
    val index: Int = 0
) : Serializable
