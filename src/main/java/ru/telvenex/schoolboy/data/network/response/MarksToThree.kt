/*
 * Holds three integer counts from the JSON keys "fives", "fours" and "threes", all required, and
 * is Serializable.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MarksToThree(
    @Json(name = "fives")
    val fives: Int,
    @Json(name = "fours")
    val fours: Int,
    @Json(name = "threes")
    val threes: Int
): Serializable
