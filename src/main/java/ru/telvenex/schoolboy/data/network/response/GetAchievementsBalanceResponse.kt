/*
 * Wraps a Balance value that Moshi reads from the JSON key "drugoe_delo".
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAchievementsBalanceResponse(
    @Json(name = "drugoe_delo")
    val balance: Balance
)
