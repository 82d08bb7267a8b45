/*
 * Platform enum for user-info requests; SerializedName ties each constant to its lowercase JSON
 * string, while the Parcelable path uses the uppercase constant name instead.
 */
package com.vk.api.generated.accountVerification.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class AccountVerificationGetUserInfoPlatformDto(val value: String) : Parcelable {
    @SerializedName("mobile")
    MOBILE("mobile"),
    @SerializedName("web")
    WEB("web");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AccountVerificationGetUserInfoPlatformDto> {
        /**
         * Reading back "WEB" gives WEB; a string written from value, like "web", would make
         * valueOf throw.
         */
        override fun createFromParcel(source: Parcel): AccountVerificationGetUserInfoPlatformDto
                = valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<AccountVerificationGetUserInfoPlatformDto?>
                = arrayOfNulls(size)
    }
}
