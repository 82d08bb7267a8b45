// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.base.dto): called members only.
package com.vk.api.generated.base.dto

import com.google.gson.annotations.SerializedName

enum class BaseOkResponseDto(val value: Int) {
    @SerializedName("1") OK(1);
}

enum class BaseBoolIntDto(val value: Int) {
    @SerializedName("0") NO(0),
    @SerializedName("1") YES(1);
}

enum class BaseUserGroupFieldsDto(val value: String) {
    @SerializedName("photo_50") PHOTO_50("photo_50"),
    @SerializedName("photo_100") PHOTO_100("photo_100"),
    @SerializedName("photo_200") PHOTO_200("photo_200");
}

class BaseImageDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("theme")
    val theme: ThemeDto? = null,
) {
    enum class ThemeDto(val value: String) {
        @SerializedName("light") LIGHT("light"),
        @SerializedName("dark") DARK("dark");
    }
}
