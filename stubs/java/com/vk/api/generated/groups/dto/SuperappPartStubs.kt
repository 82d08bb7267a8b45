// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.groups.dto): called members only.
package com.vk.api.generated.groups.dto

import com.google.gson.annotations.SerializedName

/**
 * This stub declares no constants, so Gson reads every value as null; the SDK's enum lists them.
 */
enum class GroupsLeaveLeaveModeDto(val value: String)

/** The group fields that groups.getById can add to its answer. */
enum class GroupsFieldsDto(val value: String) {
    @SerializedName("id") ID("id"),
    @SerializedName("name") NAME("name"),
    @SerializedName("screen_name") SCREEN_NAME("screen_name"),
    @SerializedName("is_closed") IS_CLOSED("is_closed"),
    @SerializedName("type") TYPE("type"),
    @SerializedName("is_member") IS_MEMBER("is_member"),
    @SerializedName("description") DESCRIPTION("description"),
    @SerializedName("members_count") MEMBERS_COUNT("members_count"),
    @SerializedName("photo_50") PHOTO_50("photo_50"),
    @SerializedName("photo_100") PHOTO_100("photo_100"),
    @SerializedName("photo_200") PHOTO_200("photo_200");
}

/** The answer of groups.getById: the groups asked for. */
class GroupsGetByIdObjectResponseDto(
    @SerializedName("groups")
    val groups: List<GroupsGroupFullDto> = emptyList(),
)

/** A group with the fields asked for; the rest stay null. */
class GroupsGroupFullDto(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("screen_name")
    val screenName: String? = null,
    @SerializedName("is_closed")
    val isClosed: Int? = null,
    @SerializedName("is_member")
    val isMember: Int? = null,
    @SerializedName("photo_100")
    val photo100: String? = null,
    @SerializedName("photo_200")
    val photo200: String? = null,
)
