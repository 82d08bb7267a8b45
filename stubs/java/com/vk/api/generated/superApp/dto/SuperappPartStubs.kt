// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.superApp.dto): called members only.
package com.vk.api.generated.superApp.dto

class SuperAppMarkBadgeAsClickedResponseDto

class SuperAppGetBirthdayResponseDto

class SuperAppGetShowcaseResponseDto

class SuperAppGetShowcasePageResponseDto

class SuperAppGetResponseDto

enum class SuperAppGetPermissionsDto(val value: String)

class SuperAppGetAnimationsResponseDto

enum class SuperAppActiveFeatureDto(val value: String)
