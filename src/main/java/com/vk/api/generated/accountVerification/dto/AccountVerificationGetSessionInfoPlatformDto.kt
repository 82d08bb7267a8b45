/*
 * Enum for the platform field of a session-info request: Gson reads and writes "mobile" or "web"
 * through SerializedName, and parcels store the constant name.
 */
package com.vk.api.generated.accountVerification.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class AccountVerificationGetSessionInfoPlatformDto(val value: String) : Parcelable {
    @SerializedName("mobile")
    MOBILE("mobile"),
    @SerializedName("web")
    WEB("web");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AccountVerificationGetSessionInfoPlatformDto> {
        /**
         * valueOf throws on a name not declared here, and !! throws if the parcel holds null.
         */
        override fun createFromParcel(source: Parcel): AccountVerificationGetSessionInfoPlatformDto
                = valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<AccountVerificationGetSessionInfoPlatformDto?>
                = arrayOfNulls(size)
    }
}
