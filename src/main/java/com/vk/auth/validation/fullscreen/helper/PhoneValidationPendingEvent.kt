/*
 * Models a finished phone validation outcome that can be parcelled and delivered later. Calling
 * resolve passes either the completed result or the error reason to the callbacks that
 * AuthLib.forEachCallback visits. PhoneValidationOfferHelper either hands these events to its
 * listeners or resolves them at once.
 */
package com.vk.auth.validation.fullscreen.helper

import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.main.AuthLib
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason

sealed interface PhoneValidationPendingEvent : Parcelable {

    fun resolve()

    /**
     * The whole result is written as a parcelable, and the !! in createFromParcel holds because
     * result is non-null when it is written.
     */
    class Success(val result: VkPhoneValidationCompleteResult) : PhoneValidationPendingEvent {
        override fun resolve() = AuthLib.forEachCallback {
            it.onPhoneValidationCompleted(result)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(result, flags)
        }

        @Suppress("CREATOR_MISSING_ON_PARCELABLE")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {
                override fun createFromParcel(dest: Parcel) =
                    Success(dest.readParcelable<VkPhoneValidationCompleteResult>(Success::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
            }
        }
    }

    class Error(val reason: VkPhoneValidationErrorReason) : PhoneValidationPendingEvent {
        override fun resolve() = AuthLib.forEachCallback {
            it.onPhoneValidationError(reason)
        }
        override fun describeContents(): Int = 0
        /**
         * Only the enum constant's name is written, and createFromParcel maps it back with
         * valueOf, which throws if no constant has that name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(reason.name)
        }

        @Suppress("CREATOR_MISSING_ON_PARCELABLE")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
                override fun createFromParcel(dest: Parcel) =
                    Error(VkPhoneValidationErrorReason.valueOf(dest.readString()!!))

                override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
            }
        }
    }

}
