/*
 * Holds story timestamps as epoch-second integers from JSON and turns them into UTC LocalDateTime
 * values for MetaEntity.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.story.MetaEntity
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.math.abs

/**
 * updated_at is the only nullable property, so it may be null where the other three are required.
 */
@JsonClass(generateAdapter = true)
data class Meta(
        @field:SerializedName("created_at")
        @Json(name = "created_at")
        val created_at: Int,

        @field:SerializedName("deadline")
        @Json(name = "deadline")
        val deadline: Int,

        @field:SerializedName("published_at")
        @Json(name = "published_at")
        val published_at: Int,

        @field:SerializedName("updated_at")
        @Json(name = "updated_at")
        val updated_at: Int?
) {
    /**
     * Each count becomes the seconds part and abs(value) / 10 the nanosecond part, so created_at
     * 1000 gives 1000 s plus 100 ns after the epoch; a null updated_at falls back to 0 for both,
     * giving the epoch itself.
     */
    fun toEntity() = MetaEntity(
        createdAt = LocalDateTime.ofEpochSecond(created_at.toLong(), abs(created_at) / 10, ZoneOffset.UTC),
        deadline = LocalDateTime.ofEpochSecond(deadline.toLong(), abs(deadline) / 10, ZoneOffset.UTC),
        publishedAt = LocalDateTime.ofEpochSecond(
            published_at.toLong(),
            abs(published_at) / 10,
            ZoneOffset.UTC
        ),
        updatedAt = LocalDateTime.ofEpochSecond(
            updated_at?.toLong() ?: 0L,
            abs(updated_at ?: 0) / 10,
            ZoneOffset.UTC
        )
    )
}
