/*
 * One story: id, viewed flag, background and widget list, annotated for both Gson and Moshi.
 * StoryJsonAdapter rejects a missing or null value for any of the four properties.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Story(

	@field:SerializedName("id")
	@Json(name = "id")
	val id: Int,

	@field:SerializedName("viewed")
	@Json(name = "viewed")
	val viewed: Boolean,

	@field:SerializedName("background")
	@Json(name = "background")
	val background: Background,

	@field:SerializedName("widgets")
	@Json(name = "widgets")
	val widgets: List<Widget>
)
