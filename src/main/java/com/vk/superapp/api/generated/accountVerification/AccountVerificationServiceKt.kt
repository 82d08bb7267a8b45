@file:JvmName("AccountVerificationServiceKt")

package com.vk.superapp.api.generated.accountVerification

/**
 * Creates the default implementation of [AccountVerificationService].
 */
public fun AccountVerificationService(): AccountVerificationService =
    object : AccountVerificationService {}
