/*
 * Factory returning an anonymous GroupsService that relies only on the interface's defaults.
 */
package com.vk.superapp.api.generated.groups

fun GroupsService(): GroupsService {
    return object : GroupsService {
    }
}
