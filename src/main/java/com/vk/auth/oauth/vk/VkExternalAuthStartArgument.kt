/*
 * Defines a sealed start argument with two variants that pass through the stream Serializer: one
 * for a web flow holding an optional sid, one holding a package name. Each variant writes its
 * single string field, and its CREATOR rebuilds it by reading that string back.
 */
package com.vk.auth.oauth.vk

import com.vk.core.serialize.Serializer

sealed class VkExternalAuthStartArgument : Serializer.StreamParcelableAdapter() {
    class OpenWeb(val sid: String?) : VkExternalAuthStartArgument() {
        override fun serializeTo(s: Serializer) {
            s.writeString(sid)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<OpenWeb> {
                // sid is nullable, so whatever readString returns is passed straight to OpenWeb.
                override fun createFromSerializer(s: Serializer) = OpenWeb(s.readString())
                override fun newArray(size: Int) = arrayOfNulls<OpenWeb>(size)
            }
        }
    }

    class OpenProvider(val packageName: String) : VkExternalAuthStartArgument() {
        override fun serializeTo(s: Serializer) {
            s.writeString(packageName)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<OpenProvider> {
                // The non-null assertion fits because serializeTo always writes a non-null
                // packageName, so a stream that holds null throws here.
                override fun createFromSerializer(s: Serializer) = OpenProvider(s.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<OpenProvider>(size)
            }
        }
    }
}
