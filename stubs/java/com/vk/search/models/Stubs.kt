// Stand-in for VK SDK classes not in the tree (package com.vk.search.models): called members only.
package com.vk.search.models

import android.content.Context

/** The filters of a people search: city, gender, age range and relationship; zero means any. */
class VkPeopleSearchParams(
    var cityId: Int = 0,
    var gender: Int = 0,
    var ageFrom: Int = 0,
    var ageTo: Int = 0,
    var relationships: Relationships = Relationships.NONE,
) {
    /** The relationship filter; id is its API value. */
    enum class Relationships {
        NONE, NOT_MARRIED, MEETS, ENGAGED, MARRIED, COMPLICATED, ACTIVELY_LOOKING, IN_LOVE, CIVIL_MARRIAGE;

        val id: Int get() = ordinal
    }

    fun copy(): VkPeopleSearchParams = VkPeopleSearchParams(cityId, gender, ageFrom, ageTo, relationships)

    fun setParams(other: VkPeopleSearchParams) {
        cityId = other.cityId
        gender = other.gender
        ageFrom = other.ageFrom
        ageTo = other.ageTo
        relationships = other.relationships
    }

    fun reset() = setParams(VkPeopleSearchParams())

    fun isDefault(): Boolean = cityId == 0 && gender == 0 && ageFrom == 0 && ageTo == 0 && relationships == Relationships.NONE

    /** The chosen filters in short, or null when none is chosen. */
    fun toLocalizedString(context: Context): String? = listOfNotNull(
        ageFrom.takeIf { it > 0 }?.let { "$it+" },
        ageTo.takeIf { it > 0 }?.let { "-$it" },
        relationships.takeIf { it != Relationships.NONE }?.name?.lowercase(),
    ).joinToString(", ").takeIf { it.isNotEmpty() }
}
