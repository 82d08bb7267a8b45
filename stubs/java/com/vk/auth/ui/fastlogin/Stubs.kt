// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.fastlogin): called members only.
package com.vk.auth.ui.fastlogin

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.VK
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.dto.account.ProfileShortInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

/**
 * Signs a silent user in: the user's token becomes the access token, which is saved with the
 * user's profile, and every auth callback gets the result.
 */
class VkSilentAuthHandler(
    private val activity: FragmentActivity?,
    internal val callback: VkSilentAuthHandlerCallback,
) {
    var migrationCallback: VkcMigrationCallback? = null

    fun authUser(user: SilentAuthInfo, authMetaInfo: VkAuthMetaInfo): Disposable {
        val disposable = CompositeDisposable()
        val auth = Observable.fromCallable { signIn(user) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        SilentAuthObservableConsumer(this, user, authMetaInfo, disposable).invoke(auth)
        return disposable
    }

    internal fun subscribe(
        info: SilentAuthInfo,
        observable: Observable<*>,
        metaInfo: VkAuthMetaInfo,
        disposable: CompositeDisposable,
    ) {
        val context: Context = activity ?: VkClientAuthLib.appContext
        val auth = observable.cast(AuthResult::class.java)
        disposable.add(
            callback.wrapProgress(context, auth).subscribe(
                { result ->
                    AuthSuccessForward(this).invoke(result)
                    AuthLib.forEachCallback(AuthCallbackNotifier(result))
                },
                { error ->
                    val message = error.message.orEmpty()
                    val commonError = CommonApiError(error)
                    if (error is IOException) {
                        callback.onNetworkError(error, message, commonError)
                    } else {
                        callback.onCommonError(error, message, commonError)
                    }
                },
            )
        )
    }

    private fun signIn(user: SilentAuthInfo): AuthResult {
        val result = AuthResult(
            token = user.token,
            secret = null,
            userId = user.userId,
            expiresInSec = 0,
            createdMs = System.currentTimeMillis(),
        )
        VK.setCredentials(result.uid, result.accessToken, result.secret, result.expiresIn, result.createdMs, true)
        VkClientAuthLib.clientStorage.saveProfileInfo(
            ProfileShortInfo(
                firstName = user.firstName,
                lastName = user.lastName,
                phone = user.phone,
                photo200 = user.avatar,
            )
        )
        return result
    }

    /** What the screen that started the sign-in does around it. */
    abstract class VkSilentAuthHandlerCallback {
        open fun wrapProgress(context: Context, observable: Observable<AuthResult>): Observable<AuthResult> = observable

        open fun onSuccess(authResult: AuthResult) = Unit

        open fun reloadUser() = Unit

        open fun onAuthProcessError() = Unit

        open fun onExchangeSilentTokenError(errorMessage: String, commonError: CommonApiError, errorTitleResId: Int) = Unit

        open fun onNetworkError(error: IOException, errorMessage: String, commonError: CommonApiError) = Unit

        open fun onCommonError(error: Throwable, errorMessage: String, commonError: CommonApiError) = Unit
    }

    /** Told when a signed-in OK user is moved to a VK account. */
    interface VkcMigrationCallback
}
