/*
 * Both constants are written and read as their own names.
 */
package ru.telvenex.schoolboy.data.network.model.enums

import com.squareup.moshi.Json

enum class AchievementsOrderType {

    @Json(name = "STANDARD")
    STANDARD,

    @Json(name = "RELEVANT")
    RELEVANT

}
