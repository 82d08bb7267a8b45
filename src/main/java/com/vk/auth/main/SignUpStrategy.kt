/*
 * Runs a multi-screen sign-up by walking the ordered screen list from strategyInfo. Each entered
 * value goes into the shared SignUpDataHolder, and SignUpRouter opens the next screen that still
 * has missing fields. Screen callbacks such as phone confirmed, name, password or agreement store
 * their data and then call openNextScreen with the screen just finished. Once the list runs out,
 * openScreenBySignUpField uses the first missing field to open a profile or password screen, or to
 * call performSignUp. performSignUp builds an Rx chain that registers, picks an auth state,
 * authenticates, uploads any avatar on the io scheduler and hands the chain to the delegate. The
 * internal wrappers prepare holder state before calling the overridable onPhoneConfirmed and
 * onNotMyAccountClick.
 */
package com.vk.auth.main

import android.content.Context
import android.content.DialogInterface
import com.vk.auth.AuthHelper
import com.vk.auth.common.R
import com.vk.auth.entername.EnterProfileData
import com.vk.auth.entername.RequiredNameType
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.SignUpRouter.DataScreen
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.EnterProfileScreenData
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.superapp.api.dto.auth.EcosystemCheckOtpResponse
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.dto.auth.mapToAuthConfirmResponse
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.ext.styledSak
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

open class SignUpStrategy(
    protected val context: Context,
    protected val signUpDataHolder: SignUpDataHolder,
    protected val signUpRouter: SignUpRouter,
    protected val strategyInfo: VkSignUpStrategyInfo
) {

    /**
     * Read once at construction; every navigation step indexes into this list, so a screen missing
     * from it gives indexOf -1.
     */
    protected val signUpDataScreenOrder: List<DataScreen> = strategyInfo.screensOrder

    /**
     * Converts the ecosystem OTP result into a confirm response so that OTP confirmation follows
     * exactly the same holder updates and branching as SMS or libverify confirmation.
     */
    internal fun onCheckOtpInternal(
        verificationScreenData: VerificationScreenData,
        ecosystemCheckOtpResponse: EcosystemCheckOtpResponse,
        authDelegate: VkAuthActionsDelegate
    ) {
        onPhoneConfirmedInternal(
            verificationScreenData,
            ecosystemCheckOtpResponse.mapToAuthConfirmResponse(),
            authDelegate
        )
    }

    /**
     * Stores the profile data before advancing, so the next screen or performSignUp sees the
     * entered name.
     */
    internal fun onNameEnteredInternal(enterProfileData: EnterProfileData, authDelegate: VkAuthActionsDelegate) {
        signUpDataHolder.name = enterProfileData

        openNextScreen(DataScreen.NAME, authDelegate)
    }

    /**
     * Clears the entered fields of PHONE and of every screen after it, so they become missing
     * again; for example, with order [AGREEMENT, PHONE, NAME] the PHONE and NAME fields are
     * cleared and AGREEMENT's are kept.
     */
    fun onNeedNewNumber() {
        val index = signUpDataScreenOrder.indexOf(DataScreen.PHONE)
        val lastIndex = signUpDataScreenOrder.lastIndex

        for (i in index..lastIndex) {
            val screen = signUpDataScreenOrder[i]
            signUpDataHolder.enteredFields.removeAll(screen.fields)
        }

        signUpDataHolder.isAdditionalSignUp = false

        // The existing sid is reused only when openEnterPhone was last called with forceSidSaving
        // true; otherwise phone entry starts without a sid.
        signUpRouter.openEnterPhone(
            if (signUpDataHolder.forceSidSaving) signUpDataHolder.signUpSid else null
        )
    }

    internal fun onNeedOAuthPhoneValidation(
        sid: String,
        authMetaInfo: VkAuthMetaInfo
    ) {
        // Kept in the holder so later steps, including performSignUp, use this sid.
        signUpDataHolder.signUpSid = sid
        signUpRouter.openEnterPhone(sid, authMetaInfo = authMetaInfo)
    }

    /**
     * Loads the holder from the additional sign-up data, then opens the first screen that has work
     * to do. PHONE never opens here because isAdditionalSignUp is true. If no screen opens, the
     * first missing field decides, and a null field starts performSignUp directly.
     */
    fun onNeedSignUpOnAuth(info: VkAdditionalSignUpData, authActionsDelegate: VkAuthActionsDelegate) {
        signUpDataHolder.requiredFields = info.signUpFields
        signUpDataHolder.signUpSid = info.sid
        signUpDataHolder.isAdditionalSignUp = true
        signUpDataHolder.signUpIncompleteFieldsModel = info.signUpIncompleteFieldsModel
        signUpDataHolder.forceSignUp = info.isForceSignUp
        signUpDataHolder.signUpAgreementInfo = info.signUpAgreementInfo
        if (!openFirstSignUpScreen()) {
            openScreenBySignUpField(signUpDataHolder.missingFields.getOrNull(0), authActionsDelegate)
        }
    }

    /**
     * In the passwordless flow it acts at once; otherwise it first asks through a bottom sheet
     * whether the found profile belongs to the user. A phone that cannot be unbound leads to the
     * account-unavailable screen, with an empty subject when none is stored.
     */
    protected open fun onNotMyAccountClick(
        vkAuthProfileInfo: VkAuthProfileInfo,
        phone: String,
        authDelegate: VkAuthActionsDelegate
    ) {
        if (signUpDataHolder.useFlowWithoutPassword) {
            if (!vkAuthProfileInfo.canUnbindPhone) {
                signUpRouter.openAccountUnavailable(
                    vkAuthProfileInfo,
                    phone,
                    signUpDataHolder.signupRestrictedSubject.orEmpty()
                )
            } else {
                openNextScreen(DataScreen.PHONE, authDelegate)
            }
        } else {
            // mutate() keeps the tint from changing other drawables loaded from the same resource;
            // a null drawable just leaves the sheet without an icon.
            val icon = context.getDrawableCompat(R.drawable.vk_icon_user_circle_outline_56)?.apply {
                mutate()
                setTint(context.resolveColor(R.attr.vk_landing_primary_button_background))
            }

            // A single listener serves both buttons: positive opens login/password entry with
            // true, negative repeats the passwordless branch above, and any other button value
            // does nothing.
            val listener = ModalDialogInterface.OnClickListener { which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> signUpRouter.openEnterLoginPassword(true)
                    DialogInterface.BUTTON_NEGATIVE -> {
                        if (!vkAuthProfileInfo.canUnbindPhone) {
                            signUpRouter.openAccountUnavailable(
                                vkAuthProfileInfo,
                                phone,
                                signUpDataHolder.signupRestrictedSubject.orEmpty()
                            )
                        } else {
                            openNextScreen(DataScreen.PHONE, authDelegate)
                        }
                    }
                }
            }

            ModalBottomSheet.Builder(context).styledSak()
                .setIcon(icon)
                .setTitle(R.string.vk_connect_profile_exists_question_vkid)
                .setPositiveButton(R.string.vk_connect_profile_exists_yes, listener)
                .setNegativeButton(R.string.vk_connect_profile_exists_no, listener)
                .show("NotMyAccount")
        }
    }

    /**
     * Internal entry point so callers always reach the overridable onNotMyAccountClick, including
     * subclass overrides.
     */
    internal fun onNotMyAccountClickInternal(
        vkAuthProfileInfo: VkAuthProfileInfo,
        phone: String,
        authDelegate: VkAuthActionsDelegate
    ) {
        onNotMyAccountClick(vkAuthProfileInfo, phone, authDelegate)
    }

    /**
     * Stores the password before advancing; performSignUp later picks its auth state depending on
     * whether it is null.
     */
    internal fun onPasswordEnteredInternal(password: String, authDelegate: VkAuthActionsDelegate) {
        signUpDataHolder.password = password

        openNextScreen(DataScreen.PASSWORD, authDelegate)
    }

    /**
     * Checks run in a fixed order: the router gets the first chance, then passwordless next-step
     * handling, then the has-account dialog, then existing-profile or continue logic. Each branch
     * ends the handling, so only one screen or auth is started.
     */
    protected open fun onPhoneConfirmed(
        verificationScreenData: VerificationScreenData,
        vkAuthConfirmResponse: VkAuthConfirmResponse,
        authDelegate: VkAuthActionsDelegate
    ) {
        val sid = vkAuthConfirmResponse.sid
        val profile = vkAuthConfirmResponse.profile

        // True when there is no profile or the password screen cannot be skipped; for example, a
        // profile with skipPasswordScreen() true gives false.
        val isChechForVKCExistFlow = profile == null || !vkAuthConfirmResponse.skipPasswordScreen()
        // A true return means the router has already shown its own screen, so nothing else may
        // open.
        if (signUpRouter.openOnPhoneConfirmation(isChechForVKCExistFlow, sid)) {
            return
        }

        val nextStep = vkAuthConfirmResponse.nextStep
        if (signUpDataHolder.useFlowWithoutPassword && nextStep != null) {
            val phoneConfirmedInfo = PhoneConfirmedInfo(
                verificationScreenData,
                vkAuthConfirmResponse,
                authDelegate,
                nextStep
            )
            // The helper strategy shares this holder, router and info, so any changes it makes are
            // visible to this strategy's later steps.
            val strategy = PhoneConfirmedStrategy(context, signUpDataHolder, signUpRouter, strategyInfo)
            strategy.performNextStep(phoneConfirmedInfo)
        } else if (profile == null && strategyInfo.askForVKCOnPhoneConfirm) {
            // authStatSender may be null; the statistics calls below are then skipped without
            // affecting navigation.
            val authStatSender = AuthLibBridge.authStatSender
            val title = context.getString(R.string.vk_auth_sign_up_profile_exists_question)
            val yesTitle = context.getString(R.string.vk_auth_sign_up_profile_exists_yes)
            val noTitle = context.getString(R.string.vk_auth_sign_up_profile_exists_no)
            ModalBottomSheet.Builder(context)
                .setTitle(title)
                .setPositiveButton(yesTitle) {
                    authStatSender?.onHasAccountDialogAnswer(true, sid)
                    // Restore receives the confirmed login and the sid stored in the holder by
                    // onPhoneConfirmedInternal.
                    val reason = RestoreReason.AlreadyHaveVkAccount(verificationScreenData.login, signUpDataHolder.signUpSid)
                    signUpRouter.openRestore(reason)
                }
                .setNegativeButton(noTitle) {
                    authStatSender?.onHasAccountDialogAnswer(false, sid)
                    openNextScreen(DataScreen.PHONE, authDelegate)
                }
                .setOnCancelListener {
                    // Dismissing the sheet without an answer resets the holder and restarts from
                    // the first screen, dropping the confirmed phone.
                    startRegistration()
                }
                .show("CheckForVKCExist")
        } else {
            if (profile != null) {
                val canSkipPassword = vkAuthConfirmResponse.canSkipPassword
                val isAutoLogin = verificationScreenData.autoLogin
                // Example: autoLogin true and canSkipPassword true gives direct auth with
                // skip-confirm enabled; autoLogin false with skipPasswordScreen() true still gives
                // direct auth, but with isSkipConfirmEnabled false.
                val isSkipPassword = isAutoLogin && canSkipPassword

                if (isSkipPassword || vkAuthConfirmResponse.skipPasswordScreen()) {
                    val state = VkAuthState.forDirectAuth(
                        sid = vkAuthConfirmResponse.sid,
                        login = verificationScreenData.login,
                        isSkipConfirmEnabled = isSkipPassword
                    )
                    val auth = AuthHelper.auth(context, state, signUpDataHolder.authMetaInfo)
                    authDelegate.runAuth(auth)
                    return
                } else {
                    // Otherwise the user sees the existing profile, with askPassword() deciding
                    // whether a password is requested.
                    val data = VkExistingProfileScreenData(
                        verificationScreenData.login,
                        profile,
                        vkAuthConfirmResponse.askPassword(),
                        vkAuthConfirmResponse.sid,
                        canSkipPassword
                    )
                    signUpRouter.openExistingProfile(data)
                }
            } else {
                // No existing profile, so registration continues with the screen after PHONE.
                openNextScreen(DataScreen.PHONE, authDelegate)
            }
        }
    }

    /**
     * Order matters: fields from PHONE onward are cleared and the holder is filled first, because
     * onPhoneConfirmed and any override read useFlowWithoutPassword, signUpSid and requiredFields
     * from it.
     */
    internal fun onPhoneConfirmedInternal(
        verificationScreenData: VerificationScreenData,
        vkAuthConfirmResponse: VkAuthConfirmResponse,
        authDelegate: VkAuthActionsDelegate
    ) {
        val index = signUpDataScreenOrder.indexOf(DataScreen.PHONE)
        val lastIndex = signUpDataScreenOrder.lastIndex

        for (i in index..lastIndex) {
            val screen = signUpDataScreenOrder[i]
            signUpDataHolder.enteredFields.removeAll(screen.fields)
        }

        signUpDataHolder.isAdditionalSignUp = false

        // Only phone-type verification stores a phone; any other kind sets holder.phone to null,
        // so later login falls back to holder.login.
        val verificationScreenPhoneData = verificationScreenData as? VerificationScreenData.Phone
        signUpDataHolder.phone = verificationScreenPhoneData?.login
        signUpDataHolder.signUpSid = vkAuthConfirmResponse.sid
        signUpDataHolder.requiredFields = vkAuthConfirmResponse.signUpFields
        signUpDataHolder.signupRestrictedSubject = vkAuthConfirmResponse.restrictedSubject
        signUpDataHolder.useFlowWithoutPassword = verificationScreenData.useFlowWithoutPassword
        signUpDataHolder.singUpParams = vkAuthConfirmResponse.signUpParams
        // The model and areFieldsEditable are replaced only when the response has a model;
        // otherwise the earlier values stay.
        vkAuthConfirmResponse.signUpIncompleteFieldsModel?.let { model ->
            signUpDataHolder.signUpIncompleteFieldsModel = model
            signUpDataHolder.areFieldsEditable = model.isSignUpIncompleteFieldsModelNotEmpty
        }

        onPhoneConfirmed(verificationScreenData, vkAuthConfirmResponse, authDelegate)
    }

    /**
     * Stores country and phone, then opens libverify confirmation when fromApiResponse builds data
     * for it, or SMS confirmation otherwise.
     */
    internal fun onPhoneEnteredInternal(
        country: Country?,
        phone: String,
        vkAuthValidatePhoneResult: VkAuthValidatePhoneResult
    ) {
        signUpDataHolder.country = country
        signUpDataHolder.phone = phone

        // Taken from the holder, as set by an earlier phone confirmation or reset, and passed on
        // so the confirm screen reports it back in VerificationScreenData.
        val useFlowWithoutPassword = signUpDataHolder.useFlowWithoutPassword

        vkAuthValidatePhoneResult.run {
            val libverifyScreenData = LibverifyScreenData.fromApiResponse(
                context = context,
                login = phone,
                validatedPhone = this,
                useFlowWithoutPassword = useFlowWithoutPassword
            )

            if (libverifyScreenData != null) {
                signUpRouter.openLibverifyConfirmNumber(libverifyScreenData)
            } else {
                // The sid comes from the validate result as the run receiver; the phone is shown
                // formatted while the raw phone stays the login.
                val smsVerificationScreenData = VerificationScreenData.Phone(
                    phone,
                    VkPhoneFormatUtils.formatPhone(context, phone),
                    sid,
                    validatePhoneResult = vkAuthValidatePhoneResult,
                    useFlowWithoutPassword = useFlowWithoutPassword
                )
                signUpRouter.openSmsConfirmNumber(smsVerificationScreenData)
            }
        }
    }

    /**
     * Marks the agreement as accepted. For an existing account it authenticates directly, using
     * the phone, then the login, then an empty string as login; signUpSid must already be set, or
     * !! throws NullPointerException.
     */
    internal fun onSignUpAgreementConfirmed(authDelegate: VkAuthActionsDelegate) {
        signUpDataHolder.signUpAgreementConfirmed = true
        val info = signUpDataHolder.signUpAgreementInfo

        if (info?.isAccountExisting == true) {
            val state = VkAuthState.forDirectAuth(
                sid = signUpDataHolder.signUpSid!!,
                login = signUpDataHolder.phone ?: signUpDataHolder.login ?: "",
                isSkipConfirmEnabled = true,
                isConfirmedAdditionalData = signUpDataHolder.signUpAgreementConfirmed
            )
            val auth = AuthHelper.auth(context, state, signUpDataHolder.authMetaInfo)
            authDelegate.runAuth(auth)
        } else {
            openNextScreen(DataScreen.AGREEMENT, authDelegate)
        }
    }

    /**
     * Records forceSidSaving so that a later onNeedNewNumber knows whether to pass the current sid
     * back to phone entry.
     */
    fun openEnterPhone(
        sid: String? = null,
        preFillCountry: Country? = null,
        preFillPhoneWithoutCode: String? = null,
        forceSidSaving: Boolean = false
    ) {
        signUpDataHolder.forceSidSaving = forceSidSaving
        signUpRouter.openEnterPhone(sid, preFillCountry, preFillPhoneWithoutCode)
    }

    /**
     * Builds the profile screen config from requiredFields: gender and birthday inputs are enabled
     * only when those fields are required.
     */
    fun openEnterProfile() {
        val requiredFields = signUpDataHolder.requiredFields
        val isAdditionalSignUp = signUpDataHolder.isAdditionalSignUp

        val data = EnterProfileScreenData(
            requiredNameType = RequiredNameType.getTypeByRequiredFields(requiredFields),
            isEnabledGender = requiredFields.contains(SignUpField.GENDER),
            isEnabledBirthday = requiredFields.contains(SignUpField.BIRTHDAY),
            isAdditionalSignUp = isAdditionalSignUp,
            isFieldsEditable = signUpDataHolder.areFieldsEditable
        )
        signUpRouter.openEnterProfile(data)
    }

    /**
     * Returns true for the first screen in order that tryOpenScreen opens; an empty order or no
     * openable screen gives false and opens nothing.
     */
    protected fun openFirstSignUpScreen(): Boolean {
        var isOpened = false

        for (screen in signUpDataScreenOrder) {
            isOpened = tryOpenScreen(screen)
            if (isOpened) {
                break
            }
        }

        return isOpened
    }

    /**
     * Moves past from, skipping screens with nothing to ask by recursing. Example with [PHONE,
     * NAME, PASSWORD] from PHONE: if NAME has no missing fields, PASSWORD is tried; if that also
     * fails, the last index is reached and the first missing field decides. Recursion depth is
     * bounded by the list size.
     */
    protected fun openNextScreen(from: DataScreen, authDelegate: VkAuthActionsDelegate) {
        val index = signUpDataScreenOrder.indexOf(from)
        val lastIndex = signUpDataScreenOrder.lastIndex
        // A screen not in the order, or the last one, goes straight to the first missing field,
        // which may trigger performSignUp.
        if (index == -1 || index == lastIndex) {
            openScreenBySignUpField(signUpDataHolder.missingFields.getOrNull(0), authDelegate)
        } else {
            val next = signUpDataScreenOrder[index + 1]
            val isOpened = tryOpenScreen(next)
            if (!isOpened) {
                openNextScreen(next, authDelegate)
            }
        }
    }

    /**
     * A null field means nothing is missing, so sign-up runs; fields that belong to neither NAME
     * nor PASSWORD also go straight to sign-up.
     */
    protected fun openScreenBySignUpField(
        field: SignUpField?,
        authDelegate: VkAuthActionsDelegate
    ) {
        when {
            field == null -> performSignUp(signUpDataHolder, authDelegate)
            DataScreen.NAME.fields.contains(field) -> openEnterProfile()
            DataScreen.PASSWORD.fields.contains(field) -> signUpRouter.openEnterPassword(signUpDataHolder.isAdditionalSignUp)
            else -> performSignUp(signUpDataHolder, authDelegate)
        }
    }

    /**
     * The holder is reset first, so every screen sees empty data; if no screen opens, phone entry
     * is the fallback.
     */
    fun startRegistration() {
        signUpDataHolder.reset()
        if (!openFirstSignUpScreen()) {
            signUpRouter.openEnterPhone()
        }
    }

    /**
     * Opens the screen as a side effect only when it returns true. AGREEMENT needs agreement info
     * with isRequired, PHONE needs a regular sign-up without a phone, and NAME and PASSWORD need
     * one of their fields among missingFields.
     */
    protected fun tryOpenScreen(screen: DataScreen): Boolean {
        val fields = signUpDataHolder.missingFields
        return when (screen) {
            DataScreen.AGREEMENT -> signUpDataHolder.signUpAgreementInfo?.let { agreementInfo ->
                if (agreementInfo.isRequired) {
                    signUpRouter.openSignUpAgreement(agreementInfo)
                    true
                } else {
                    false
                }
            } ?: false
            DataScreen.PHONE -> {
                if (!signUpDataHolder.isAdditionalSignUp && signUpDataHolder.phone == null) {
                    signUpRouter.openEnterPhone()
                    true
                } else {
                    false
                }
            }
            DataScreen.NAME -> {
                if (containsFieldInScreen(fields, DataScreen.NAME)) {
                    openEnterProfile()
                    true
                } else {
                    false
                }
            }
            DataScreen.PASSWORD -> {
                if (containsFieldInScreen(fields, DataScreen.PASSWORD)) {
                    signUpRouter.openEnterPassword(signUpDataHolder.isAdditionalSignUp)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Most inputs are copied into locals before the chain is built; holder.login is read later
     * inside flatMap, when the sign-up result arrives. signUpSid must be non-null, or !! throws.
     */
    private fun performSignUp(holder: SignUpDataHolder, delegate: VkAuthActionsDelegate) {
        val sid = holder.signUpSid!!
        val phone = holder.phone
        val password = holder.password
        val avatarUri = holder.avatarUri
        val birthdayString = holder.birthday?.toString()
        val isAdditionalSignUp = holder.isAdditionalSignUp
        val forceSignUp = holder.forceSignUp
        val isConfirmedAdditionalData = holder.signUpAgreementConfirmed

        // Choose the silent auth source reported with this sign-up
        holder.authMetaInfo = when {
            (isAdditionalSignUp && holder.signUpAgreementInfo?.isAccountExisting == false) ->
                holder.authMetaInfo.copy(silentAuthSource = SilentAuthSource.ADDITIONAL_REGISTRATION)

            // Reached for any regular sign-up; an additional sign-up whose agreement info is null
            // or reports an existing account falls to else and keeps the source unchanged.
            !isAdditionalSignUp -> holder.authMetaInfo.copy(silentAuthSource = SilentAuthSource.REGISTRATION)
            else -> holder.authMetaInfo
        }
        // Captured after the update so the auth below reports the chosen silent auth source.
        val metaInfo = holder.authMetaInfo
        val useFlowWithoutPassword = holder.useFlowWithoutPassword
        val authStatSender = AuthLibBridge.authStatSender
        val signUpModel = AuthLibBridge.signUpModel
        // The phone is sent only for regular sign-up, and extendedAuth is requested for additional
        // sign-up unless it is forced. Statistics record success or error before flatMap.
        val signUpObservable = superappApi.auth.signUp(
            firstName = holder.firstName,
            lastName = holder.lastName,
            fullName = holder.fullName,
            gender = holder.gender,
            birthday = birthdayString,
            phone = phone.takeUnless { isAdditionalSignUp },
            sid = sid,
            password = password,
            extendedAuth = isAdditionalSignUp && !forceSignUp,
            profileType = signUpModel.signUpProfileType,
            email = holder.email,
            canSkipPassword = useFlowWithoutPassword
        ).doOnNext { _ ->
            authStatSender?.onSignUpSuccess()
        }.doOnError { error ->
            authStatSender?.onSignUpError(error)
        }.flatMap { vkSignupResult ->
            val csrfHash = vkSignupResult.csrfHash
            // Falls back to holder.login when no phone was stored, as after non-phone
            // verification.
            val login = phone ?: holder.login
            // Additional sign-up with a csrfHash extends the sid; passwordless without a password
            // uses direct auth; anything else logs in by username and password, with an empty
            // password when none was entered. An additional sign-up without csrfHash therefore
            // needs a non-null login.
            val state = when {
                isAdditionalSignUp && csrfHash != null -> {
                    VkAuthState.forExtendSid(
                        sid = sid,
                        csrfHash = csrfHash,
                        isConfirmedAdditionalData = isConfirmedAdditionalData
                    )
                }
                useFlowWithoutPassword && password == null -> {
                    // login!! throws if both the phone and holder.login are null.
                    VkAuthState.forDirectAuth(sid = sid, login = login!!, isSkipConfirmEnabled = true)
                }
                else -> {
                    VkAuthState.byUsernamePassword(login = login!!, password = password.orEmpty(), sid = sid)
                }
            }
            val auth = AuthHelper.auth(context, state, metaInfo)
            auth
        }.observeOn(Schedulers.io()).doOnNext { result ->
            if (avatarUri != null) {
                signUpModel.uploadAvatar(result, avatarUri)
            }
        }.observeOn(AndroidSchedulers.mainThread())
        // The sign-up data is built from the holder now, before the observable emits anything.
        val data = holder.createSignUpData()
        delegate.runSignUp(sid, data, signUpObservable)
    }

    companion object {
        /**
         * True if any missing field belongs to the screen's fields; an empty list gives false.
         */
        private fun containsFieldInScreen(list: List<SignUpField>, screen: DataScreen): Boolean {
            if (list.isNotEmpty()) {
                for (field in list) {
                    if (screen.fields.contains(field)) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
