package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Контейнер с количеством оценок каждого вида.
 *
 * @property fives Количество пятёрок.
 * @property fours Количество четвёрок.
 * @property ones Количество единиц.
 * @property threes Количество троек.
 * @property twos Количество двоек.
 */
@JsonClass(generateAdapter = true)
data class Marks(
    @Json(name = "fives")
    val fives: Int,
    @Json(name = "fours")
    val fours: Int,
    @Json(name = "ones")
    val ones: Int,
    @Json(name = "threes")
    val threes: Int,
    @Json(name = "twos")
    val twos: Int,
) : Serializable
