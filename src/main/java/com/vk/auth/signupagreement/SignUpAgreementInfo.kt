/*
 * Parcelable pair of flags for the agreement step: whether it is required, and which of the two
 * screen variants to show.
 */
package com.vk.auth.signupagreement

import android.os.Parcel
import android.os.Parcelable

data class SignUpAgreementInfo(
    val isRequired: Boolean,
    val isAccountExisting: Boolean // 2 different views
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean is written as an Int, 1 or 0, in declaration order.
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeInt(if (isAccountExisting) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SignUpAgreementInfo> {
        override fun createFromParcel(parcel: Parcel): SignUpAgreementInfo =
            SignUpAgreementInfo(parcel.readInt() != 0, parcel.readInt() != 0)
        override fun newArray(size: Int): Array<SignUpAgreementInfo?> = arrayOfNulls(size)
    }

}
