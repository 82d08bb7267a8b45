/*
 * Holds the starting data a check presenter is built from, as a sealed family so the presenter can
 * branch on which flow opened it. Validation carries a phone and flags. SignUp, MethodSelectorAuth
 * and PasswordLessAuth each wrap VerificationScreenData, and Auth wraps a VkAuthState. Each
 * variant writes its fields through Serializer, and its CREATOR rebuilds it by reading the same
 * fields back in the same order.
 */
package com.vk.auth.verification.base

import com.vk.auth.screendata.VerificationScreenData
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.states.VkAuthState

sealed class CheckPresenterInfo : Serializer.StreamParcelableAdapter() {

    class Validation(
        val phone: String?,
        val isAuth: Boolean,
        val satToken: String? = null,
        val isFromDialog: Boolean = false
    ) : CheckPresenterInfo() {

        /**
         * The write order here (phone, isAuth, satToken, isFromDialog) must match the reads in
         * createFromSerializer exactly. Reordering either side would read a boolean where a string
         * was written.
         */
        override fun serializeTo(s: Serializer) = with(s) {
            writeString(phone)
            writeBoolean(isAuth)
            writeString(satToken)
            writeBoolean(isFromDialog)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Validation> = object : Serializer.Creator<Validation> {
                // Named arguments follow the write order, so phone and satToken come back null if
                // they were written as null.
                override fun createFromSerializer(s: Serializer) = Validation(
                    phone = s.readString(),
                    isAuth = s.readBoolean(),
                    satToken = s.readString(),
                    isFromDialog = s.readBoolean()
                )

                override fun newArray(size: Int): Array<Validation?> = arrayOfNulls(size)
            }
        }
    }

    class SignUp(
        val verificationData: VerificationScreenData
    ) : CheckPresenterInfo() {

        /**
         * Only the wrapped screen data is written; the subclass itself is identified by which
         * CREATOR reads it back.
         */
        override fun serializeTo(s: Serializer) = with(s) {
            writeParcelable(verificationData)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<SignUp> = object : Serializer.Creator<SignUp> {
                override fun createFromSerializer(s: Serializer) = SignUp(
                    verificationData = s.readParcelable(VerificationScreenData::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<SignUp?> = arrayOfNulls(size)
            }
        }
    }

    class MethodSelectorAuth(
        val verificationData: VerificationScreenData
    ) : CheckPresenterInfo() {

        override fun serializeTo(s: Serializer) = with(s) {
            writeParcelable(verificationData)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<MethodSelectorAuth> = object : Serializer.Creator<MethodSelectorAuth> {
                // Read the same way as SignUp, with the same !! failure when the data is absent.
                override fun createFromSerializer(s: Serializer) = MethodSelectorAuth(
                    verificationData = s.readParcelable(VerificationScreenData::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<MethodSelectorAuth?> = arrayOfNulls(size)
            }
        }
    }

    class PasswordLessAuth(
        val verificationData: VerificationScreenData
    ) : CheckPresenterInfo() {

        override fun serializeTo(s: Serializer) = with(s) {
            writeParcelable(verificationData)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<PasswordLessAuth> = object : Serializer.Creator<PasswordLessAuth> {
                // Same reading and null failure as SignUp.
                override fun createFromSerializer(s: Serializer) = PasswordLessAuth(
                    verificationData = s.readParcelable(VerificationScreenData::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<PasswordLessAuth?> = arrayOfNulls(size)
            }
        }
    }

    class Auth(
        val authState: VkAuthState
    ) : CheckPresenterInfo() {

        override fun serializeTo(s: Serializer) = with(s) {
            writeParcelable(authState)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Auth> = object : Serializer.Creator<Auth> {
                override fun createFromSerializer(s: Serializer) = Auth(
                    authState = s.readParcelable(VkAuthState::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<Auth?> = arrayOfNulls(size)
            }
        }
    }
}
