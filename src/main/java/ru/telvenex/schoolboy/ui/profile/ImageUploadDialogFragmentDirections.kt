/*
 * Builds the navigation requests that leave the image upload dialog, each pairing an action id
 * with a Bundle of arguments. Two private data classes cover the actions that belong to this
 * destination and fill their Bundles under fixed keys when `arguments` is read. The companion
 * object is the only way to create them, and its other functions pass their arguments straight to
 * MainNavGraphDirections. A caller gives the returned NavDirections to a NavController, which
 * reads `actionId` and `arguments`.
 */
package ru.telvenex.schoolboy.ui.profile

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor blocks instances, so all access goes through the companion object.
 */
class ImageUploadDialogFragmentDirections private constructor() {
    /**
     * Being a data class, two instances holding equal Uri values compare and hash as equal.
     */
    private data class ActionImageDestinationToImagePerfomanceFragment(
        val image: Uri?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_imageDestination_to_imagePerfomanceFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // android.net.Uri implements Parcelable, so this first branch runs and stores the
                // Uri under the key "image". A null image is stored as a null entry rather than
                // left out.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("image", this.image as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("image", this.image as Serializable?)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Every argument has a default, so calling the factory with no arguments gives a null id and
     * both flags false.
     */
    private data class ActionImageDestinationToTabProfile(
        val id: String? = null,
        val fromNotification: Boolean = false,
        val deleteProfileIcon: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_imageDestination_to_tabProfile

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These keys must match the argument names the profile destination reads.
                // "from_notification" is snake case while its property is camel case, so the
                // reading side must use the snake case key.
                result.putString("id", this.id)
                result.putBoolean("from_notification", this.fromNotification)
                result.putBoolean("deleteProfileIcon", this.deleteProfileIcon)
                return result
            }
    }

    companion object {
        /**
         * Global actions reachable from this dialog delegate unchanged, including their defaults,
         * such as a null id.
         */
        fun openStory(id: String? = null): NavDirections =
                MainNavGraphDirections.openStory(id)

        /**
         * Returning the NavDirections interface keeps the private class type hidden from callers.
         */
        fun actionImageDestinationToImagePerfomanceFragment(image: Uri?): NavDirections =
                ActionImageDestinationToImagePerfomanceFragment(image)

        fun openReview(): NavDirections =
                MainNavGraphDirections.openReview()

        fun openNotification(): NavDirections =
                MainNavGraphDirections.openNotification()

        fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
                MainNavGraphDirections.openAchievementNotification(achievements)

        fun actionImageDestinationToTabProfile(
            id: String? = null,
            fromNotification: Boolean = false,
            deleteProfileIcon: Boolean = false,
        ): NavDirections = ActionImageDestinationToTabProfile(id, fromNotification,
                deleteProfileIcon)

        fun openErrorPlaceholder(codeError: String? = null): NavDirections =
                MainNavGraphDirections.openErrorPlaceholder(codeError)

        fun openMaintenance(maintenance: Maintenance): NavDirections =
                MainNavGraphDirections.openMaintenance(maintenance)

        /**
         * These three achievement functions share the defaults ALL and false, so
         * openAchievementsSync() forwards (ALL, false).
         */
        fun actionTabProfileToAchievementFragment(
            achievementCategoryType: AchievementCategoryType =
                    AchievementCategoryType.ALL,
            achievementSync: Boolean = false,
        ): NavDirections =
                MainNavGraphDirections
                        .actionTabProfileToAchievementFragment(achievementCategoryType,
                                achievementSync)

        fun openMyPointAchievement(): NavDirections =
                MainNavGraphDirections.openMyPointAchievement()

        fun openAchievementsWithCategory(
            achievementCategoryType: AchievementCategoryType =
                    AchievementCategoryType.ALL,
            achievementSync: Boolean = false,
        ): NavDirections =
                MainNavGraphDirections
                        .openAchievementsWithCategory(achievementCategoryType, achievementSync)

        fun openAchievementsSync(
            achievementCategoryType: AchievementCategoryType =
                    AchievementCategoryType.ALL,
            achievementSync: Boolean = false,
        ): NavDirections =
                MainNavGraphDirections
                        .openAchievementsSync(achievementCategoryType, achievementSync)
    }
}
