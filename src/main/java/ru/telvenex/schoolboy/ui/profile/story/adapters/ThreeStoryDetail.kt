/*
 * Holds up to three story details, and any of the three slots may be null.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.story.StoryDetailEntity

data class ThreeStoryDetail(
    val first: StoryDetailEntity?,
    val second: StoryDetailEntity?,
    val third: StoryDetailEntity?,
)
