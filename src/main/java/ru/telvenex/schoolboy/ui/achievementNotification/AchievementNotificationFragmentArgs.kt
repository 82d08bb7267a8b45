/*
 * Carries the achievements array between navigation and the notification screen, converting it to
 * and from a Bundle or a SavedStateHandle under the key "achievements". Reading it back requires
 * the key to be present with a non-null array, and each element is cast to AchievementMain.
 */
package ru.telvenex.schoolboy.ui.achievementNotification

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import ru.telvenex.schoolboy.data.network.response.AchievementMain

data class AchievementNotificationFragmentArgs(
    val achievements: Array<AchievementMain>
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A Bundle stores only Parcelable elements, so the array is put as a Parcelable array.
        result.putParcelableArray("achievements", this.achievements as Array<out Parcelable>)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The handle keeps the typed array itself, with no Parcelable conversion.
        result.set("achievements", this.achievements)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AchievementNotificationFragmentArgs {
            // Setting the class loader lets the bundle rebuild AchievementMain objects from their
            // parcelled form.
            bundle.classLoader = AchievementNotificationFragmentArgs::class.java.classLoader
            val __achievements : Array<AchievementMain>?
            if (bundle.containsKey("achievements")) {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val __achievementsTmp = bundle.getParcelableArray("achievements")?.map { it as AchievementMain }?.toTypedArray()
                if (__achievementsTmp != null) {
                    @Suppress("DEPRECATION")
                    __achievements = __achievementsTmp as Array<AchievementMain>
                } else {
                    // A key that is present but holds null is rejected separately from a missing
                    // key, and each case has its own message.
                    throw IllegalArgumentException("Argument \"achievements\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"achievements\" is missing and does not have an android:defaultValue")
            }
            return AchievementNotificationFragmentArgs(__achievements)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AchievementNotificationFragmentArgs {
            val __achievements : Array<AchievementMain>?
            if (savedStateHandle.contains("achievements")) {
                @Suppress("UNCHECKED_CAST")
                val __achievementsTmp = savedStateHandle.get<Array<Parcelable>?>("achievements")?.map { it as AchievementMain }?.toTypedArray()
                if (__achievementsTmp != null) {
                    __achievements = __achievementsTmp
                } else {
                    throw IllegalArgumentException("Argument \"achievements\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"achievements\" is missing and does not have an android:defaultValue")
            }
            return AchievementNotificationFragmentArgs(__achievements)
        }
    }
}
