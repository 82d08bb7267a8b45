/*
 * Carries the launch parameters for opening an app, which are an app id and an optional webview
 * URL. The parcel holds the int first and then the nullable string, and Creator reads them back in
 * that order.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppUniversalWidgetActionOpenAppAppLaunchParamsDto(
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("webview_url")
    val webviewUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appId)
        // writeString accepts null and readString then returns null, so a missing webviewUrl comes
        // back as null after parceling.
        parcel.writeString(webviewUrl)
    }

    class Creator : Parcelable.Creator<SuperAppUniversalWidgetActionOpenAppAppLaunchParamsDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetActionOpenAppAppLaunchParamsDto =
            SuperAppUniversalWidgetActionOpenAppAppLaunchParamsDto(
                appId = parcel.readInt(),
                webviewUrl = parcel.readString()
            )

        override fun newArray(size: Int): Array<SuperAppUniversalWidgetActionOpenAppAppLaunchParamsDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetActionOpenAppAppLaunchParamsDto> = Creator()
    }
}
