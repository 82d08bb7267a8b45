// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.database.dto): called members only.
package com.vk.api.generated.database.dto

import com.google.gson.annotations.SerializedName

/** database.getCities: one page of cities and how many there are in all. */
class DatabaseGetCitiesResponseDto(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("items")
    val items: List<DatabaseCityDto> = emptyList(),
)

class DatabaseCityDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String = "",
)
