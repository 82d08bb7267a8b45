/*
 * Holds one selectable option by id and title with its selected state.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    val id: Int,
    val selected: Boolean,
    val title: String
)
