// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.money.dto): called members only.
package com.vk.api.generated.money.dto

/**
 * This stub has no fields, so Gson drops the whole answer.
 */
class MoneyGetAuthDataResponseDto
