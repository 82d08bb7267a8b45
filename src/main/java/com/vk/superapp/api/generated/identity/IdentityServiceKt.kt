/*
 * Gives an IdentityService through an anonymous object that overrides no members.
 */
package com.vk.superapp.api.generated.identity

public fun IdentityService(): IdentityService = object : IdentityService {
}
