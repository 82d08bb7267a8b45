/*
 * Enumerates the two verification providers for user-info requests; Gson maps them to the
 * snake_case strings in SerializedName, and Android parcels carry them by constant name.
 */
package com.vk.api.generated.accountVerification.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class AccountVerificationGetUserInfoProviderDto(val value: String) : Parcelable {
    @SerializedName("sber_id")
    SBER_ID("sber_id"),
    @SerializedName("tinkoff_id")
    TINKOFF_ID("tinkoff_id");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AccountVerificationGetUserInfoProviderDto> {
        override fun createFromParcel(source: Parcel): AccountVerificationGetUserInfoProviderDto
                = valueOf(source.readString()!!)

        /**
         * Only allocates a null-filled array of the requested size for Parcel's array readers.
         */
        override fun newArray(size: Int): Array<AccountVerificationGetUserInfoProviderDto?>
                = arrayOfNulls(size)
    }
}
