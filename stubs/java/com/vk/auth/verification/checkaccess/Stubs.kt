// Stand-in for VK's SDK (not served): what the access check screen is opened with.
package com.vk.auth.verification.checkaccess

import android.os.Parcel
import android.os.Parcelable

/** The SAT token and masked phone of an access check, and how its screen is shown. */
class VkCheckAccessRequiredData(
    val satToken: String?,
    val isFullscreen: Boolean,
    val phoneMask: String?,
    val requestAccessFactor: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(satToken)
        dest.writeInt(if (isFullscreen) 1 else 0)
        dest.writeString(phoneMask)
        dest.writeInt(if (requestAccessFactor) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VkCheckAccessRequiredData> {
            override fun createFromParcel(source: Parcel) = VkCheckAccessRequiredData(
                source.readString(), source.readInt() != 0, source.readString(), source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<VkCheckAccessRequiredData?> = arrayOfNulls(size)
        }
    }
}
