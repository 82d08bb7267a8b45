/*
 * Provides a factory returning a GroupsService that uses only its default methods.
 */
@file:JvmName("GroupsServiceKt")

package com.vk.common.api.generated.groups

public fun GroupsService(): GroupsService = object : GroupsService {
}
