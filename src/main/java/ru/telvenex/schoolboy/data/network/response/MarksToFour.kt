/*
 * Holds two integer counts read from the JSON keys "fives" and "fours", both required, and is
 * Serializable.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MarksToFour(
    @Json(name = "fives")
    val fives: Int,
    @Json(name = "fours")
    val fours: Int
): Serializable
