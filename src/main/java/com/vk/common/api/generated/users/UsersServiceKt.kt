/*
 * Provides a factory returning an anonymous object implementing UsersService.
 */
@file:JvmName("UsersServiceKt")

package com.vk.common.api.generated.users

public fun UsersService(): UsersService = object : UsersService {
}
