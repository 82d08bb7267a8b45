/*
 * Describes which phone confirmation screen to open, as one of five variants chosen by a numeric
 * status from either an auth exception or a phone check response. Each variant writes its own
 * fields and then calls the base serializeTo, so the isAuth boolean comes last. The subclasses'
 * CREATORs read fields back in that same positional order. The two companion factories share one
 * status mapping and differ only in the isAuth flag and in whether ConfirmPhone keeps the LK
 * token.
 */
package com.vk.auth.validation

import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.exceptions.AuthException

/**
 * This entity is info for initiating phone confirm screen.
 */
sealed class VkValidatePhoneInfo constructor(
    val isAuth: Boolean = false
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        // Subclasses call this after writing their own fields, so isAuth trails the stream that
        // their CREATORs read last.
        s.writeBoolean(isAuth)
    }

    /**
     * Unknown is a singleton, so its CREATOR returns the same instance instead of building one
     * from the stream.
     */
    object Unknown : VkValidatePhoneInfo() {
        @JvmField
        val CREATOR: Serializer.Creator<Unknown> = object : Serializer.Creator<Unknown> {
            override fun createFromSerializer(s: Serializer): Unknown = Unknown
            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }
    }

    /**
     * Skip has no fields of its own; its CREATOR restores only the isAuth flag written by the base
     * class.
     */
    class Skip(isAuth: Boolean = false) : VkValidatePhoneInfo(isAuth) {
        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Skip> = object : Serializer.Creator<Skip> {
                override fun createFromSerializer(s: Serializer): Skip =
                        with(s) { Skip(readBoolean()) }

                override fun newArray(size: Int): Array<Skip?> = arrayOfNulls(size)
            }
        }
    }

    class PhoneRequired(
        val sid: String,
        isAuth: Boolean = false
    ) : VkValidatePhoneInfo(isAuth) {
        /**
         * The sid is written before the base isAuth flag, matching readString then readBoolean in
         * the CREATOR below; the sid is asserted non-null on read.
         */
        override fun serializeTo(s: Serializer) {
            s.writeString(sid)
            super.serializeTo(s)
        }
        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<PhoneRequired> = object : Serializer.Creator<PhoneRequired> {
                override fun createFromSerializer(s: Serializer): PhoneRequired =
                        with(s) { PhoneRequired(readString()!!, readBoolean()) }

                override fun newArray(size: Int): Array<PhoneRequired?> = arrayOfNulls(size)
            }
        }
    }

    class Instant(
        val phoneMask: String,
        val sid: String,
        isAuth: Boolean = false
    ) : VkValidatePhoneInfo(isAuth) {

        /**
         * The order is phone mask, sid, then isAuth, which createFromSerializer reads back by
         * position. Since mask and sid are both strings, reordering only one side would swap them
         * without any error.
         */
        override fun serializeTo(s: Serializer) {
            s.writeString(phoneMask)
            s.writeString(sid)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Instant> = object : Serializer.Creator<Instant> {
                override fun createFromSerializer(s: Serializer): Instant = with(s) {
                    Instant(readString()!!, readString()!!, readBoolean())
                }

                override fun newArray(size: Int): Array<Instant?> = arrayOfNulls(size)
            }
        }
    }

    class ConfirmPhone(
            val phoneMask: String,
            val sid: String,
            val skipBehaviour: PhoneValidationContract.SkipBehaviour,
            val accessTokenForLk: String? = null,
            isAuth: Boolean = false
    ) : VkValidatePhoneInfo(isAuth) {

        override fun serializeTo(s: Serializer) = with(s) {
            writeString(phoneMask)
            writeString(sid)
            // The enum is stored by its name and restored with valueOf, so renaming a
            // SkipBehaviour constant makes previously written data fail to read with
            // IllegalArgumentException.
            writeString(skipBehaviour.name)
            // The LK token is the only nullable string here and is read back without a non-null
            // assertion.
            writeString(accessTokenForLk)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<ConfirmPhone> = object : Serializer.Creator<ConfirmPhone> {
                // Arguments are read in exactly the order serializeTo writes them: mask, sid,
                // behaviour name, optional token, then isAuth.
                override fun createFromSerializer(s: Serializer): ConfirmPhone {
                    return ConfirmPhone(
                        s.readString()!!,
                        s.readString()!!,
                        PhoneValidationContract.SkipBehaviour.valueOf(s.readString()!!),
                        s.readString(),
                        s.readBoolean()
                    )
                }

                override fun newArray(size: Int): Array<ConfirmPhone?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Maps the exception status to a screen with isAuth = true for every recognised variant
         * except Skip, which keeps the default false. For example, status 2 yields ConfirmPhone
         * with LOGOUT, 3 with NOTHING and 5 with UNLINK, each carrying the exception's LK token.
         * Any status outside 0 to 5 yields Unknown.
         */
        fun fromAuthException(e: AuthException.PhoneValidationRequiredException): VkValidatePhoneInfo {
            return when (e.status) {
                0 -> PhoneRequired(e.sid, true)
                1 -> Instant(e.phoneMask, e.sid, true)
                2 -> ConfirmPhone(
                    phoneMask = e.phoneMask,
                    sid = e.sid,
                    skipBehaviour = PhoneValidationContract.SkipBehaviour.LOGOUT,
                    accessTokenForLk = e.accessTokenForLk,
                    isAuth = true
                )
                3 -> ConfirmPhone(
                    phoneMask = e.phoneMask,
                    sid = e.sid,
                    skipBehaviour = PhoneValidationContract.SkipBehaviour.NOTHING,
                    accessTokenForLk = e.accessTokenForLk,
                    isAuth = true
                )
                4 -> Skip()
                5 -> ConfirmPhone(
                    phoneMask = e.phoneMask,
                    sid = e.sid,
                    skipBehaviour = PhoneValidationContract.SkipBehaviour.UNLINK,
                    accessTokenForLk = e.accessTokenForLk,
                    isAuth = true
                )
                else -> Unknown
            }
        }

        /**
         * This uses the same status-to-screen mapping as fromAuthException, but ConfirmPhone never
         * carries an LK token and is marked isAuth = false. Statuses 0 and 1 keep the default
         * isAuth of false.
         */
        fun fromCheckResponse(response: VkAuthValidatePhoneCheckResponse): VkValidatePhoneInfo {
            return when (response.status) {
                0 -> PhoneRequired(response.sid)
                1 -> Instant(response.phoneMask, response.sid)
                2 -> ConfirmPhone(
                    phoneMask = response.phoneMask,
                    sid = response.sid,
                    skipBehaviour = PhoneValidationContract.SkipBehaviour.LOGOUT,
                    accessTokenForLk = null,
                    isAuth = false
                )
                3 -> ConfirmPhone(
                    phoneMask = response.phoneMask,
                    sid = response.sid,
                    skipBehaviour = PhoneValidationContract.SkipBehaviour.NOTHING,
                    accessTokenForLk = null,
                    isAuth = false
                )
                // As in fromAuthException, status 4 and any unmapped status produce variants that
                // carry no sid or phone mask.
                4 -> Skip()
                5 -> ConfirmPhone(
                    phoneMask = response.phoneMask,
                    sid = response.sid,
                    skipBehaviour = PhoneValidationContract.SkipBehaviour.UNLINK,
                    accessTokenForLk = null,
                    isAuth = false
                )
                else -> Unknown
            }
        }
    }
}
