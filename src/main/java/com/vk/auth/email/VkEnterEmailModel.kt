/*
 * Implements the enter-email model over the superapp email API using the given access token. It
 * caches one EmailCreationResponse per username in a 20-entry LRU cache. Availability checks
 * answer from the cache when possible and otherwise go to the network. Both a successful check and
 * a successful creation overwrite the cached entry for that username.
 */
package com.vk.auth.email

import androidx.collection.LruCache
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class VkEnterEmailModel(private val accessToken: String): VkEnterEmailContract.Model {

    // Responses keyed by username
    private var cache: LruCache<String, EmailCreationResponse> = LruCache(20)

    private fun fetchCreationResponse(username: String): Single<EmailCreationResponse> {
        return superappApi.email.canCreateEmail(username, accessToken)
            .checkSubCode()
            .doOnSuccess { cache.put(username, it) }
    }

    override fun canCreteEmail(username: String): Single<EmailCreationResponse> {
        val cachedResponse: EmailCreationResponse? = cache[username]
        return if (cachedResponse != null) {
            // A cache hit is delivered on the Android main thread. The network path keeps whatever
            // scheduler the API Single uses.
            Single.just(cachedResponse).observeOn(AndroidSchedulers.mainThread())
        } else {
            fetchCreationResponse(username)
        }
    }

    override fun createEmail(username: String, adsAcceptance: Boolean): Single<EmailCreationResponse> {
        return superappApi.email
            .createEmail(username, adsAcceptance, accessToken)
            .doOnSuccess { cache.put(username, it) }
    }

}
