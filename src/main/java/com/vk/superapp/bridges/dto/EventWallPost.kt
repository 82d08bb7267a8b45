/*
 * Identifies a wall post by its id and owner; as a data class it compares by value.
 */
package com.vk.superapp.bridges.dto

import com.vk.dto.common.id.UserId

data class EventWallPost(val postId: Int, val ownerId: UserId)
