/*
 * Runs VK external sign-in: it builds or fetches an auth URI, launches it through an activity, and
 * checks the redirect result against values generated at launch time. authWithVk creates a fresh
 * uuid, PKCE code verifier and challenge, and random state, then passes them with the URI to
 * VkExternalOauthActivity. That activity is expected to hand them back to
 * getExternalAuthResultIntent, which parses the redirect's payload JSON into a Success, Fail or
 * Invalid result packed into an Intent. onActivityResult unpacks that Intent only for request code
 * 2324. The companion's redirectUrlOverride is static state shared by every instance and consulted
 * whenever the redirect URL is built.
 */
package com.vk.auth.oauth.vk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate
import com.vk.auth.internal.AuthLibBridge
import com.vk.core.extensions.wrapProgress
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.toUserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.core.utils.VkPkceUtils
import io.reactivex.rxjava3.disposables.Disposable
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.asKotlinRandom
import org.json.JSONException
import org.json.JSONObject

internal class VkExternalOauthManager(context: Context) : CommonApiErrorHandler {

    companion object {

        /**
         * Once set, this replaces the resource redirect URL for all instances; nothing here resets
         * it to null.
         */
        private var redirectUrlOverride: String? = null

        /**
         * Returns false only when in-app launch throws, for example when no activity handles
         * ACTION_VIEW; the bridge path always reports true.
         */
        internal fun startVkAuth(activity: Activity, uri: Uri, openInApp: Boolean): Boolean {
            return if (openInApp) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    true
                } catch (e: Throwable) {
                    false
                }
            } else {
                superappLinksBridge.openUri(activity, uri)
                true
            }
        }

        internal fun getExternalAuthResultIntent(
            redirectUri: Uri?,
            realUuid: String?,
            realCodeVerifier: String?,
            realState: String?
        ): Intent {
            // A null redirect URI skips parsing and yields Invalid.
            val superappAuthResult = redirectUri?.let {
                val payload = redirectUri.getQueryParameter("payload").orEmpty()

                val payloadJson = try {
                    JSONObject(payload)
                } catch (e: JSONException) {
                    // This non-local return exits the whole function, so an unparseable payload
                    // gives Invalid before any uuid or state check.
                    return VkExternalOauthResult.packToIntent(VkExternalOauthResult.Invalid)
                }
                val uuid = payloadJson.optString("uuid")
                val ttl = payloadJson.optLong("ttl", 0L)
                val token = payloadJson.optString("token")
                val jsonUser = payloadJson.optJSONObject("user")
                val jsonOauth = payloadJson.optJSONObject("oauth")
                val code = jsonOauth?.optString("code").orEmpty()
                val state = jsonOauth?.optString("state").orEmpty()

                // A positive TTL in seconds becomes an absolute expiry in milliseconds, e.g. ttl
                // 3600 at now = 1,000,000 gives 4,600,000; zero or missing gives -1.
                val ttlMillis: Long = if (ttl > 0L) {
                    System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(ttl)
                } else -1L
                // Without a user object the id falls back to UserId.DEFAULT.
                val userId = jsonUser?.let { it.optLong("id").toUserId() } ?: UserId.DEFAULT
                val firstName = jsonUser?.optString("first_name").orEmpty()
                val lastName = jsonUser?.optString("last_name").orEmpty()
                val avatar = jsonUser?.optString("avatar")
                val phone = jsonUser?.optString("phone")
                // OAuth is built only when the payload has an oauth object, and its verifier comes
                // from the caller because the payload never carries it.
                val oauth = jsonOauth?.let {
                    VkExternalOauthResult.OAuth(code, state, codeVerifier = realCodeVerifier.orEmpty())
                }
                when {
                    // The state check runs before the uuid check, so a mismatched non-blank state
                    // fails even with a matching uuid. A blank state skips this check, which lets
                    // responses from non-code-flow logins through.
                    state.isNotBlank() && state != realState -> VkExternalOauthResult.Fail("invalid_state")
                    uuid == realUuid -> VkExternalOauthResult.Success(
                        token, uuid, ttlMillis, userId, firstName, lastName, avatar, phone, oauth
                    )
                    else -> VkExternalOauthResult.Fail("invalid_uuid")
                }
            } ?: VkExternalOauthResult.Invalid
            return VkExternalOauthResult.packToIntent(superappAuthResult)
        }

        fun overrideExternalRedirectUrl(redirectUrl: String) {
            redirectUrlOverride = redirectUrl
        }
    }

    override val commonApiErrorViewDelegate: DefaultCommonApiErrorViewDelegate by lazy {
        DefaultCommonApiErrorViewDelegate(context)
    }

    /**
     * Throws if arguments is null or lacks a parcelable under "vk_start_arg".
     */
    internal fun authWithVk(context: Activity, arguments: Bundle?, onCancel: () -> Unit): Disposable {
        val startArgument = requireNotNull(
            requireNotNull(arguments).getParcelable<VkExternalAuthStartArgument>("vk_start_arg")
        )
        val appId = SuperappApiCore.getApiAppId()
        val uuid = UUID.randomUUID().toString()
        val vkAuthRedirectUrl = getVkExternalRedirectUrl(context)
        val isCodeFlow = SuperappApiCore.isUseCodeFlow()
        val secureRandom = SecureRandom()
        // Every call makes a new verifier, challenge and state. Only the challenge goes out in the
        // request; the verifier and state travel in the start params so the result can be checked.
        val codeVerifier: String = VkPkceUtils.generateRandomCodeVerifier(secureRandom)
        val codeChallenge = VkPkceUtils.deriveCodeVerifierChallenge(codeVerifier)
        val random = secureRandom.asKotlinRandom()
        // Draws 32 characters from a 62-character alphanumeric pool using the same SecureRandom.
        val state: String = (('A'..'Z') + ('a'..'z') + ('0'..'9'))
            .let { pool ->
                (1..32)
                    .map { pool.random(random) }
                    .joinToString("")
            }
        // OpenProvider builds the URI locally and launches synchronously, so it returns an
        // already-disposed Disposable. OpenWeb returns the live subscription.
        return when (startArgument) {
            is VkExternalAuthStartArgument.OpenProvider -> {
                val uri = VkExternalAuthUriBuilder()
                    .uuid(uuid)
                    .redirectUrl(vkAuthRedirectUrl)
                    .apply {
                        // State and challenge are added to the URI only in code flow, matching the
                        // OpenWeb branch.
                        if (isCodeFlow) {
                            activateCodeFlow()
                            state(state)
                            codeChallenge(codeChallenge)
                        }
                    }
                    .buildForApp(startArgument.packageName)
                // Request code 2324 has to match the check in onActivityResult, or the result is
                // treated as Invalid.
                VkExternalOauthActivity.startForResult(
                    activity = context,
                    params = VkExternalOauthStartParams(
                        uri, openInApp = true, uuid, codeVerifier, state
                    ),
                    requestCode = 2324
                )
                Disposable.disposed()
            }

            is VkExternalAuthStartArgument.OpenWeb -> {
                // Challenge and state are sent to the server only in code flow
                val urlSource = when (val sid = startArgument.sid) {
                    // A null sid uses the default URL source; any sid switches to the
                    // phone-confirmation source.
                    null -> VkExternalAuthUrlProvider.GetAuthUrlSource.Default(
                        appId,
                        uuid,
                        vkAuthRedirectUrl,
                        codeChallenge.takeIf { isCodeFlow },
                        state.takeIf { isCodeFlow }
                    )
                    else -> VkExternalAuthUrlProvider.GetAuthUrlSource.PhoneConfirmation(
                        sid,
                        appId,
                        uuid,
                        vkAuthRedirectUrl,
                        codeChallenge.takeIf { isCodeFlow },
                        state.takeIf { isCodeFlow }
                    )
                }
                // Disposing the subscription calls onCancel, and so does an error after its
                // message is shown and logged; success launches the activity in browser mode.
                subscribeWithApiErrorHandle(
                    AuthLibBridge.getExternalAuthUrlProvider().getAuthUri(urlSource)
                        .doOnDispose(onCancel)
                        .wrapProgress(context),
                    onError = {
                        val error = it.error
                        it.show(ErrorMessageDelegate(context, error))
                        VKCLogger.e(error)
                        onCancel.invoke()
                    },
                    onSuccess = { uri ->
                        VkExternalOauthActivity.startForResult(
                            activity = context,
                            params = VkExternalOauthStartParams(
                                uri, openInApp = false, uuid, codeVerifier, state
                            ),
                            requestCode = 2324
                        )
                    }
                )
            }
        }
    }

    internal fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): VkExternalOauthResult {
        // Anything other than request 2324 with RESULT_OK and non-null data yields Invalid.
        return if (requestCode == 2324 && resultCode == Activity.RESULT_OK && data != null) {
            VkExternalOauthResult.unpackFromIntent(data)
        } else {
            VkExternalOauthResult.Invalid
        }
    }

    internal fun getVkExternalRedirectUrl(context: Context): String {
        // An override set through overrideExternalRedirectUrl takes precedence over the string
        // resource.
        return redirectUrlOverride ?: context.getString(R.string.vk_external_oauth_redirect_url)
    }
}
