// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.marusia.dto): called members only.
package com.vk.api.generated.marusia.dto

/**
 * These stubs have no fields, so Gson drops every field of the answers.
 */
class MarusiaServerTypeDto

class MarusiaProcessCommandsResponseDto

class MarusiaPlaylistDto

class MarusiaGetSuggestsResponseDto

class MarusiaGetOnboardingResponseDto

/**
 * This stub declares no constants, so Gson reads every value as null.
 */
enum class MarusiaGetCapabilitiesTtsTypeDto(val value: String)

class MarusiaGetCapabilitiesResponseDto

class MarusiaGetBackendCommandsResponseDto
