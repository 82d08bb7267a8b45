/*
 * Maps the "mobile" and "web" platform strings of a create-link call to enum constants for Gson,
 * and makes each constant Parcelable.
 */
package com.vk.api.generated.accountVerification.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class AccountVerificationCreateLinkPlatformDto(val value: String) : Parcelable {
    @SerializedName("mobile")
    MOBILE("mobile"),
    @SerializedName("web")
    WEB("web");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, such as MOBILE, rather than value, so that createFromParcel
        // can rebuild the constant with valueOf.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AccountVerificationCreateLinkPlatformDto> {
        override fun createFromParcel(source: Parcel): AccountVerificationCreateLinkPlatformDto
                = valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<AccountVerificationCreateLinkPlatformDto?>
                = arrayOfNulls(size)
    }
}
