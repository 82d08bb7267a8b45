/*
 * Clears the provider's cache only when it is a CachedSilentAuthInfoProvider; any other provider
 * is left untouched without error.
 */
package com.vk.auth.ui.fastlogin

import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.silentauth.client.SilentAuthInfoProvider

internal object ClearSilentAuthCache : Function1<SilentAuthInfoProvider, Unit> {
    override fun invoke(infoProvider: SilentAuthInfoProvider) {
        (infoProvider as? CachedSilentAuthInfoProvider)?.clearCache()
    }
}
