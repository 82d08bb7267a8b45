package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Запись с количеством пятёрок.
 *
 * @property fives Количество пятёрок.
 */
@JsonClass(generateAdapter = true)
data class MarksToFive(
    @Json(name = "fives")
    val fives: Int,
) : Serializable
