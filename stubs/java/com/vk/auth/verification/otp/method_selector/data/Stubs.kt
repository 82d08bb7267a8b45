// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.otp.method_selector.data): called members only.
package com.vk.auth.verification.otp.method_selector.data

import android.os.Parcel
import android.os.Parcelable

/** What the method selector shows: a way to get the code, or a general state. Parcelled by name. */
sealed interface VerificationMethodState : Parcelable {
    override fun describeContents(): Int = 0
}

enum class VerificationMethodTypes : VerificationMethodState {
    SMS, CALLRESET, CODEGEN, EMAIL, PASSKEY, PASSWORD, PUSH, RESERVE_CODE;

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerificationMethodTypes> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<VerificationMethodTypes>(size)
        }
    }
}

enum class AdditionalVerificationMethods : VerificationMethodState {
    LIBVERIFY;

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalVerificationMethods> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AdditionalVerificationMethods>(size)
        }
    }
}

enum class VerificationMethodGeneralState : VerificationMethodState {
    LOADING;

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerificationMethodGeneralState> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<VerificationMethodGeneralState>(size)
        }
    }
}
