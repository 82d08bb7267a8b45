// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.identity): called members only.
package com.vk.superapp.api.dto.identity

class WebCity
class WebIdentityAddress
class WebIdentityCardData
class WebIdentityEmail
class WebIdentityLabel
class WebIdentityPhone
