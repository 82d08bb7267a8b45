// Stand-in for VK SDK functions not in the tree (package com.vk.dto.common.id): called members only (auth part).
package com.vk.dto.common.id

/** User ids are positive; zero and negative ids are no user. */
fun UserId.isUserId(): Boolean = value > 0

fun Long.toUserId(): UserId = UserId(this)

fun Int.toUserId(): UserId = UserId(toLong())
