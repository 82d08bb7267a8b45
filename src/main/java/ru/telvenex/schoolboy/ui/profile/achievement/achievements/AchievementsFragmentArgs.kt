/*
 * Holds the achievements screen's two navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle. The four converters use the same keys, "achievementCategoryType" and
 * "achievementSync", so a value written by one writer can be read back by the matching reader.
 * Both readers fall back to ALL and false when a key is missing. They throw when a key is present
 * but unusable. The category is stored as Parcelable if its class implements Parcelable, otherwise
 * as Serializable.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievements

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The constructor defaults are the same ALL and false that both readers use for a missing key, so
 * an empty Bundle and the no-argument constructor give equal objects.
 */
data class AchievementsFragmentArgs(
    val achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
    val achievementSync: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. If it implements neither, no category entry is written at all, and reading
        // back yields the ALL default.
        if (Parcelable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
            result.putParcelable(
                "achievementCategoryType", this.achievementCategoryType as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
            result.putSerializable(
                "achievementCategoryType", this.achievementCategoryType as Serializable
            )
        }
        // The flag is always written, so fromBundle reads back the stored value rather than its
        // false fallback.
        result.putBoolean("achievementSync", this.achievementSync)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
            // Uses the same Parcelable-before-Serializable order as toBundle, so both holders
            // store the category in the same form.
            result.set("achievementCategoryType", this.achievementCategoryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
            result.set("achievementCategoryType", this.achievementCategoryType as Serializable)
        }
        result.set("achievementSync", this.achievementSync)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AchievementsFragmentArgs {
            // Sets the class loader before any get, so a Parcelable or Serializable category is
            // unmarshalled with the app's classes.
            bundle.classLoader = AchievementsFragmentArgs::class.java.classLoader
            val __achievementCategoryType: AchievementCategoryType
            // A missing key and a key mapped to null are handled differently. For example, an
            // empty Bundle gives ALL, while putSerializable("achievementCategoryType", null)
            // throws IllegalArgumentException.
            if (bundle.containsKey("achievementCategoryType")) {
                if (Parcelable::class.java.isAssignableFrom(AchievementCategoryType::class.java)
                    || Serializable::class.java.isAssignableFrom(AchievementCategoryType::class.java)
                ) {
                    __achievementCategoryType =
                        bundle.get("achievementCategoryType") as AchievementCategoryType?
                            ?: throw IllegalArgumentException("Argument \"achievementCategoryType\" is marked as non-null but was passed a null value.")
                } else {
                    // Reached only when the key is present and the type implements neither
                    // interface. A missing key still takes the default branch.
                    throw UnsupportedOperationException(
                        AchievementCategoryType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __achievementCategoryType = AchievementCategoryType.ALL
            }
            val __achievementSync: Boolean
            if (bundle.containsKey("achievementSync")) {
                // getBoolean returns false for a null or non-boolean entry, so unlike
                // fromSavedStateHandle this path never rejects a null flag.
                __achievementSync = bundle.getBoolean("achievementSync")
            } else {
                __achievementSync = false
            }
            return AchievementsFragmentArgs(
                achievementCategoryType = __achievementCategoryType,
                achievementSync = __achievementSync
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AchievementsFragmentArgs {
            val __achievementCategoryType: AchievementCategoryType
            if (savedStateHandle.contains("achievementCategoryType")) {
                if (Parcelable::class.java.isAssignableFrom(AchievementCategoryType::class.java)
                    || Serializable::class.java.isAssignableFrom(AchievementCategoryType::class.java)
                ) {
                    __achievementCategoryType =
                        savedStateHandle.get<AchievementCategoryType?>("achievementCategoryType")
                            ?: throw IllegalArgumentException("Argument \"achievementCategoryType\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(
                        AchievementCategoryType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __achievementCategoryType = AchievementCategoryType.ALL
            }
            // Declared nullable because the handle may map the key to null. After the null check,
            // Kotlin smart-casts the value to Boolean for the constructor.
            val __achievementSync: Boolean?
            if (savedStateHandle.contains("achievementSync")) {
                __achievementSync = savedStateHandle["achievementSync"]
                if (__achievementSync == null) {
                    // A present key with a null value fails here, while an absent key gives false.
                    throw IllegalArgumentException("Argument \"achievementSync\" of type boolean does not support null values")
                }
            } else {
                __achievementSync = false
            }
            return AchievementsFragmentArgs(
                achievementCategoryType = __achievementCategoryType,
                achievementSync = __achievementSync
            )
        }
    }
}
