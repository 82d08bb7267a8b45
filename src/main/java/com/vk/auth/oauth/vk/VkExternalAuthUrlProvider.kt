/*
 * Builds the external auth web Uri, and an education auth URL string, from a remote config fetched
 * per app id through the superapp API. getAuthUri pairs that config with a continuation response
 * picked by the source variant, then passes the config's URL template and the continuation token
 * to buildUri. Configs are cached after a successful fetch, and both public methods deliver
 * results on the Android main thread.
 */
package com.vk.auth.oauth.vk

import android.net.Uri
import android.util.Base64
import com.vk.superapp.api.dto.auth.VkAuthGetContinuationForServiceResponse
import com.vk.superapp.api.dto.auth.VkConnectRemoteConfig
import com.vk.superapp.bridges.getSuperappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentHashMap
import kotlin.text.Charsets
import org.json.JSONObject

class VkExternalAuthUrlProvider {
    /**
     * Written only in doOnSuccess, so a failed fetch is retried on the next call. Two calls that
     * miss at the same time both fetch, and the later result replaces the earlier one.
     */
    private val remoteConfigCache = ConcurrentHashMap<Int, VkConnectRemoteConfig>()

    fun getAuthUri(source: GetAuthUrlSource): Single<Uri> {
        val continuation = source.getContinuation()
        // If either the config or the continuation request fails, the zipped Single fails and no
        // Uri is built.
        return Single.zip(
            getRemoteConfig(source.appId),
            continuation,
        ) { config, continuationResponse ->
            config.externalAuthUrlTemplate.buildUri(
                src = source,
                superappToken = continuationResponse.superappToken
            )
        }.observeOn(AndroidSchedulers.mainThread())
    }

    fun getEduAuthUri(appId: Int): Single<String> {
        // A config without eduAuthUrl yields an empty string rather than an error.
        return getRemoteConfig(appId)
            .map { it.eduAuthUrl.orEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getRemoteConfig(appId: Int): Single<VkConnectRemoteConfig> {
        // The cache is checked when this method is called, not when the returned Single is
        // subscribed.
        return remoteConfigCache[appId]?.let {
            Single.just(it)
        } ?: run {
            getSuperappApi().auth
                .getVkConnectConfig(appId)
                .doOnSuccess {
                    remoteConfigCache[appId] = it
                }
        }
    }

    /**
     * Holds the parameters that every URL gets; the variant only decides which continuation
     * request getContinuation makes.
     */
    sealed class GetAuthUrlSource(
            val appId: Int,
            val uuid: String,
            val redirectUrl: String,
            val codeChallenge: String?,
            val state: String?,
    ) {
        class PhoneConfirmation(
                val sid: String,
                appId: Int,
                uuid: String,
                redirectUrl: String,
                codeChallenge: String?,
                state: String?,
        ) : GetAuthUrlSource(appId, uuid, redirectUrl, codeChallenge, state)

        class Default(
                appId: Int,
                uuid: String,
                redirectUrl: String,
                codeChallenge: String?,
                state: String?,
        ) : GetAuthUrlSource(appId, uuid, redirectUrl, codeChallenge, state)

        class SilentHost(
                appId: Int,
                uuid: String,
                redirectUrl: String,
                codeChallenge: String?,
                state: String?,
        ) : GetAuthUrlSource(appId, uuid, redirectUrl, codeChallenge, state)
    }

    companion object {
        /**
         * Used by Default: its empty token makes buildUri leave out the action parameter.
         */
        private val emptyResponse = VkAuthGetContinuationForServiceResponse("")

        private fun String.buildUri(
                src: GetAuthUrlSource,
                superappToken: String
        ): Uri {
            return VkExternalAuthUriBuilder()
                .uuid(src.uuid)
                .redirectUrl(src.redirectUrl)
                .apply {
                    // Code flow is turned on only when both values are present; if just one is
                    // set, neither is added.
                    if (src.codeChallenge != null && src.state != null) {
                        activateCodeFlow()
                        state(src.state)
                        codeChallenge(src.codeChallenge)
                    }
                    if (superappToken.isNotEmpty()) {
                        // The action value is a JSON object with name and token, encoded as UTF-8
                        // and then as URL-safe Base64 without line breaks, so it can go into the
                        // URL unchanged.
                        val jsonBytes = JSONObject().apply {
                            put("name", "login_with_user_external")
                            put("token", superappToken)
                        }.toString().toByteArray(Charsets.UTF_8)
                        action(Base64.encodeToString(jsonBytes, Base64.NO_WRAP or Base64.URL_SAFE))
                    }
                }
                .buildForWeb(this)
        }


        /**
         * PhoneConfirmation sends its sid with requirePhone true, SilentHost sends no sid with
         * requirePhone false, and Default makes no request at all.
         */
        private fun GetAuthUrlSource.getContinuation() = when (this) {
            is GetAuthUrlSource.PhoneConfirmation -> getSuperappApi().auth.getContinuationForService(
                appId = appId,
                serviceToken = null,
                successRouteId = null,
                sid = sid,
                requirePhone = true,
            )

            is GetAuthUrlSource.Default -> Single.just(emptyResponse)

            is GetAuthUrlSource.SilentHost -> getSuperappApi().auth.getContinuationForService(
                appId = appId,
                serviceToken = null,
                successRouteId = null,
                sid = null,
                requirePhone = false,
            )
        }
    }
}
