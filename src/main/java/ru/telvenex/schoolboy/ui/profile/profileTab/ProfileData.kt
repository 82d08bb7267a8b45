/*
 * Wraps a profile together with a hide flag. equals compares only the profile, so isHideProfile
 * never affects equality. hashCode sums the hashes of the photo and the two names, with null
 * counting as 0.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab

import ru.telvenex.schoolboy.domain.profile.Profile

data class ProfileData(
    val profile: Profile,
    val isHideProfile: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (other !is ProfileData) return false
        return profile == other.profile
    }

    override fun hashCode(): Int {
        var result =  profile.profilePhoto?.hashCode() ?: 0
        result += profile.firstName?.hashCode() ?: 0
        result += profile.lastName?.hashCode() ?: 0
        return result
    }

}
