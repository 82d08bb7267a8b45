/*
 * Holds a mark's change history from the network and converts it into a storable entity keyed by
 * mark id and access token.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import ru.telvenex.schoolboy.util.toJson

@JsonClass(generateAdapter = true)
data class MarkChangeHistoryResponse(
	@Json(name = "history")
	val history: List<MarkLessonResponse>
) {
	fun toRoomEntity(accessToken: String, markId: Long): MarkChangeHistoryRoomEntity {
		// Stamped when the conversion runs, not taken from the response.
		val dateUpdate = LocalDateTime.now().toJson()
		return MarkChangeHistoryRoomEntity(
			markId = markId,
			accessToken = accessToken,
			dateUpdate = dateUpdate,
			history = history.toJson()
		)
	}
}
