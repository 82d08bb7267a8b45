package ru.telvenex.schoolboy.domain.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.LocalDateTime

/**
 * Держит id события и время, с которого событие отменяется
 *
 * eventId = id события
 *
 * timeBegin = время отмены (cancelEventOn)
 */
@JsonClass(generateAdapter = true)
data class DeletedCurrentEvent(
    @Json(name = "eventId")
    var eventId: String,
    @Json(name = "cancelEventOn")
    var timeBegin: LocalDateTime
)
