/*
 * Wraps a single nullable uri string so it can be passed through a Parcel, with writeToParcel and
 * CREATOR writing and reading that one string, null included.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Auth data container
 */
data class AuthPayload(
    val uri: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthPayload> = object : Parcelable.Creator<AuthPayload> {
            override fun createFromParcel(source: Parcel): AuthPayload {
                return AuthPayload(source.readString())
            }

            override fun newArray(size: Int): Array<AuthPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
