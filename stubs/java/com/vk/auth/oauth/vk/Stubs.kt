// Stand-in for VK SDK classes not in the tree (package com.vk.auth.oauth.vk): called members only.
package com.vk.auth.oauth.vk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast
import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.parcelize.Parcelize

/** Builds the links that open VK sign-in in the VK app or on the web page. */
class VkExternalAuthUriBuilder {
    private val params = LinkedHashMap<String, String>()

    fun uuid(uuid: String) = apply { params["uuid"] = uuid }
    fun redirectUrl(url: String) = apply { params["redirect_uri"] = url }
    fun activateCodeFlow() = apply { params["response_type"] = "code" }
    fun state(state: String) = apply { params["state"] = state }
    fun codeChallenge(challenge: String) = apply { params["code_challenge"] = challenge }
    fun action(action: String) = apply { params["action"] = action }

    /** The web page link: the template with the parameters added. */
    fun buildForWeb(urlTemplate: String): Uri = withParams(Uri.parse(urlTemplate))

    fun buildForApp(hostPackage: String): Uri = withParams(buildAppBaseUri(hostPackage))

    private fun withParams(base: Uri): Uri =
        base.buildUpon().apply { params.forEach { (key, value) -> appendQueryParameter(key, value) } }.build()

    companion object {
        @JvmStatic
        fun buildAppBaseUri(hostPackage: String): Uri = Uri.parse("vkauth://$hostPackage/auth")
    }
}

/** What VkExternalOauthActivity opens: the sign-in link and the values the answer is checked against. */
class VkExternalOauthStartParams(
    val uri: Uri,
    openInApp: Boolean,
    val uuid: String,
    val codeVerifier: String,
    val state: String,
) {
    val openUriInApp: Boolean = openInApp
}

/** The answer of VK sign-in in the VK app or on the web page, carried in the result intent. */
sealed class VkExternalOauthResult : Parcelable {
    @Parcelize
    class OAuth(val code: String, val state: String, val codeVerifier: String) : Parcelable

    @Parcelize
    class Success(
        val token: String,
        val uuid: String,
        val expireTime: Long,
        val userId: UserId,
        val firstName: String,
        val lastName: String,
        val avatar: String?,
        val phone: String?,
        val oauth: OAuth?,
    ) : VkExternalOauthResult()

    @Parcelize
    class Fail(val reason: String) : VkExternalOauthResult()

    @Parcelize
    object Invalid : VkExternalOauthResult()

    companion object {
        private const val KEY_RESULT = "vk_external_oauth_result"

        fun packToIntent(result: VkExternalOauthResult): Intent = Intent().putExtra(KEY_RESULT, result)

        fun unpackFromIntent(intent: Intent): VkExternalOauthResult =
            intent.getParcelableExtra<VkExternalOauthResult>(KEY_RESULT) ?: Invalid
    }
}

/** Shows a failed request's error as a toast. */
internal class ErrorMessageDelegate(private val context: Context, private val error: Throwable) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, error.message ?: context.getString(com.vk.auth.common.R.string.vk_common_error), Toast.LENGTH_SHORT).show()
    }
}

/** The request subscription in the order this package names its handlers. */
internal fun <T : Any> CommonApiErrorHandler.subscribeWithApiErrorHandle(
    request: Single<T>,
    onError: (CommonApiError) -> Unit,
    onSuccess: (T) -> Unit,
): Disposable = request.subscribe(onSuccess) { onError(toCommonApiError(it)) }

internal fun SuperappApiCore.getApiAppId(): Int = apiAppId

internal fun SuperappApiCore.isUseCodeFlow(): Boolean = isUseCodeFlow
