/*
 * Turns an optional provider package into a start argument: a present package opens that provider,
 * and an empty one opens web auth with null.
 */
package com.vk.auth.external

import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.core.util.Optional

internal object ProviderArgumentMapper : (Optional<String?>) -> VkExternalAuthStartArgument {
    override fun invoke(packageName: Optional<String?>): VkExternalAuthStartArgument {
        return packageName.value.let { pkg ->
            if (pkg != null) {
                VkExternalAuthStartArgument.OpenProvider(pkg)
            } else {
                VkExternalAuthStartArgument.OpenWeb(null)
            }
        }
    }
}
