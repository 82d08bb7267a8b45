/*
 * Holds the profile values for the entry screen; everything except gender may be null.
 */
package com.vk.auth.entername

import android.net.Uri
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.multiaccount.api.SimpleDate

class EnterProfileData constructor(
        val fullName: String?,
        val firstName: String?,
        val lastName: String?,
        val gender: VkGender,
        val avatarUri: Uri?,
        val birthday: SimpleDate?
)
