/*
 * Serializable story background whose type defaults to MEDIA when none is supplied, carrying a
 * media payload.
 */
package ru.telvenex.schoolboy.domain.story

import com.squareup.moshi.Json

import java.io.Serializable

data class BackgroudEntity(
    @Json(name = "type") val type: TypeBackgroundEnum = TypeBackgroundEnum.MEDIA,
    @Json(name = "payload") val payload: MediaEntity
) : Serializable
