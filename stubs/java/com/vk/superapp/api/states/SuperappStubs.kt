// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.states): called members only.
package com.vk.superapp.api.states

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VkAuthState : Parcelable
class VkGetOauthTokenArgs
