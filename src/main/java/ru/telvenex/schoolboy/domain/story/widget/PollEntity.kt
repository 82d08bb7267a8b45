/*
 * A poll widget's options, serialized together with their slide.
 */
package ru.telvenex.schoolboy.domain.story.widget

import java.io.Serializable

data class PollEntity(
    val serviceType: String,
    val options: List<PollOptionEntity>
) : Serializable
