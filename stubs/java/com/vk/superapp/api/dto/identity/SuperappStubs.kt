// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.identity): called members only.
package com.vk.superapp.api.dto.identity

/** A city: its id and name. */
data class WebCity(val id: Int, val title: String)

/** The label of a contact; a custom one is named by the user and goes to the server by name. */
data class WebIdentityLabel(val id: Int, val name: String, val isCustom: Boolean = false)

data class WebIdentityAddress(
    val label: WebIdentityLabel,
    val postalCode: String,
    val cityId: Int,
    val countryId: Int,
    val specifiedAddress: String,
    val id: Int,
)

data class WebIdentityEmail(val label: WebIdentityLabel, val email: String, val id: Int)

data class WebIdentityPhone(val label: WebIdentityLabel, val phoneNumber: String, val id: Int)

/** The user's contacts for mini apps. */
data class WebIdentityCardData(
    val phones: List<WebIdentityPhone> = emptyList(),
    val emails: List<WebIdentityEmail> = emptyList(),
    val addresses: List<WebIdentityAddress> = emptyList(),
)
