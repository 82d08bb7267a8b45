/*
 * Holds the profile tab's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle, using the keys id, from_notification and deleteProfileIcon. Missing keys fall
 * back to the defaults: a null id and false for both flags. The two readers treat nulls
 * differently: fromBundle reads flags with getBoolean, while fromSavedStateHandle throws when a
 * flag key is present but holds null.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileTabFragmentArgs(
    val id: String? = null,
    val fromNotification: Boolean = false,
    val deleteProfileIcon: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString accepts a null id, so an instance with default values still writes the id key,
        // and fromBundle reads it back as null.
        result.putString("id", this.id)
        result.putBoolean("from_notification", this.fromNotification)
        result.putBoolean("deleteProfileIcon", this.deleteProfileIcon)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("from_notification", this.fromNotification)
        result.set("deleteProfileIcon", this.deleteProfileIcon)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileTabFragmentArgs {
            bundle.classLoader = ProfileTabFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                // Each key is checked with containsKey first, so an absent key maps to the same
                // default that the constructor uses.
                __id = bundle.getString("id")
            } else {
                __id = null
            }
            val __fromNotification : Boolean
            if (bundle.containsKey("from_notification")) {
                __fromNotification = bundle.getBoolean("from_notification")
            } else {
                __fromNotification = false
            }
            val __deleteProfileIcon : Boolean
            if (bundle.containsKey("deleteProfileIcon")) {
                __deleteProfileIcon = bundle.getBoolean("deleteProfileIcon")
            } else {
                __deleteProfileIcon = false
            }
            return ProfileTabFragmentArgs(__id, __fromNotification, __deleteProfileIcon)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileTabFragmentArgs {
            val __id : String?
            if (savedStateHandle.contains("id")) {
                // The id is read as it is stored, so a key that is present but holds null still
                // gives a null id.
                __id = savedStateHandle["id"]
            } else {
                __id = null
            }
            val __fromNotification : Boolean?
            if (savedStateHandle.contains("from_notification")) {
                __fromNotification = savedStateHandle["from_notification"]
                // A key stored with a null value, for example set("from_notification", null),
                // passes contains but fails here with IllegalArgumentException. An absent key
                // gives false instead.
                if (__fromNotification == null) {
                    throw IllegalArgumentException("Argument \"from_notification\" of type boolean does not support null values")
                }
            } else {
                __fromNotification = false
            }
            val __deleteProfileIcon : Boolean?
            if (savedStateHandle.contains("deleteProfileIcon")) {
                __deleteProfileIcon = savedStateHandle["deleteProfileIcon"]
                if (__deleteProfileIcon == null) {
                    throw IllegalArgumentException("Argument \"deleteProfileIcon\" of type boolean does not support null values")
                }
            } else {
                __deleteProfileIcon = false
            }
            return ProfileTabFragmentArgs(__id, __fromNotification, __deleteProfileIcon)
        }
    }
}
