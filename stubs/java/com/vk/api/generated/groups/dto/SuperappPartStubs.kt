// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.groups.dto): called members only.
package com.vk.api.generated.groups.dto

import com.google.gson.annotations.SerializedName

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

/** The answer of groups.getById; the stand-in reads no fields of it. */
class GroupsGetByIdObjectResponseDto
