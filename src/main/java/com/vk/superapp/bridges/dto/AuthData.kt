/*
 * Holds an access token and secret with the user id and token lifetime data.
 */
package com.vk.superapp.bridges.dto

import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.toUserId

data class AuthData(
    val accessToken: String?,
    val userId: UserId,
    val secret: String?,
    val expiresInSec: Int,
    val createdMs: Long
) {

    /**
     * Lets callers pass a plain Long user id, converted with toUserId; expiresIn fills
     * expiresInSec.
     */
    constructor(
        accessToken: String?,
        userId: Long,
        secret: String?,
        expiresIn: Int,
        createdMs: Long
    ) : this(accessToken, userId.toUserId(), secret, expiresIn, createdMs)
}
