/*
 * Holds the achievements sync response, a success flag, edu_id and an error kind, read by Moshi.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncAchievements (

	@Json(name="isSuccess")
	val isSuccess : Boolean? = false,
	@Json(name="edu_id")
	val eduId : Int?,
	@Json(name="error")
	val error : SyncAchievementsErrorType?
)
