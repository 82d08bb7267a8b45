// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.uxpolls.dto): called members only.
package com.vk.api.generated.uxpolls.dto

/**
 * These stubs have no fields, so Gson drops every field.
 */
class UxpollsGetResponseDto

class UxpollsAnswerDto
