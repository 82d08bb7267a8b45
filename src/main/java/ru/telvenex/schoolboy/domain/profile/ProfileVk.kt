package ru.telvenex.schoolboy.domain.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfileVk(
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val phone: String?
) : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [writeToParcel], the
     * return value of this method must include the
     * [CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     *
     *
     * @see CONTENTS_FILE_DESCRIPTOR
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no special content bits are reported.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out   The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written in this fixed order and Creator reads them back in the same order;
        // changing one without the other shifts values between fields.
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(fullName);
        out.writeString(phone);
    }

    class Creator : Parcelable.Creator<ProfileVk> {

        override fun createFromParcel(parcel: Parcel): ProfileVk {
            return ProfileVk(
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                fullName = parcel.readString(),
                phone = parcel.readString()
            )
        }

        /**
         * Entries start null and are filled by the framework as items are read.
         */
        override fun newArray(size: Int): Array<ProfileVk?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileVk> = Creator()
    }
}
