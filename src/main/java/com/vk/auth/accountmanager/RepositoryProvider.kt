/*
 * Supplies a possibly null AccountManagerRepository on demand, built from the authenticator
 * service used as Context.
 */
package com.vk.auth.accountmanager

import android.content.Context

internal class RepositoryProvider(
    service: VkAccountAuthenticatorService
): () -> AccountManagerRepository? {

    private val context: Context = service

    /**
     * Each call creates a new factory rather than caching a repository.
     */
    override fun invoke(): AccountManagerRepository? = AccountManagerFactory().repository { context }
}
