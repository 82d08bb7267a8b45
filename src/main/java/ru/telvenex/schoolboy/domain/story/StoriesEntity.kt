package ru.telvenex.schoolboy.domain.story

/**
 * The stories of the feed and whether the user keeps favourite stories in the archive.
 */
data class StoriesEntity(
    val stories: List<StoryDetailEntity>,
    val hasFavorites: Boolean
)
