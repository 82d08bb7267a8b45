/*
 * Feed list plus has_favorites, whose type is Any and has no JSON-name annotation.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoryNetModel(

	@field:SerializedName("feed")
	@Json(name = "feed")
	val feed: List<Feed>,

	val has_favorites: Any
)
