/*
 * Models the outcome of phone validation as one of three results: one with a sid and hash, one
 * carrying only the phone, or a skip. The base serializeTo writes the nullable phone first.
 * Internal appends sid and hash after it, and its CREATOR reads all three back in that order.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer

/**
 * Результат прохождения валидации номера телефона.
 */
sealed class VkPhoneValidationCompleteResult constructor(
    val phone: String?
) : Serializer.StreamParcelable {

    override fun serializeTo(s: Serializer) {
        s.writeString(phone)
    }

    /**
     * Результат прохождения валидации номера телефона с sid и hash.
     */
    class Internal(
        phone: String?,
        val sid: String,
        val hash: String
    ) : VkPhoneValidationCompleteResult(phone) {
        /**
         * Calling super first keeps the phone ahead of sid and hash, which matches the read order
         * in createFromSerializer below; sid and hash are asserted non-null on read.
         */
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            s.writeString(sid)
            s.writeString(hash)
        }
        companion object Parceler {
            @JvmField
            val CREATOR = object : Serializer.Creator<Internal> {
                override fun createFromSerializer(s: Serializer): Internal = Internal(
                    s.readString(),
                    s.readString()!!,
                    s.readString()!!
                )

                override fun newArray(size: Int): Array<Internal?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Результат прохождения валидации номера телефона, содержащий только номер.
     */
    class Public(phone: String?) : VkPhoneValidationCompleteResult(phone) {
        companion object Parceler {
            @JvmField
            val CREATOR = object : Serializer.Creator<Public> {
                // Public adds no fields, so reading back only the phone string mirrors the
                // inherited serializeTo.
                override fun createFromSerializer(s: Serializer): Public =
                    Public(s.readString())

                override fun newArray(size: Int): Array<Public?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Сообщает о том что пользователь пропустил валидацию номера телефона.
     */
    object Skip : VkPhoneValidationCompleteResult(null)

}
