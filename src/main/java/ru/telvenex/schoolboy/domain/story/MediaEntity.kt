package ru.telvenex.schoolboy.domain.story

import java.io.Serializable

/**
 * A picture of a story: the full image address and the address of its preview.
 */
data class MediaEntity(
    val type: TypeEnum,
    val source_url: String,
    val previewUrl: String
) : Serializable
