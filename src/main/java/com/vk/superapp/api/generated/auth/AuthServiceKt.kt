/*
 * Creates an AuthService as an anonymous object that adds no overrides.
 */
package com.vk.superapp.api.generated.auth

public fun AuthService(): AuthService = object :
        AuthService {}
