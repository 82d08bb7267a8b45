// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.birthday): called members only.
package com.vk.superapp.api.dto.birthday

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.widgets.actions.WebAction

/** The birthday block shown to the user. */
data class SuperAppBirthdayResponse(
    val title: String?,
    val image: WebImage?,
    val subtitle: String?,
    val bgAnimationUrl: String?,
    val application: WebApiApplication?,
    val btn: SuperAppBirthdayButton?,
    val coupons: List<SuperAppBirthdayItem>?,
)

data class SuperAppBirthdayButton(val title: String?, val action: WebAction)

data class SuperAppBirthdayItem(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val appId: Long?,
    val icon: WebImage?,
)
