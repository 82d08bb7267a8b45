/*
 * Carries one nullable token through Serializer, so it can travel as a parcelable. serializeTo
 * writes the token and CREATOR reads it back, in that order.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer

data class VkChangePhoneRouterInfo(
    val accessTokenForLk: String?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeString(accessTokenForLk)
    }

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<VkChangePhoneRouterInfo> = object : Serializer.Creator<VkChangePhoneRouterInfo> {

            override fun createFromSerializer(s: Serializer): VkChangePhoneRouterInfo {
                return VkChangePhoneRouterInfo(
                    accessTokenForLk = s.readString()
                )
            }

            override fun newArray(size: Int): Array<VkChangePhoneRouterInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
