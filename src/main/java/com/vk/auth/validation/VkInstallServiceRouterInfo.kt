/*
 * Bundles a list of silent-auth users with auth meta info so they can be sent through Serializer.
 * serializeTo writes the list, then the meta info. CREATOR must read them in that same order.
 */
package com.vk.auth.validation

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentAuthInfo
import java.io.IOException

class VkInstallServiceRouterInfo(
    val users: List<SilentAuthInfo>,
    val authMetaInfo: VkAuthMetaInfo
) : Serializer.StreamParcelableAdapter() {

    @Throws(IOException::class)
    override fun serializeTo(s: Serializer) {
        s.writeParcelableList(users)
        s.writeParcelable(authMetaInfo)
    }

    companion object {

        @JvmField
        val CREATOR = object : Serializer.Creator<VkInstallServiceRouterInfo> {
            override fun createFromSerializer(s: Serializer): VkInstallServiceRouterInfo {
                // The class loaders let the reads resolve those types. The !! throws if the meta
                // info comes back null, so a bad stream fails here instead of later.
                return VkInstallServiceRouterInfo(
                    users = s.readParcelableList(SilentAuthInfo::class.java.classLoader),
                    authMetaInfo = s.readParcelable(VkAuthMetaInfo::class.java.classLoader)!!
                )
            }

            // Creates an empty, null-filled array of the requested size, as the parcelable array
            // convention expects.
            override fun newArray(size: Int): Array<VkInstallServiceRouterInfo?> {
                return arrayOfNulls(size)
            }
        }

    }
}
