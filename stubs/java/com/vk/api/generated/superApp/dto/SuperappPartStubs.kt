// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.superApp.dto): called members only.
package com.vk.api.generated.superApp.dto

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppDto
import com.vk.api.generated.base.dto.BaseImageDto

/** superApp.markBadgeAsClicked: the badge as it is now, if any. */
class SuperAppMarkBadgeAsClickedResponseDto(
    @SerializedName("badge_info")
    val badgeInfo: SuperAppBadgeInfoDto? = null,
)

/** The birthday block: texts, picture, background animation, a mini app, a button and coupons. */
class SuperAppGetBirthdayResponseDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: List<BaseImageDto>? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("backgroung_lottie_url")
    val backgroungLottieUrl: String? = null,
    @SerializedName("miniapp")
    val miniapp: AppsAppDto? = null,
    @SerializedName("button")
    val button: SuperAppBirthdayButtonDto? = null,
    @SerializedName("coupons")
    val coupons: List<SuperAppBirthdayCouponDto>? = null,
)

class SuperAppBirthdayButtonDto(
    @SerializedName("title")
    val title: SuperAppBirthdayButtonTitleDto? = null,
)

class SuperAppBirthdayButtonTitleDto(
    @SerializedName("value")
    val value: String? = null,
)

class SuperAppBirthdayCouponDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("app_id")
    val appId: Int? = null,
    @SerializedName("image")
    val image: List<BaseImageDto>? = null,
)

class SuperAppGetShowcaseResponseDto

class SuperAppGetShowcasePageResponseDto

class SuperAppGetResponseDto

/**
 * This stub declares no constants, so Gson reads every value as null.
 */
enum class SuperAppGetPermissionsDto(val value: String)

class SuperAppGetAnimationsResponseDto

/**
 * This stub declares no constants, unlike the SDK's enum.
 */
enum class SuperAppActiveFeatureDto(val value: String)
