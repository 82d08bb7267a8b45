/*
 * Carries an access token, optional credentials and auth meta info so that a passport confirmation
 * screen can be started from serialized state. serializeTo writes the three fields in a fixed
 * order, and CREATOR reads them back in that same order, so the two must change together.
 */
package com.vk.auth.validation

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import java.io.IOException

/**
 * This entity is info for initiating passport confirm screen.
 */
data class VkPassportRouterInfo constructor(
        val accessToken: String,
        val credentials: VkAuthCredentials?,
        val authMetaInfo: VkAuthMetaInfo
) : Serializer.StreamParcelableAdapter() {

    @Throws(IOException::class)
    override fun serializeTo(s: Serializer) = with(s) {
        writeString(accessToken)
        writeParcelable(credentials)
        writeParcelable(authMetaInfo)
    }

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<VkPassportRouterInfo> = object : Serializer.Creator<VkPassportRouterInfo> {
            override fun createFromSerializer(s: Serializer): VkPassportRouterInfo = with(s) {
                // Credentials are read and cast as nullable, while the token and meta info are
                // asserted non-null, so reading fails if either of those comes back null.
                VkPassportRouterInfo(
                    readString()!!,
                    readParcelable(VkAuthCredentials::class.java.classLoader) as VkAuthCredentials?,
                    readParcelable<android.os.Parcelable>(VkAuthMetaInfo::class.java.classLoader) as VkAuthMetaInfo
                )
            }

            override fun newArray(size: Int): Array<VkPassportRouterInfo?> = arrayOfNulls(size)
        }
    }
}
