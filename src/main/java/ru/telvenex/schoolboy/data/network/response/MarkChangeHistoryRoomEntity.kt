/*
 * Stored form of a mark's change history that keeps the list as a JSON string, which
 * toMarkChangeHistoryResponse parses back into a list with Gson.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.util.defaultGson

data class MarkChangeHistoryRoomEntity(
	val markId: Long,

	val dateUpdate: String?,

	val accessToken: String,

	val history: String
) {

	fun toMarkChangeHistoryResponse(): MarkChangeHistoryResponse {
		return MarkChangeHistoryResponse(
			history = defaultGson.fromJson(
				history,
				object : TypeToken<List<MarkLessonResponse>?>() {}.type
			)
		)
	}
}
