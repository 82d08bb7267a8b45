/*
 * The category of a story block, serialized together with that block.
 */
package ru.telvenex.schoolboy.domain.story

import java.io.Serializable

data class StoryCategoryEntity(
    val id: String,
    val name: String
) : Serializable
