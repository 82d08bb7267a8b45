// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.password.askpassword): called members only.
package com.vk.auth.ui.password.askpassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentTokenProviderInfo
import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** Why the password is asked for, and whose. */
sealed class VkAskPasswordData : Parcelable {
    @Parcelize
    data class User(val fullName: String?, val phone: String?, val avatarUrl: String?) : Parcelable {
        val avatar: String? get() = avatarUrl
    }
}

/** The password of a login (phone or email) that the sign-in asks for under [sid]. */
@Parcelize
data class VkAskPasswordForLoginData(val login: String, val sid: String?, val isPhoneSid: Boolean = false) : VkAskPasswordData()

/** The password of an account found by its email during sign-up. */
@Parcelize
data class VkAskPasswordEmailLoginData(val email: String, val sid: String?, val user: VkAskPasswordData.User?) : VkAskPasswordData()

@Parcelize
data class VkcMigrationPasswordForLoginData(val sid: String, val user: VkAskPasswordData.User) : VkAskPasswordData()

@Parcelize
data class VkAskPasswordSATLoginData(val sid: String, val user: VkAskPasswordData.User) : VkAskPasswordData()

@Parcelize
data class VkExtendPartialTokenData(val partialToken: String, val hash: String?, val appId: Int) : VkAskPasswordData() {
    val extendHash: String get() = hash.orEmpty()
}

@Parcelize
data class VkExtendSilentTokenData(
    val partialToken: String,
    val uuid: String,
    val silentTokenProviderInfoItems: @RawValue List<SilentTokenProviderInfo>,
) : VkAskPasswordData() {
    val silentToken: String get() = partialToken
    val silentTokenUuid: String get() = uuid
}

/** How the password question ended. */
sealed class AskPasswordEvent

object ValidationCancelled : AskPasswordEvent()

class ValidationDone(val newToken: String, val expiresInSec: Int, val createdMs: Long) : AskPasswordEvent()

class ValidationNewUser(val userId: UserId, val newToken: String, val expiresInSec: Int, val createdMs: Long) : AskPasswordEvent()

class ValidationNewSilent(val authExtendedSilentToken: VkAuthExtendedSilentToken) : AskPasswordEvent()

/** Carries the password question's outcome to whoever started it. */
class AskPasswordBus {
    private val subject = PublishSubject.create<AskPasswordEvent>()

    val events: Observable<AskPasswordEvent> get() = subject

    fun publishEvent(event: AskPasswordEvent) = subject.onNext(event)
}

val askPasswordBus = AskPasswordBus()

/** Asks for the password; the stand-in account has none, so it reports a cancel at once. */
class VkAskPasswordActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        askPasswordBus.publishEvent(ValidationCancelled)
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, data: VkAskPasswordData) {
            context.startActivity(
                Intent(context, VkAskPasswordActivity::class.java)
                    .putExtra("data", data)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

/** The password question screen. */
interface VkAskPasswordContract {

    interface View : com.vk.auth.commonerror.CommonApiErrorView {
        fun showUser(fullName: String?, phone: String?, avatarUrl: String?, isCurrentUser: Boolean)
        fun hideUser()
        fun showNotMyAccount()
        fun showProgress()
        fun hideProgress()
        fun showError(message: String)
        fun hideError()
    }

    interface Router {
        fun openEnterLoginPassword()
        fun openRestore()
        fun openSignUp()
        fun finish()
    }

    interface Presenter : com.vk.auth.commonerror.CommonApiErrorHandler {
        fun onAttach()
        fun onDetach()
        fun setAskPasswordData(askPasswordData: VkAskPasswordData)
        fun onPasswordEntered(pass: String)
        fun onEnterLoginPasswordClick()
        fun onForgotPassword()
        fun onNotMyAccountClick()
        fun onSignUpClick()
        fun onAnotherUserClick()
    }
}

/** Runs a sign-in that the internal error handler's follow-up screen hands back, as the password sign-in runs. */
class InternalErrorCallback(private val presenter: VkAskPasswordPresenter) : (Observable<com.vk.auth.api.models.AuthResult>) -> Unit {
    override fun invoke(auth: Observable<com.vk.auth.api.models.AuthResult>) {
        auth.doOnSubscribe { presenter.view.showProgress() }
            .doOnTerminate { presenter.view.hideProgress() }
            .subscribe({ result ->
                com.vk.auth.main.AuthLib.forEachCallback { it.onAuth(result) }
                presenter.router.finish()
            }, { error ->
                presenter.view.showError(com.vk.auth.utils.VkAuthErrorsUtils.getDetailedError(presenter.context, error).text)
            })
    }
}

/** Shows an error of the phone validation that the sign-in needs under the password field. */
class NeedValidationCompleteCallback(private val presenter: VkAskPasswordPresenter) : (com.vk.auth.utils.VkAuthErrorsUtils.VkError) -> Unit {
    override fun invoke(error: com.vk.auth.utils.VkAuthErrorsUtils.VkError) {
        if (!error.shouldSkip) presenter.view.showError(error.text)
    }
}

/** The phone validation opens its own screen: the password screen's progress ends. */
class NeedValidationDismissCallback(private val presenter: VkAskPasswordPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.hideProgress()
    }
}

/**
 * A sign-in finished on the internal error handler's follow-up screen: the result already reached
 * every auth callback, the password screen's own among them, so nothing is left to do.
 */
object InternalErrorDismissAction {
    val callback: (com.vk.auth.api.models.AuthResult) -> Unit = {}
}

/** The internal error handler's follow-up screen failed: the password can simply be entered again. */
object InternalErrorRetryAction {
    val callback: () -> Unit = {}
}

/** Shows a sign-in error that no error view delegate showed, under the password field. */
class ErrorDisplayAction(private val error: Throwable, private val presenter: VkAskPasswordPresenter) : () -> Unit {
    override fun invoke() {
        val vkError = com.vk.auth.utils.VkAuthErrorsUtils.getDetailedError(presenter.context, error)
        if (!vkError.shouldSkip) presenter.view.showError(vkError.text)
    }
}
