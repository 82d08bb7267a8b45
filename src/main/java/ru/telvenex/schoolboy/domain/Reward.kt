/*
 * Holds one integer reward, read from and written to JSON under the key drugoe_delo.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Reward(
    @Json(name = "drugoe_delo") val drugoeDelo: Int,
) : Serializable
