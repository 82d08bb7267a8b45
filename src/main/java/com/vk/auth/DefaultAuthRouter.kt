/*
 * Drives the authentication flow's navigation by turning each screen request into a fragment
 * transaction on one container, or into an external fallback when no fragment is supplied. Each
 * public open method records funnel or analytics state where needed, asks an overridable factory
 * for an OpenInfo, and hands it to the core open routine. That routine rewrites the back stack
 * according to the key, the root flag and the kind of screen currently shown, hides the previous
 * screen, adds the new one and decides whether the step can be undone with back. Subclasses change
 * routing by overriding the factories or needToRemoveLastFragment.
 */
package com.vk.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.vk.api.sdk.VKApiConfig
import com.vk.auth.email.VkEnterEmailFragment
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.enterphone.EnterPhonePresenterInfo
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.fullscreenpassword.FullscreenPasswordFragment
import com.vk.auth.fullscreenpassword.method_selector.PasswordMethodSelectorFragment
import com.vk.auth.init.exchange.ExchangeLoginFragment
import com.vk.auth.init.exchange2.ExchangeLoginFragment2
import com.vk.auth.init.login.EnterLoginFragment
import com.vk.auth.init.loginpass.EnterLoginPasswordFragment
import com.vk.auth.init.welcome.ChooseAuthMethodFragment
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.loginconfirmation.VkLoginConfirmationFragment
import com.vk.auth.main.AuthRouter
import com.vk.auth.main.SupportReason
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.ui.PhoneConfirmationModal
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckFragment
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.PasskeyNativeAvailabilityResolver
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.MultiAccountData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signupagreement.SignUpAgreementFragment
import com.vk.auth.signupagreement.SignUpAgreementInfo
import com.vk.auth.uierrors.UiErrorData
import com.vk.auth.utils.AlertDialogCreatorUtils
import com.vk.auth.utils.VkPassportHelper
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent
import com.vk.auth.validation.fullscreen.offer.PhoneValidationOfferFragment
import com.vk.auth.validation.fullscreen.success.PhoneValidationSuccessFragment
import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.libverify.LibverifyCheckFragment
import com.vk.auth.verification.otp.OTPCheckFragment
import com.vk.auth.verification.otp.method_selector.OTPCheckMethodSelectorFragment
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.auth.verification.otp.method_selector.libverify.LibverifyCheckMethodSelectorFragment
import com.vk.auth.verification.url.UrlCheckFragment
import com.vk.core.extensions.toUri
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.core.api.models.BanInfo

/**
 * Router bound to one activity, its fragment manager and a single container id; every screen
 * opened here shares that container and its back stack, and each back stack entry is named by the
 * key of the screen it adds.
 */
@SuppressLint("CommitTransaction")
open class DefaultAuthRouter(
    val activity: FragmentActivity,
    val fragmentManager: FragmentManager,
    @IdRes private val fragmentContainerId: Int
) : AuthRouter {

    /**
     * Core navigation step. It clears the stack, either fully for a root screen or up to the
     * previous copy of the same key, pops a transient check screen if one is on top, then adds the
     * fragment and hides the old one in a single transaction. It commits even after the activity
     * state is saved.
     */
    protected open fun open(fragment: Fragment, key: String, args: Bundle? = null, makeAsRoot: Boolean = false, addToContainer: Boolean = true, keepLastActivity: Boolean = false, isFullscreen: Boolean = true) {
        fragment.arguments = args

        // Root screens discard the whole history, so every screen in it is reported as skipped by
        // the user rather than completed.
        if (makeAsRoot) {
            // помечаем экраны воронки регистрации, которые пропускаются при сбросе бэкстека
            var index = fragmentManager.backStackEntryCount
            // popBackStack only queues the pop, so all entries stay readable while the loop runs.
            // With three entries, three pops are queued and the entries at 2, 1 and 0 are
            // inspected.
            while (index > 0) {
                fragmentManager.popBackStack()
                // Entry names equal fragment tags because both come from the same key, so the tag
                // lookup finds the screen that entry added; screens that are not funnel hosts pass
                // null.
                val skippedFragment = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(index - 1).name) as? RegistrationFunnelHost
                RegistrationFunnelsTracker.markScreenSkippable(skippedFragment?.eventScreen)
                index--
            }
        } else {
            // Removes any earlier entry with the same key together with everything above it, so
            // reopening a key never stacks a second copy. Check screens share KEY_VALIDATE, so
            // opening one replaces another. If no entry has this name, nothing is popped.
            fragmentManager.popBackStackImmediate(key, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Read after the pops above. In the root case the pops are still pending, so this is the
        // screen shown before the call.
        var lastFragment = this.lastFragment
        // True only when the container is empty, which means this is the first screen.
        val withoutLastFragments = lastFragment == null

        // Check, ban, restore and passkey screens are not kept under the next screen unless the
        // caller asks for that. Popping one immediately means back skips over it.
        if (!keepLastActivity && needToRemoveLastFragment(fragmentManager, lastFragment)) {
            val cast = lastFragment as? RegistrationFunnelHost
            RegistrationFunnelsTracker.markScreenSkippable(cast?.eventScreen)
            fragmentManager.popBackStackImmediate()
            // Re-read because the immediate pop changed what the container shows.
            lastFragment = this.lastFragment
        }

        fragmentManager.beginTransaction().run {
            // Local helper so a null previous screen is skipped inside the transaction.
            fun Fragment?.hide() = if (this != null) hide(this) else this
            // A non-fullscreen dialog is added by tag only, with no container. OpenInfo defaults
            // isFullscreen to false, so any DialogFragment routed through OpenInfo takes this
            // branch unless the flag is set.
            if (fragment is DialogFragment && !isFullscreen) {
                add(fragment, key)

                // Clears the window background so the activity behind a floating dialog is
                // see-through.
                activity.window.decorView.background = null
                activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                // A container id of 0 adds the fragment without attaching its view to the layout.
                add(if (addToContainer) fragmentContainerId else 0, fragment, key)
            }
            // The previous screen is hidden, not removed, so a back stack pop can show it again.
            lastFragment.hide()

            // An empty back stack with a removable screen still shown means that screen was the
            // root and the earlier pop could not remove it. The new screen then gets no back entry
            // that would return to it.
            val removeLastFragment: Boolean = fragmentManager.backStackEntryCount == 0 && lastFragment != null && needToRemoveLastFragment(fragmentManager, lastFragment)

            // если до открытия не было последнего фрагмента, экран открывается рутом
            // или последний фрагмент нужно убрать, транзакция в бэкстек не добавляется
            if (!withoutLastFragments && !makeAsRoot && !removeLastFragment) {
                addToBackStack(key)
            }
            // Allows the commit after onSaveInstanceState instead of throwing, at the cost of the
            // change not being restored if the state is lost.
            commitAllowingStateLoss()
        }
    }

    /**
     * Returns an OpenInfo with a null fragment, so open(OpenInfo) reports false and openPassport
     * falls back to a browser link. Subclasses supply a fragment to keep the screen in-app. The
     * support, ban and restore factories below work the same way.
     */
    protected open fun createPassportOpenInfo(accessToken: String?, authCredentials: VkAuthCredentials?): OpenInfo {
        return OpenInfo(null, "PASSPORT")
    }

    protected open fun createSupportOpenInfo(supportReason: SupportReason): OpenInfo {
        return OpenInfo(null, "SUPPORT")
    }

    protected open fun createBanScreenOpenInfo(banInfo: BanInfo): OpenInfo {
        return OpenInfo(null, "BAN")
    }

    protected open fun createRestoreOpenInfo(restoreReason: RestoreReason): OpenInfo {
        return OpenInfo(null, "RESTORE")
    }

    protected open fun createUrlValidateOpenInfo(authState: VkAuthState, redirectUrl: String): OpenInfo {
        // Uses KEY_VALIDATE like the other check screens, so a new check screen replaces the old
        // one and needToRemoveLastFragment treats it as transient.
        return OpenInfo(UrlCheckFragment(), KEY_VALIDATE, UrlCheckFragment.createArgs(authState, redirectUrl))
    }

    protected open fun createLibverifyAuthOpenInfo(data: LibverifyScreenData.Auth): OpenInfo {
        return OpenInfo(LibverifyCheckFragment(), KEY_VALIDATE, LibverifyCheckFragment.createArgs(activity, data))
    }

    protected open fun createLibVerifyMethodSelectorOpenInfo(data: LibverifyScreenData): OpenInfo {
        return OpenInfo(LibverifyCheckMethodSelectorFragment(), KEY_VALIDATE, LibverifyCheckMethodSelectorFragment.createArgs(data))
    }

    protected open fun createOTPAuthValidateOpenInfo(authState: VkAuthState, phoneMask: String, validationSid: String, initialCodeState: CodeState, deviceName: String, useLoginInRestore: Boolean): OpenInfo {
        return OpenInfo(OTPCheckFragment(), KEY_VALIDATE, OTPCheckFragment.createArgsForAuth(phoneMask, authState, validationSid, initialCodeState, deviceName, useLoginInRestore))
    }

    protected open fun createOTPCheckMethodSelectorOpenInfo(verificationScreenData: VerificationScreenData, verificationMethodState: VerificationMethodState): OpenInfo {
        return OpenInfo(OTPCheckMethodSelectorFragment(), KEY_VALIDATE, OTPCheckMethodSelectorFragment.createArgsForVerification(verificationScreenData, verificationMethodState))
    }

    protected open fun createLandingOpenInfo(): OpenInfo {
        // Opened as root, so the landing clears all earlier auth screens from the back stack.
        return OpenInfo(ChooseAuthMethodFragment(), "LANDING", makeAsRoot = true)
    }

    protected open fun createPasswordMethodSelectorOpenInfo(data: FullscreenPasswordData): OpenInfo {
        return OpenInfo(PasswordMethodSelectorFragment(), KEY_FULLSCREEN_PASSWORD, PasswordMethodSelectorFragment.createArgs(data))
    }

    protected open fun createEnterLoginOpenInfo(isRoot: Boolean, showBackButton: Boolean): OpenInfo {
        return OpenInfo(EnterLoginFragment(), KEY_LOGIN, EnterLoginFragment.createArgs(showBackButton), makeAsRoot = isRoot)
    }

    protected open fun createEnterPhoneAuthOpenInfo(authState: VkAuthState, validationSid: String?): OpenInfo {
        return OpenInfo(EnterPhoneFragment(), "ENTER_PHONE", EnterPhoneFragment.createArgs(EnterPhonePresenterInfo.Auth(validationSid, authState)))
    }

    protected open fun createFullscreenPasswordOpenInfo(data: FullscreenPasswordData, keepLastFragment: Boolean): OpenInfo {
        // keepLastFragment maps to keepLastActivity, which stops open from popping a check screen
        // that is currently on top.
        return OpenInfo(FullscreenPasswordFragment(), KEY_FULLSCREEN_PASSWORD, FullscreenPasswordFragment.createArgs(data), keepLastActivity = keepLastFragment)
    }

    protected open fun createEnterLoginPasswordOpenInfo(withCloseButton: Boolean, login: String): OpenInfo {
        return OpenInfo(EnterLoginPasswordFragment(), "LOGIN_PASS", EnterLoginPasswordFragment.createArgs(withCloseButton, login))
    }

    protected open fun createExchangeLoginOpenInfo(): OpenInfo {
        return OpenInfo(ExchangeLoginFragment(), "EXCHANGE_LOGIN", makeAsRoot = true)
    }

    protected open fun createExchangeLogin2OpenInfo(multiAccountData: MultiAccountData): OpenInfo {
        return OpenInfo(ExchangeLoginFragment2(), "EXCHANGE_LOGIN", ExchangeLoginFragment2.createArgs(multiAccountData, true), makeAsRoot = true)
    }

    protected open fun createFullscreenErrorOpenInfo(data: UiErrorData.Fullscreen): OpenInfo {
        return OpenInfo(EnterLoginPasswordFragment(), KEY_FULLSCREEN_ERROR, EnterLoginPasswordFragment.createArgs(true, "123"), keepLastActivity = true)
    }

    /**
     * Decides whether the current screen is a transient step that must not stay under the next
     * one. It matches any BaseCheckFragment, or the fragment registered under the validate, ban,
     * restore or passkey tag. Null is never removable.
     */
    open fun needToRemoveLastFragment(fragmentManager: FragmentManager, lastFragment: Fragment?): Boolean {
        if (lastFragment == null) return false
        return lastFragment is BaseCheckFragment<*>
            || lastFragment == fragmentManager.findFragmentByTag(KEY_VALIDATE)
            || lastFragment == fragmentManager.findFragmentByTag("BAN")
            || lastFragment == fragmentManager.findFragmentByTag("RESTORE")
            || lastFragment == fragmentManager.findFragmentByTag("PASSKEY_CHECK")
    }

    /**
     * The fragment currently attached to the container, queried on every access, so it reflects
     * pops that have already been executed.
     */
    val lastFragment: Fragment?
        get() {
            return fragmentManager.findFragmentById(fragmentContainerId)
        }

    override fun activity(): FragmentActivity = activity

    /**
     * Returns false without touching the back stack when the factory produced no fragment; callers
     * use this to choose a fallback.
     */
    protected open fun open(openInfo: OpenInfo): Boolean {
        val fragment = openInfo.fragment ?: return false
        open(fragment, openInfo.key, openInfo.args, openInfo.makeAsRoot, openInfo.addToContainer, openInfo.keepLastActivity, openInfo.isFullscreen)
        return true
    }

    override fun openAlertError(data: UiErrorData.Alert) {
        AlertDialogCreatorUtils.showAlertDialog(activity, data)
    }

    override fun openBanScreen(banInfo: BanInfo) {
        // Without a ban fragment the user is sent to an email client instead.
        if (!open(createBanScreenOpenInfo(banInfo))) {
            openEmailApp("support@company.example", "")
        }
    }

    override fun openBaseCheck(authState: VkAuthState, phoneMask: String, validationSid: String?, initialCodeState: CodeState, useLoginInRestore: Boolean, deviceName: String) {
        // A missing validation sid is passed as an empty string.
        open(createOTPAuthValidateOpenInfo(authState, phoneMask, validationSid.orEmpty(), initialCodeState, deviceName, useLoginInRestore))
    }

    override fun openEmailApp(email: String, subject: String) {
        // Only the subject is URL-encoded; the address goes into the mailto URI as given.
        val uriString = "mailto:$email?subject=${Uri.encode(subject)}"
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            type = "*/*"
            this.data = Uri.parse(uriString)
            putExtra(Intent.EXTRA_EMAIL, email)
        }
        // Any failure to start the activity, such as no app handling the intent, is dropped and
        // the call returns normally.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) { }
    }

    override fun openEnterEmail(emailRequiredData: VkEmailRequiredData) {
        RegistrationFunnel.onProceedToEnterEmail()
        // The email step is opened as root, so back cannot return to the screens that led to it.
        open(OpenInfo(VkEnterEmailFragment(), "EMAIL", VkEnterEmailFragment.createArgs(emailRequiredData), makeAsRoot = true))
    }

    override fun openEnterLogin(isRoot: Boolean, showBackButton: Boolean) {
        // The flow type is set before the screen opens, so events from the new screen carry it.
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
        RegistrationFunnel.onProceedToStartWithPhone()
        open(createEnterLoginOpenInfo(isRoot, showBackButton))
    }

    override fun openEnterLoginPassword(withCloseButton: Boolean, login: String) {
        RegistrationFunnel.onProceedToHaveAccountCredentials()
        val info = createEnterLoginPasswordOpenInfo(withCloseButton, login)
        // Looked up by tag, so a login-password screen still present deeper in the stack is reused
        // instead of duplicated.
        val existingFragment = fragmentManager.findFragmentByTag(info.key) as? EnterLoginPasswordFragment
        val lastFragment = this.lastFragment
        // If the screen is already visible, it only receives the new login. If it sits lower in
        // the stack, the screens above it are popped. Only when it is absent is a new instance
        // opened.
        when {
            lastFragment is EnterLoginPasswordFragment -> {
                lastFragment.update(login)
            }

            existingFragment != null -> {
                // Существует фрагмент экрана ввода пароля
                // Нужно удалить все экраны выше и вставить ввод логина-пароля в бэкстек
                fragmentManager.popBackStackImmediate(info.key, 0)
                // The reused instance keeps its state and takes only the new login value.
                existingFragment.update(login)
            }

            else -> {
                open(info)
            }
        }
    }

    override fun openEnterPhone(authState: VkAuthState, validationSid: String?) {
        open(createEnterPhoneAuthOpenInfo(authState, validationSid))
    }

    override fun openExchangeLogin() {
        open(createExchangeLoginOpenInfo())
    }

    override fun openExchangeLogin2(multiAccountData: MultiAccountData) {
        open(createExchangeLogin2OpenInfo(multiAccountData))
    }

    override fun openFullscreenError(data: UiErrorData.Fullscreen) {
        open(createFullscreenErrorOpenInfo(data))
    }

    override fun openFullscreenPassword(data: FullscreenPasswordData, keepLastFragment: Boolean) {
        RegistrationFunnel.onProceedToAuthPassword()
        open(createFullscreenPasswordOpenInfo(data, keepLastFragment))
    }

    override fun openLanding() {
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_OLD)
        open(createLandingOpenInfo())
    }

    override fun openLibVerifyCheck(data: LibverifyScreenData.Auth) {
        // Without a fragment the user only sees a toast and navigation does not change. The method
        // selector below behaves the same.
        if (!open(createLibverifyAuthOpenInfo(data))) {
            Toast.makeText(activity, "LibVerify validation is not supported", Toast.LENGTH_LONG).show()
        }
    }

    override fun openLibVerifyMethodSelectorCheck(data: LibverifyScreenData) {
        if (!open(createLibVerifyMethodSelectorOpenInfo(data))) {
            Toast.makeText(activity, "LibVerify validation is not supported", Toast.LENGTH_LONG).show()
        }
    }

    override fun openLoginConfirmation(code: Int) {
        RegistrationFunnel.onProceedToLoginConfirmation()
        open(OpenInfo(VkLoginConfirmationFragment(), "CONFIRM_LOGIN", VkLoginConfirmationFragment.createArgs(code)))
    }

    override fun openOAuthPhoneConfirmation(phoneMask: String, sid: String?) {
        // Shown as a modal on the activity, outside this router's container and back stack.
        PhoneConfirmationModal(phoneMask, sid.orEmpty()).open(activity, true)
    }

    override fun openOTPMethodSelectorCheck(verificationScreenData: VerificationScreenData, verificationMethodState: VerificationMethodState) {
        open(createOTPCheckMethodSelectorOpenInfo(verificationScreenData, verificationMethodState))
    }

    override fun openPasskeyCheck(data: PasskeyCheckInfo) {
        if (data.alternative == PasskeyAlternative.RESTORE) {
            // Only the restore alternative marks the start of a passkey-only flow in the funnel.
            RegistrationFunnel.passkeyOnlyAuthStart()
        }
        // If the service has passkeys configured, the in-app passkey screen is used; its tag is
        // one of those needToRemoveLastFragment pops. Otherwise the data is passed to the OAuth
        // manager.
        if (PasskeyNativeAvailabilityResolver.isPasskeyConfiguredByService()) {
            open(OpenInfo(PasskeyCheckFragment(), "PASSKEY_CHECK", PasskeyCheckFragment.createArgs(data)))
        } else {
            val extras = Bundle()
            extras.putParcelable("bundle_passkey_web_auth_data", data)
            // If no OAuth manager is registered, the safe call makes this a no-op and nothing
            // opens.
            AuthLibBridge.oAuthManager?.handleOAuthLogin(VkOAuthService.PASSKEY, activity.applicationContext, extras)
        }
    }

    override fun openPassport(accessToken: String?, authCredentials: VkAuthCredentials) {
        if (!open(createPassportOpenInfo(accessToken, authCredentials))) {
            // The passport URL is built from the default static domain of the API config.
            superappLinksBridge.openUri(activity, VkPassportHelper.getPassportUrl(VKApiConfig.DEFAULT_STATIC_DOMAIN).toUri())
        }
    }

    override fun openPasswordMethodSelectorCheck(data: FullscreenPasswordData) {
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.TG_FLOW)
        RegistrationFunnel.onProceedToAuthPassword()
        open(createPasswordMethodSelectorOpenInfo(data))
    }

    override fun openPhoneValidationOffer(info: PhoneValidationContract.ValidationDialogMetaInfo) {
        open(OpenInfo(PhoneValidationOfferFragment(), "PHONE_VALIDATION_OFFER", PhoneValidationOfferFragment.createArgs(info)))
    }

    override fun openPhoneValidationSuccess(eventData: PhoneValidationPendingEvent) {
        open(OpenInfo(PhoneValidationSuccessFragment(), "PHONE_VALIDATION_SUCCESS", PhoneValidationSuccessFragment.createArgs(eventData)))
    }

    override fun openRestore(restoreReason: RestoreReason) {
        if (!open(createRestoreOpenInfo(restoreReason))) {
            // The restore reason builds its own URI, which is opened through the links bridge when
            // no restore fragment exists.
            superappLinksBridge.openUri(activity, restoreReason.getUri(VKApiConfig.DEFAULT_STATIC_DOMAIN))
        }
    }

    override fun openServiceValidationEnterPhone(sid: String, isAuth: Boolean) {
        RegistrationFunnel.onProceedToVerificationEnterNumber()
        // The service validation phone step is a root screen, so earlier auth screens are reported
        // as skipped and cleared.
        open(OpenInfo(EnterPhoneFragment(), "ENTER_PHONE", EnterPhoneFragment.createArgs(EnterPhonePresenterInfo.Validate(sid, isAuth)), makeAsRoot = true))
    }

    override fun openServiceValidationOTPConfirm(phone: String, phoneMask: String, validationSid: String, isAuth: Boolean, initialCodeState: CodeState, isFromDialog: Boolean) {
        // Shares KEY_VALIDATE with the auth check screens, so it replaces any check screen still
        // in the stack.
        open(OpenInfo(OTPCheckFragment(), KEY_VALIDATE, OTPCheckFragment.createArgsForValidation(phone, phoneMask, validationSid, isAuth, initialCodeState, isFromDialog)))
    }

    override fun openSignUpAgreement(info: SignUpAgreementInfo) {
        RegistrationFunnel.onProceedToSignUpAgreement(info.isAccountExisting)
        open(OpenInfo(SignUpAgreementFragment(), "SIGN_UP_AGREEMENT_KEY", SignUpAgreementFragment.createArgs(info)))
    }

    override fun openSupport(supportReason: SupportReason) {
        RegistrationFunnel.onProceedToContactingSupport()
        // The funnel event is recorded before the open, so it is logged whether support opens
        // in-app or through the fallback link.
        if (!open(createSupportOpenInfo(supportReason))) {
            superappLinksBridge.openUri(activity, supportReason.getUri(VKApiConfig.DEFAULT_STATIC_DOMAIN))
        }
    }

    override fun openUrlCheck(authState: VkAuthState, redirectUrl: String) {
        open(createUrlValidateOpenInfo(authState, redirectUrl))
    }

    /**
     * Mutable description of one navigation request consumed by open(OpenInfo). A null fragment
     * signals that the caller should use its fallback. isFullscreen defaults to false here but to
     * true in the core open, which affects only DialogFragment screens.
     */
    class OpenInfo(
        var fragment: Fragment?,
        var key: String,
        var args: Bundle? = null,
        var makeAsRoot: Boolean = false,
        var addToContainer: Boolean = true,
        var keepLastActivity: Boolean = false,
        var isFullscreen: Boolean = false
    )

    /**
     * Keys used as fragment tags and back stack names. Screens that share a key replace one
     * another when opened.
     */
    companion object {
        const val KEY_LOGIN = "LOGIN"
        const val KEY_FULLSCREEN_PASSWORD = "FULLSCREEN_PASSWORD"
        const val KEY_VALIDATE = "VALIDATE"
        const val KEY_CREATE_EDU_PROFILE = "CREATE_EDU_PROFILE"
        const val KEY_FULLSCREEN_ERROR = "FULLSCREEN_ERROR"
    }
}
