/*
 * Maps a verification item's resend timeout to availability: any nonzero timeoutSeconds, such as
 * 30, gives DISABLED, and 0 gives ENABLED.
 */
@file:JvmName("MethodSelectorStatKt")

package com.vk.auth.verification.method_selection.impl

import com.vk.auth.verification.method_selection.api.MethodSelectorItem

internal val MethodSelectorItem.VerificationType.typeAvailability: TypeAvailability
    get() {
        return if (timeoutSeconds != 0) {
            TypeAvailability.DISABLED
        } else {
            TypeAvailability.ENABLED
        }
    }
