/*
 * Represents two stateless cases, SignUp and EnterByLoginPassword, as singletons that write
 * nothing when serialized.
 */
package com.vk.auth

import com.vk.core.serialize.Serializer

sealed class VkExtendTokenData: Serializer.StreamParcelable {

    /**
     * No fields are written, so restoring depends only on which subclass CREATOR is used.
     */
    override fun serializeTo(s: Serializer) = Unit

    object SignUp : VkExtendTokenData() {

        @JvmField
        val CREATOR: Serializer.Creator<SignUp> = object : Serializer.Creator<SignUp> {
            // Returns the existing singleton, so a round trip keeps identity and equality checks
            // by reference hold.
            override fun createFromSerializer(s: Serializer): SignUp = SignUp
            override fun newArray(size: Int): Array<SignUp?> = arrayOfNulls(size)
        }
    }

    object EnterByLoginPassword : VkExtendTokenData() {

        @JvmField
        val CREATOR: Serializer.Creator<EnterByLoginPassword> = object : Serializer.Creator<EnterByLoginPassword> {
            override fun createFromSerializer(s: Serializer): EnterByLoginPassword = EnterByLoginPassword
            override fun newArray(size: Int): Array<EnterByLoginPassword?> = arrayOfNulls(size)
        }
    }
}
