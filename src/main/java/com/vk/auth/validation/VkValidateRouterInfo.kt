/*
 * Carries the state of a phone validation route so it can be written to a Serializer and rebuilt
 * from one. That state is the session id, whether the route came from a dialog, the auth flag and
 * an optional validate-phone result. Each subclass has a CREATOR that reads the fields in the same
 * order serializeTo writes them. EnterSmsCode adds its phone mask after the shared fields.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

sealed class VkValidateRouterInfo(
    val sid: String,
    val fromDialog: Boolean,
    val isAuth: Boolean,
    val validatePhoneResult: VkAuthValidatePhoneResult? = null
) : Serializer.StreamParcelableAdapter() {

    /**
     * This write order (sid, fromDialog, isAuth, then the nullable result) is the contract every
     * CREATOR reads back, so reordering it corrupts restored objects.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(sid)
        s.writeBoolean(fromDialog)
        s.writeBoolean(isAuth)
        s.writeParcelable(validatePhoneResult)
    }

    class EnterPhone(
        sid: String,
        fromDialog: Boolean,
        isAuth: Boolean,
        validatePhoneResult: VkAuthValidatePhoneResult? = null
    ) : VkValidateRouterInfo(sid, fromDialog, isAuth, validatePhoneResult) {

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<EnterPhone> = object : Serializer.Creator<EnterPhone> {
                // sid is a non-null String when written, so the !! holds for streams produced by
                // serializeTo, while validatePhoneResult may be read back as null.
                override fun createFromSerializer(s: Serializer): EnterPhone = EnterPhone(
                    s.readString()!!,
                    s.readBoolean(),
                    s.readBoolean(),
                    s.readParcelable(VkAuthValidatePhoneResult::class.java.classLoader)
                )
                override fun newArray(size: Int): Array<EnterPhone?> = arrayOfNulls(size)
            }
        }
    }

    class EnterSmsCode(
        sid: String,
        fromDialog: Boolean,
        isAuth: Boolean,
        validatePhoneResult: VkAuthValidatePhoneResult? = null,
        val phoneMask: String
    ) : VkValidateRouterInfo(sid, fromDialog, isAuth, validatePhoneResult) {

        /**
         * super runs first so the shared fields come before phoneMask, which matches the order
         * createFromSerializer reads them in.
         */
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            s.writeString(phoneMask)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<EnterSmsCode> = object : Serializer.Creator<EnterSmsCode> {
                // The fifth read is the phone mask appended by the serializeTo override; it is
                // non-null when written, so the !! holds.
                override fun createFromSerializer(s: Serializer): EnterSmsCode = EnterSmsCode(
                    s.readString()!!,
                    s.readBoolean(),
                    s.readBoolean(),
                    s.readParcelable(VkAuthValidatePhoneResult::class.java.classLoader),
                    s.readString()!!
                )
                override fun newArray(size: Int): Array<EnterSmsCode?> = arrayOfNulls(size)
            }
        }

    }
}
