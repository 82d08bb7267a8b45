// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.users.dto): called members only.
package com.vk.api.generated.users.dto

import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

/**
 * Only fourteen fields here; the SDK enum also lists others, such as domain and online.
 */
enum class UsersFieldsDto(val value: String) {
    @SerializedName("bdate") BDATE("bdate"),
    @SerializedName("bdate_visibility") BDATE_VISIBILITY("bdate_visibility"),
    @SerializedName("city") CITY("city"),
    @SerializedName("country") COUNTRY("country"),
    @SerializedName("first_name_nom") FIRST_NAME_NOM("first_name_nom"),
    @SerializedName("last_name_nom") LAST_NAME_NOM("last_name_nom"),
    @SerializedName("photo") PHOTO("photo"),
    @SerializedName("photo_50") PHOTO_50("photo_50"),
    @SerializedName("photo_100") PHOTO_100("photo_100"),
    @SerializedName("photo_200") PHOTO_200("photo_200"),
    @SerializedName("photo_400") PHOTO_400("photo_400"),
    @SerializedName("photo_max_orig") PHOTO_MAX_ORIG("photo_max_orig"),
    @SerializedName("sex") SEX("sex"),
    @SerializedName("timezone") TIMEZONE("timezone");
}

/**
 * Keeps only id, names and two photo sizes; the SDK class also maps sex, city and more.
 */
@kotlinx.parcelize.Parcelize
class UsersUserFullDto(
    @SerializedName("id")
    val id: UserId,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("photo_100")
    val photo100: String? = null,
    @SerializedName("photo_200")
    val photo200: String? = null,
) : android.os.Parcelable
enum class UsersSearchStatusDto(val value: Int) {
    @SerializedName("0") NOT_SPECIFIED(0),
    @SerializedName("1") NOT_MARRIED(1),
    @SerializedName("2") RELATIONSHIP(2),
    @SerializedName("3") ENGAGED(3),
    @SerializedName("4") MARRIED(4),
    @SerializedName("5") COMPLICATED(5),
    @SerializedName("6") ACTIVELY_SEARCHING(6),
    @SerializedName("7") IN_LOVE(7);
}

enum class UsersSearchSexDto(val value: Int) {
    @SerializedName("0") ANY(0),
    @SerializedName("1") FEMALE(1),
    @SerializedName("2") MALE(2);
}

/** users.search: one page of the users found and how many there are in all. */
class UsersSearchResponseDto(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("items")
    val items: List<UsersUserFullDto> = emptyList(),
)
