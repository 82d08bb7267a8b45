/*
 * Models the verification-method states as a sealed hierarchy, where each subclass is a Parcelable
 * that writes its fields in a fixed order and reads them back in the same order in its nested
 * Creator. Most states carry digitsCount, and Sms, CallReset and Email also carry a masked contact
 * string. Passkey carries only a flag, and Loading is a singleton that writes a single marker int.
 * Each CREATOR is exposed with @JvmField as a static field, which is how the Android Parcelable
 * mechanism finds it when it recreates a state.
 */
package com.vk.auth.verification.base.states

import android.os.Parcel
import android.os.Parcelable

sealed class MethodSelectorCodeState : BaseCodeState() {
    /**
     * Default of six digits applies only when built in code; after a parcel round trip, the
     * written count is used.
     */
    class AppGenerator(override val digitsCount: Int = 6) : MethodSelectorCodeState() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(digitsCount)
        }

        override fun describeContents() = 0
        class Creator : Parcelable.Creator<AppGenerator> {
            /**
             * Reads must mirror writeToParcel exactly: one int, nothing else.
             */
            override fun createFromParcel(source: Parcel) = AppGenerator(digitsCount = source.readInt())
            override fun newArray(size: Int): Array<AppGenerator?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    object Loading : MethodSelectorCodeState() {
        // Stateless singleton: only a marker value is written
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents() = 0
        @JvmField
        val CREATOR = Creator()
        class Creator : Parcelable.Creator<Loading> {
            // Consumes the marker int so the parcel position stays aligned, then returns the same
            // singleton, so identity checks still hold after restoring.
            override fun createFromParcel(source: Parcel) = Loading.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<Loading>(size)
        }
    }

    /**
     * Field order in the parcel is digitsCount, then phoneMask; the Creator below reads them in
     * that order.
     */
    class Sms(override val digitsCount: Int, val phoneMask: String) : MethodSelectorCodeState() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(digitsCount)
            dest.writeString(phoneMask)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Sms> {
            /**
             * The non-null assertion holds because writeToParcel always writes the non-nullable
             * phoneMask.
             */
            override fun createFromParcel(source: Parcel) = Sms(digitsCount = source.readInt(), phoneMask = source.readString()!!)
            override fun newArray(size: Int): Array<Sms?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Parcels exactly like Sms: digitsCount first, then phoneMask.
     */
    class CallReset(override val digitsCount: Int, val phoneMask: String) : MethodSelectorCodeState() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(digitsCount)
            dest.writeString(phoneMask)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<CallReset> {
            override fun createFromParcel(source: Parcel) = CallReset(digitsCount = source.readInt(), phoneMask = source.readString()!!)
            override fun newArray(size: Int): Array<CallReset?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    class Email(override val digitsCount: Int, val emailMask: String) : MethodSelectorCodeState() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(digitsCount)
            dest.writeString(emailMask)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Email> {
            /**
             * Swapping the read order would put the int where the string is expected and corrupt
             * the restored state.
             */
            override fun createFromParcel(source: Parcel) = Email(digitsCount = source.readInt(), emailMask = source.readString()!!)
            override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * No digitsCount is written here; only the flag travels through the parcel.
     */
    class Passkey(val isUniqueFactor: Boolean) : MethodSelectorCodeState() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Boolean stored as an int; the Creator treats any non-zero value as true, e.g. 1 →
            // true, 0 → false.
            dest.writeInt(if (isUniqueFactor) 1 else 0)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Passkey> {
            override fun createFromParcel(source: Parcel) = Passkey(isUniqueFactor = source.readInt() != 0)
            override fun newArray(size: Int): Array<Passkey?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    class Push(override val digitsCount: Int) : MethodSelectorCodeState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(digitsCount)
        }

        class Creator: Parcelable.Creator<Push> {
            override fun createFromParcel(source: Parcel) = Push(digitsCount = source.readInt())
            override fun newArray(size: Int): Array<Push?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Default of eight digits; a parcel round trip restores whatever count was written, e.g.
     * Reserve() comes back as 8.
     */
    class Reserve(override val digitsCount: Int = 8) : MethodSelectorCodeState() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(digitsCount)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Reserve> {
            override fun createFromParcel(source: Parcel) = Reserve(digitsCount = source.readInt())
            override fun newArray(size: Int): Array<Reserve?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }
}
