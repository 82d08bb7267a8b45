/*
 * Turns registration and login UI moments into analytics calls. Each public method maps one moment
 * to a fixed EventScreen or EventType and forwards it to RegistrationFunnelsTracker, sometimes
 * with RegistrationFieldItem lists or a user id. Screen entries mostly go through trackScreen,
 * which hands onScreenProceed to ThreadUtils.runUiThread. Many custom-screen, back and forward
 * reports go through runWhenScreenValid, which also checks isCurrentScreenValid inside that
 * UI-thread block and drops the report when the check fails. Plain events, skips, most screen
 * returns and the VKC substitute reports call the tracker directly on the caller's thread. The two
 * start methods and two multi-account close methods reset tracker state, so their order relative
 * to other reports matters.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType
import com.vk.superapp.core.utils.ThreadUtils

/**
 * Declares no properties of its own, so each method's output depends only on its arguments and on
 * the trackers it calls.
 */
object RegistrationFunnel {

    /**
     * Reports for the account switcher, the add-account screen and the two onboarding screens.
     * Open methods go through trackScreen, and close methods call onScreenReturn directly with
     * null as the second argument.
     */
    object MultiAccount {

        // Switcher

        fun onOpenSwitcher(
            registrationFields: ArrayList<RegistrationFieldItem>? = null
        ) {
            // A null list is passed through unchanged, so callers can open the switcher without
            // any fields.
            RegistrationFunnel.trackScreen(
                screen = EventScreen.MULTI_ACC_SWITCHER,
                fields = registrationFields
            )
        }

        fun onCloseSwitcher(
            registrationFields: ArrayList<RegistrationFieldItem>? = null
        ) {
            // The return is reported before reset. Swapping the two calls would hand
            // onScreenReturn a tracker that has already been reset.
            RegistrationFunnelsTracker.onScreenReturn(
                EventScreen.MULTI_ACC_SWITCHER,
                null,
                registrationFields
            )
            RegistrationFunnelsTracker.reset()
        }

        // Add account

        fun onOpenAddAccount(
            registrationField: RegistrationFieldItem? = null
        ) {
            // The safe call turns a null item into a null field list instead of calling
            // toRegistrationFields on null.
            RegistrationFunnel.trackScreen(
                screen = EventScreen.MULTI_ACC_ADD_ACCOUNT,
                fields = registrationField?.toRegistrationFields()
            )
        }

        fun onCloseAddAccount(
            registrationField: RegistrationFieldItem? = null
        ) {
            // Unlike onCloseSwitcher and onCloseBigOnboarding, this close method does not reset
            // the tracker afterwards.
            RegistrationFunnelsTracker.onScreenReturn(
                EventScreen.MULTI_ACC_ADD_ACCOUNT,
                null,
                registrationField?.toRegistrationFields()
            )
        }

        // Small onboarding

        fun onOpenSmallOnboarding() {
            // No fields and no origin are given, so trackScreen passes null for both to
            // onScreenProceed.
            RegistrationFunnel.trackScreen(
                screen = EventScreen.ONBOARDING_LONGTAP_MULTIACCOUNT
            )
        }

        fun onCloseSmallOnboarding() {
            // This is a direct call rather than one through the UI-thread helpers, so it runs on
            // whichever thread closes the onboarding.
            RegistrationFunnelsTracker.onScreenReturn(
                EventScreen.ONBOARDING_LONGTAP_MULTIACCOUNT,
                null
            )
        }

        // Big onboarding

        fun onOpenBigOnboarding(
            from: EventScreen? = null,
            registrationField: RegistrationFieldItem? = null
        ) {
            // from lets the caller name the screen this onboarding was opened from. When it is
            // null, the origin given to onScreenProceed is null too.
            RegistrationFunnel.trackScreen(
                screen = EventScreen.ONBOARDING_MULTIACCOUNT,
                fields = registrationField?.toRegistrationFields(),
                from = from
            )
        }

        fun onCloseBigOnboarding(
            registrationField: RegistrationFieldItem? = null
        ) {
            RegistrationFunnelsTracker.onScreenReturn(
                EventScreen.ONBOARDING_MULTIACCOUNT,
                null,
                registrationField?.toRegistrationFields()
            )
            // The reset follows the return report, in the same order as onCloseSwitcher.
            RegistrationFunnelsTracker.reset()
        }

        // Actions

        fun onAction(
            screen: EventScreen?,
            eventType: EventType,
            userId: Long?,
            registrationFields: ArrayList<RegistrationFieldItem>?
        ) {
            // The tracker takes its arguments in a different order from this method: event type,
            // fields, user id, then screen.
            RegistrationFunnelsTracker.event(
                eventType,
                registrationFields,
                userId,
                screen
            )
        }
    }

    /**
     * Groups the primary-factor choice screen with one event per factor the user can pick. Only
     * the screen entry goes through trackScreen; every other method here sends a direct event
     * without fields.
     */
    object MethodSelector {

        fun onProceedToPrimaryFactorChoice() {
            RegistrationFunnel.trackScreen(
                screen = EventScreen.PRIMARY_FACTOR_CHOICE
            )
        }

        fun onCloseMethodSelector() {
            // The close is reported directly on the caller's thread, while the matching open above
            // goes through the UI-thread path.
            RegistrationFunnelsTracker.onScreenReturn(
                EventScreen.PRIMARY_FACTOR_CHOICE,
                null
            )
        }

        fun onAvailableFactors() {
            RegistrationFunnelsTracker.event(
                EventType.AVAILABLE_FACTORS
            )
        }

        fun onFactorAvailable() {
            RegistrationFunnelsTracker.event(
                EventType.FACTOR_AVAILABLE
            )
        }

        /**
         * Each onChoose method differs only in its EventType constant, so a new factor needs one
         * more method with its matching constant.
         */
        fun onChooseAppGenerator() {
            RegistrationFunnelsTracker.event(
                EventType.CHOOSE_APP
            )
        }

        fun onChooseSms() {
            RegistrationFunnelsTracker.event(
                EventType.CHOOSE_SMS
            )
        }

        fun onChooseCallReset() {
            RegistrationFunnelsTracker.event(
                EventType.CHOOSE_CALL_RESET
            )
        }

        fun onChooseEmail() {
            RegistrationFunnelsTracker.event(
                EventType.CHOOSE_EMAIL
            )
        }

        fun onChooseReserveCode() {
            RegistrationFunnelsTracker.event(
                EventType.CHOOSE_RESERVE_CODE
            )
        }

        fun onChooseRestore() {
            RegistrationFunnelsTracker.event(
                EventType.CHOOSE_RESTORE
            )
        }

        fun onChoosePasskey() {
            RegistrationFunnelsTracker.event(
                EventType.CHOOSE_PASSKEY
            )
        }

        fun onChooseEcosystemPush() {
            RegistrationFunnelsTracker.event(
                EventType.CHOOSE_ECOSYSTEM_PUSH
            )
        }
    }

    /**
     * authId may be null. No screen is passed, so buildFieldList labels the id AUTH_CODE_ID and
     * leaves out null values; ("a1", null) yields a one-item list holding only AUTH_CODE_ID=a1.
     */
    fun onModalAuthFlowStart(authId: String?, appId: String?) {
        RegistrationFunnelsTracker.event(
            EventType.ENTRY_LINK_OPEN,
            buildFieldList(authId, null, appId)
        )
    }

    fun onModalMapOpened(eventScreen: EventScreen, authId: String, appId: String) {
        // eventScreen both names the reported screen and chooses the field name. Opened with
        // QR_CODE_MAP, the auth id is sent as QR_CODE_ID; any other screen sends it as
        // AUTH_CODE_ID.
        trackScreen(
            screen = eventScreen,
            fields = buildFieldList(authId, eventScreen, appId)
        )
    }

    fun onModalMapClosed(eventScreen: EventScreen, authId: String, appId: String?) {
        // appId is nullable here but not on open. The open report therefore always carries APP_ID,
        // while the close report lacks it when appId is null.
        RegistrationFunnelsTracker.onScreenReturn(
            eventScreen,
            null,
            buildFieldList(authId, eventScreen, appId)
        )
    }

    /**
     * Builds the list itself rather than through buildFieldList, so the id is always AUTH_CODE_ID.
     * Int?.toString() turns a null appId into the text "null", so APP_ID is always present.
     */
    fun onMvkAuthOpened(authId: String, appId: Int?) {
        trackScreen(
            screen = EventScreen.ENTRY_ASK_CONFIRM,
            fields = arrayListOf(
                createField(RegistrationFieldItem.Name.AUTH_CODE_ID, authId),
                createField(RegistrationFieldItem.Name.APP_ID, appId.toString())
            )
        )
    }

    fun onMvkAuthSuccess(authId: String, currentScreen: EventScreen? = null, appId: Int?) {
        // currentScreen serves twice, as the origin and as the field-name selector. A success
        // reached from QR_CODE_ASK_CONFIRM therefore labels the id QR_CODE_ID; with null it is
        // AUTH_CODE_ID. A null appId again becomes the text "null", which buildFieldList keeps.
        trackScreen(
            screen = EventScreen.ALERT_AUTH_SUCCESS,
            fields = buildFieldList(authId, currentScreen, appId.toString()),
            from = currentScreen
        )
    }

    fun onQrScreenOpened(authId: String, appId: Int?, isExternal: Boolean) {
        // The source value is the literal external_camera or internal_camera, chosen by
        // isExternal.
        val qrReaderField = createField(
            RegistrationFieldItem.Name.QR_CODE_SOURCE,
            if (isExternal) "external_camera" else "internal_camera"
        )
        // Fields go out in this order: source, QR_CODE_ID, then APP_ID. The id is always labelled
        // QR_CODE_ID here, without going through buildFieldList.
        val fields = arrayListOf(
            qrReaderField,
            createField(RegistrationFieldItem.Name.QR_CODE_ID, authId),
            createField(RegistrationFieldItem.Name.APP_ID, appId.toString())
        )
        trackScreen(
            screen = EventScreen.QR_CODE_ASK_CONFIRM,
            fields = fields
        )
    }

    fun onQrSimilarRequest(authId: String, currentScreen: EventScreen? = null, appId: String? = null) {
        // The three QR alert methods share one shape: the alert screen is entered from
        // currentScreen, the id label follows that same screen, and a null appId is simply
        // omitted.
        trackScreen(
            screen = EventScreen.ALERT_AUTH_FLOOD_CONTROL_ERROR,
            fields = buildFieldList(authId, currentScreen, appId),
            from = currentScreen
        )
    }

    fun onQrNetworkProblem(authId: String, currentScreen: EventScreen? = null, appId: String? = null) {
        trackScreen(
            screen = EventScreen.ALERT_AUTH_NETWORK_ERROR,
            fields = buildFieldList(authId, currentScreen, appId),
            from = currentScreen
        )
    }

    fun onQrUnknownError(authId: String, currentScreen: EventScreen? = null, appId: String? = null) {
        trackScreen(
            screen = EventScreen.ALERT_AUTH_UNKNOWN_ERROR,
            fields = buildFieldList(authId, currentScreen, appId),
            from = currentScreen
        )
    }

    fun onAllowModalAuth(authId: String, eventScreen: EventScreen, appId: Int?) {
        // Only the two confirmation screens produce an event. Any other screen, QR_CODE_MAP
        // included, falls to the empty else branch and reports nothing.
        when (eventScreen) {
            EventScreen.QR_CODE_ASK_CONFIRM -> {
                // buildFieldList sees QR_CODE_ASK_CONFIRM here, so the id goes out as QR_CODE_ID.
                // appId.toString() means APP_ID is always added, possibly as "null".
                RegistrationFunnelsTracker.event(
                    EventType.ENTRY_BY_QR_CODE_CONFIRM_TAP,
                    buildFieldList(authId, eventScreen, appId.toString())
                )
            }

            EventScreen.ENTRY_ASK_CONFIRM -> {
                // For ENTRY_ASK_CONFIRM, the else branch of buildFieldList applies and the id goes
                // out as AUTH_CODE_ID.
                RegistrationFunnelsTracker.event(
                    EventType.ENTRY_CONFIRM_TAP,
                    buildFieldList(authId, eventScreen, appId.toString())
                )
            }
            else -> {}
        }
    }

    fun onAuthCodeIrrelevant(authId: String, appId: String? = null) {
        // No screen is given, so the id is sent as AUTH_CODE_ID whatever flow produced it.
        RegistrationFunnelsTracker.event(
            EventType.ALERT_REFRESH_ERROR,
            buildFieldList(authId = authId, appId = appId)
        )
    }

    // common, silent and others

    fun onAuthStart() {
        // Plain events like this one pass only the event type; the tracker's defaults apply to the
        // parameters left out.
        RegistrationFunnelsTracker.event(EventType.AUTH_START)
    }

    fun onProceedToStartWithPhone() {
        trackScreen(
            screen = EventScreen.START_WITH_PHONE
        )
    }

    fun onExistingPhoneNumber() {
        RegistrationFunnelsTracker.event(EventType.EXISTING_PHONE_NUMBER)
    }

    fun onRegistrationStart() {
        RegistrationFunnelsTracker.event(EventType.REGISTRATION_START)
    }

    fun onCreateEduAccountClick() {
        RegistrationFunnelsTracker.event(EventType.CREATE_SUBPROFILE_CLICK)
    }

    fun onProceedToSubProfile() {
        trackScreen(
            screen = EventScreen.PROCEED_AS_WITH_SUBPROFILE
        )
    }

    fun onProceedToSuccessUnlinkPhoneOpened() {
        trackScreen(
            screen = EventScreen.ALERT_SUCCESS_UNLINK_PHONE_NUMBER,
        )
    }

    fun onProceedToAlertUnlinkPhoneOpened() {
        trackScreen(
            screen = EventScreen.ALERT_UNLINK_PHONE_NUMBER,
        )
    }

    fun onProceedToAlertUnlinkPhoneClosed() {
        // The return is reported directly, with null as the second argument, and not on the
        // UI-thread path used when ALERT_UNLINK_PHONE_NUMBER was opened.
        RegistrationFunnelsTracker.onScreenReturn(
            EventScreen.ALERT_UNLINK_PHONE_NUMBER,
            null
        )
    }

    fun onProceedToSuccessConfirmPhoneOpened() {
        trackScreen(
            screen = EventScreen.ALERT_PHONE_SUCCESS_VERIFICATION,
        )
    }

    fun onProceedToPhoneRevalidationOpened() {
        trackScreen(
            screen = EventScreen.VERIFICATION_ASK_NUMBER
        )
    }

    fun onPhoneRevalidationClosed() {
        RegistrationFunnelsTracker.onScreenReturn(
            EventScreen.VERIFICATION_ASK_NUMBER,
            null
        )
    }

    fun onProceedToPhoneChangeOpened() {
        trackScreen(
            screen = EventScreen.PHONE_CHANGE_ACCOUNT
        )
    }

    fun onProceedToVerificationPhoneVerify() {
        trackScreen(
            screen = EventScreen.VERIFICATION_PHONE_VERIFY,
        )
    }

    fun onProceedToHaveAccountCredentials() {
        // The custom screen is reported only if isCurrentScreenValid holds when the block runs on
        // the UI thread. passkeyHaveAccountCredentials reports the same screen through trackScreen
        // with no such check.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.HAVE_ACCOUNT_CREDENTIALS
            )
        }
    }

    fun onCaptchaSolved() {
        RegistrationFunnelsTracker.event(EventType.CAPTCHA_SUCCESS)
    }

    fun onProceedToRestoreAccount(fields: ArrayList<RegistrationFieldItem>?) {
        // passkeyOnProceedToExtendedRestore reports the same EXTENDED_RESTORE screen through
        // trackScreen, without this validity check.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.EXTENDED_RESTORE,
                fields
            )
        }
    }

    fun onVkcMigrationLoading() {
        trackScreen(
            screen = EventScreen.VKC_ACCOUNT_LINK_LOADING
        )
    }

    fun onProceedToCaptcha() {
        // This is the entry to the captcha. Leaving it is reported by onReturnFromCaptcha, which
        // chooses forward or back.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.REGISTRATION_CAPTCHA
            )
        }
    }

    fun passkeyAuthSuccess(userId: Long) {
        // Null is passed for the fields so that userId reaches the tracker's third parameter.
        RegistrationFunnelsTracker.event(
            EventType.AUTH_BY_PASSKEY,
            null,
            userId
        )
    }

    fun passkeyNativeScreenOpened() {
        RegistrationFunnelsTracker.event(
            EventType.PASSKEY_SCREEN_OPEN
        )
    }

    fun passkeyOnlyAuthStart() {
        RegistrationFunnelsTracker.event(
            EventType.AUTH_PASSKEY_ONLY_FOR_PHONE_NO_START
        )
    }

    fun passkeyStartAgainTap() {
        RegistrationFunnelsTracker.event(
            EventType.START_PASSKEY_AGAIN_TAP
        )
    }

    fun passkeyVerification() {
        trackScreen(
            screen = EventScreen.VERIFICATION_PASSKEY,
        )
    }

    fun passkeyAuthPassword() {
        trackScreen(
            screen = EventScreen.AUTH_PASSWORD,
        )
    }

    fun passkeyAlertKeysNotSupported() {
        trackScreen(
            screen = EventScreen.ALERT_KEYS_NOT_SUPPORTED,
        )
    }

    fun passkeyHaveAccountCredentials() {
        trackScreen(
            screen = EventScreen.HAVE_ACCOUNT_CREDENTIALS,
        )
    }

    fun passkeyOnProceedToExtendedRestore(fields: ArrayList<RegistrationFieldItem>?) {
        trackScreen(
            screen = EventScreen.EXTENDED_RESTORE,
            fields = fields
        )
    }

    fun passkeyConfirmAuthFailed() {
        trackScreen(
            screen = EventScreen.CONFIRM_AUTH_FAILED,
        )
    }

    fun onPasskeyLkTabOpened() {
        trackScreen(
            screen = EventScreen.CONNECTED_KEYS
        )
    }

    fun onConnectPasskeyOnboardingTabOpened() {
        trackScreen(
            screen = EventScreen.CONNECT_PASSKEY
        )
    }

    fun onMeetPasskeyOnboardingTabOpened() {
        // The origin is fixed to NOWHERE instead of being left null, as it is for most other
        // trackScreen callers.
        trackScreen(
            screen = EventScreen.MEET_PASSKEY,
            from = EventScreen.NOWHERE,
        )
    }

    fun onPasskeyOnboardingTabClosed() {
        // Closing the passkey onboarding is sent as an event, not as onScreenReturn, so this
        // method reports no screen return.
        RegistrationFunnelsTracker.event(
            EventType.REFUSE_ONBOARDING_PASSKEY
        )
    }

    fun proceedDialogReturnAlertKeysNotSupported() {
        // This is the only onScreenReturn call in this object wrapped in ThreadUtils.runUiThread;
        // the screen is taken into a local value that the lambda captures.
        val screen = EventScreen.ALERT_KEYS_NOT_SUPPORTED
        ThreadUtils.runUiThread {
            RegistrationFunnelsTracker.onScreenReturn(screen, null, null)
        }
    }

    fun onReturnFromPartialExpandEnterPassword() {
        // The back report for PARTIAL_EXPAND_ENTER_PASSWORD is guarded, while the matching entry
        // in onProceedToPartialExpandEnterPassword goes through trackScreen without the guard.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onBack(EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD)
        }
    }

    fun onProceedToPartialExpandEnterPassword() {
        trackScreen(
            screen = EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD,
        )
    }

    fun onProceedFromPartialExpandEnterPassword() {
        // The forward report is dropped if the current screen is not valid when the block runs.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onProceedForward(
                EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD
            )
        }
    }

    fun onSelectCountryDone(countryId: String) {
        // countryId goes under SELECT_COUNTRY_NAME, the same field name that
        // onProceedOtherCountryCode and the two-argument onIncorrectPhone use.
        val field = createField(
            fieldName = RegistrationFieldItem.Name.SELECT_COUNTRY_NAME,
            fieldValue = countryId
        )
        val fields = arrayListOf(field)
        RegistrationFunnelsTracker.event(
            EventType.SELECT_COUNTRY_DONE,
            fields
        )
    }

    fun onMailSuggestSelected() {
        RegistrationFunnelsTracker.event(
            EventType.VK_MAIL_SELECTED
        )
    }

    fun onSelectAuthByPhone() {
        RegistrationFunnelsTracker.event(
            EventType.SELECT_AUTH_BY_PHONE
        )
    }

    fun onSelectAuthByPassword() {
        RegistrationFunnelsTracker.event(
            EventType.SELECT_AUTH_BY_PASSWORD
        )
    }

    fun onProceedToEnterEmail() {
        trackScreen(
            screen = EventScreen.VK_MAIL_CREATE
        )
    }

    fun onProceedToMigration() {
        trackScreen(
            screen = EventScreen.SILENT_AUTH_MIGRATION
        )
    }

    fun onAuthFullyCompleted(
        event: EventType,
        fields: ArrayList<RegistrationFieldItem>? = null,
        userId: Long
    ) {
        // The caller chooses the event type. userId is non-null here, unlike in onLogout and
        // onAction.
        RegistrationFunnelsTracker.event(
            event,
            fields,
            userId
        )
    }

    fun onSocialGraphLoginProceed() {
        trackScreen(
            screen = EventScreen.REGISTRATION_IMPORT_CONTACTS
        )
    }

    fun onSocialGraphLoginSkip() {
        // The skipped screen is the second argument and the first is null, the same argument
        // positions that trackScreen uses for origin and screen.
        RegistrationFunnelsTracker.onScreenSkip(
            null,
            EventScreen.REGISTRATION_IMPORT_CONTACTS
        )
    }

    fun onSocialGraphLoginImportConfirmation() {
        RegistrationFunnelsTracker.event(
            EventType.SHOW_IMPORT_CONTACTS_CONFIRMATION_MODAL
        )
    }

    fun onAuthSubApp() {
        RegistrationFunnelsTracker.event(
            EventType.AUTH_SUBAPP
        )
    }

    fun onAuthSubAppSuccess() {
        RegistrationFunnelsTracker.event(
            EventType.AUTH_SUBAPP_SUCCESS
        )
    }

    fun onReturnFromPartialSilentExpandPassword() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onBack(EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD)
        }
    }

    fun onProceedToPartialSilentExpandPassword() {
        // All three PARTIAL_SILENT_EXPAND_PASSWORD reports (entry, back and forward) are guarded.
        // If the current screen is not valid, none of them is sent.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD
            )
        }
    }

    fun onProceedFromPartialSilentExpandPassword() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onProceedForward(
                EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD
            )
        }
    }

    fun onReturnFromConsentScreen() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onBack(
                EventScreen.CONSENT_SCREEN
            )
        }
    }

    fun onProceedToConsentScreen() {
        // The consent screen's entry and its back report are both guarded by the same check.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.CONSENT_SCREEN
            )
        }
    }

    fun onProceedFromRegistrationEmailPassword() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onProceedForward(
                EventScreen.REGISTRATION_EMAIL_PASSWORD
            )
        }
    }

    fun onReturnFromRegistrationEmailPassword() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onBack(EventScreen.REGISTRATION_EMAIL_PASSWORD)
        }
    }

    fun onProceedToRegistrationEmailPassword(fields: ArrayList<RegistrationFieldItem>? = null) {
        // fields default to null. The lambda holds a reference to the caller's list, not a copy,
        // until it runs on the UI thread.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.REGISTRATION_EMAIL_PASSWORD,
                fields
            )
        }
    }

    fun onProceedFromRegistrationSatPassword() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onProceedForward(EventScreen.REGISTRATION_SAT_PASSWORD)
        }
    }

    fun onReturnFromRegistrationSatPassword() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onBack(EventScreen.REGISTRATION_SAT_PASSWORD)
        }
    }

    fun onProceedToRegistrationSatPassword(fields: ArrayList<RegistrationFieldItem>? = null) {
        // Entry is reported as EventScreen.LK_PASSWORD through trackScreen without the validity
        // check. The neighbouring forward and back methods report REGISTRATION_SAT_PASSWORD under
        // that check.
        trackScreen(
            screen = EventScreen.LK_PASSWORD,
            fields = fields,
        )
    }

    fun onInputEmail() {
        RegistrationFunnelsTracker.event(EventType.INPUT_EMAIL)
    }

    fun onInputPhone() {
        RegistrationFunnelsTracker.event(EventType.INPUT_PHONE)
    }

    fun onEmailRegistrationAllowed() {
        RegistrationFunnelsTracker.event(EventType.EMAIL_REG_ALLOWED)
    }

    fun onEmailRegistrationDenied() {
        RegistrationFunnelsTracker.event(EventType.EMAIL_REG_DENIED)
    }

    fun onRegistrationEmailNotFound() {
        RegistrationFunnelsTracker.event(EventType.REGISTRATION_EMAIL_NOT_FOUND)
    }

    fun onFastLoginButtonShow() {
        RegistrationFunnelsTracker.event(EventType.ONE_TAP_START_BUTTON_SHOW)
    }

    fun onFastLoginButtonClicked() {
        RegistrationFunnelsTracker.event(EventType.ONE_TAP_START_BUTTON_CLICK)
    }

    fun onOpenAccount() {
        RegistrationFunnelsTracker.event(EventType.OPEN_ACCOUNT)
    }

    fun onProceedToContactingSupport() {
        // The support and verification entries below follow one pattern: a guarded onCustomScreen
        // call with no fields.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.CONTACTING_SUPPORT
            )
        }
    }

    fun onProceedToHaveAccountSupport() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.HAVE_ACCOUNT_SUPPORT
            )
        }
    }

    fun onProceedToVerificationEnterNumber() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.VERIFICATION_ENTER_NUMBER
            )
        }
    }

    fun onProceedToVerificationBusyNumber() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.VERIFICATION_BUSY_NUMBER
            )
        }
    }

    fun onReturnFromVerificationBusyNumber() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onBack(EventScreen.VERIFICATION_BUSY_NUMBER)
        }
    }

    fun onAvailableAuthWithoutPassword() {
        RegistrationFunnelsTracker.event(EventType.AVAILABLE_AUTH_WITHOUT_PASSWORD)
    }

    fun onTooYoungErrorReceivedInValidation() {
        RegistrationFunnelsTracker.event(EventType.ERROR_USER_IS_TOO_YOUNG)
    }

    fun onFastLoginButtonUserNotFound() {
        RegistrationFunnelsTracker.event(EventType.ONE_TAP_EMPTY_BUTTON_SHOW)
    }

    fun onFastLoginButtonUserNotFoundClicked() {
        RegistrationFunnelsTracker.event(EventType.ONE_TAP_EMPTY_BUTTON_CLICK)
    }

    fun onFastLoginButtonUserFound() {
        RegistrationFunnelsTracker.event(EventType.ONE_TAP_USER_BUTTON_SHOW)
    }

    fun onFastLoginButtonUserFoundClicked() {
        RegistrationFunnelsTracker.event(EventType.ONE_TAP_USER_BUTTON_CLICK)
    }

    fun onSmartLockUseCanceled() {
        RegistrationFunnelsTracker.event(EventType.SMART_LOCK_USE_CANCELED)
    }

    fun onSmartLockUseAgreed() {
        RegistrationFunnelsTracker.event(EventType.SMART_LOCK_USE_AGREED)
    }

    fun onSmartLockSavingDeclined() {
        RegistrationFunnelsTracker.event(EventType.SMART_LOCK_SAVING_DECLINED)
    }

    fun onSmartLockUseSuggest() {
        RegistrationFunnelsTracker.event(EventType.SMART_LOCK_USE_SUGGEST)
    }

    fun onSmartLockSavingConfirmed() {
        RegistrationFunnelsTracker.event(EventType.SMART_LOCK_SAVING_CONFIRMED)
    }

    fun onSmartLockSaveSuggest() {
        RegistrationFunnelsTracker.event(EventType.SMART_LOCK_SAVE_SUGGEST)
    }

    fun onUseAuthDataFromAccountManager() {
        RegistrationFunnelsTracker.event(EventType.TOKEN_RELOAD_FROM_AM)
    }

    fun onSilentAuthObtainAccountsError() {
        RegistrationFunnelsTracker.event(EventType.SILENT_AUTH_INFO_OBTAIN_ERROR)
    }

    fun onIncorrectPhone(fields: ArrayList<RegistrationFieldItem>?) {
        // This overload forwards the caller's list, which may be null. The two-argument overload
        // further down builds its own list from a country id and a phone number.
        RegistrationFunnelsTracker.event(EventType.INCORRECT_PHONE_NUMBER, fields)
    }

    fun onValidationServiceLogout() {
        RegistrationFunnelsTracker.event(EventType.SERVICE_LOGOUT)
    }

    fun onUnifiedAccountAllServices() {
        RegistrationFunnelsTracker.event(EventType.UNIFIED_ACCOUNT_ALL_SERVICES)
    }

    fun onUnsafeAuthError(authId: String, appId: String? = null) {
        // No screen is passed, so the id is labelled AUTH_CODE_ID and a null appId is left out.
        RegistrationFunnelsTracker.event(
            EventType.ALERT_UNSAFE_AUTH_ERROR,
            buildFieldList(authId = authId, appId = appId)
        )
    }

    fun onMailCreated() {
        RegistrationFunnelsTracker.event(EventType.VK_MAIL_CREATED)
    }

    fun onMailCreateError() {
        RegistrationFunnelsTracker.event(EventType.ERROR_VK_MAIL_CREATED)
    }

    fun onMailAuthError() {
        RegistrationFunnelsTracker.event(EventType.ERROR_VK_MAIL_LOGIN)
    }

    fun onOAuthConfirmed() {
        RegistrationFunnelsTracker.event(EventType.OAUTH_ASK_CONFIRMED)
    }

    fun onProceedToOAuthPhoneNumber() {
        trackScreen(
            screen = EventScreen.OAUTH_REGISTRATION_PHONE
        )
    }

    fun onProceedToFastSilentAuthError() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.FAST_SILENT_AUTH_ERROR
            )
        }
    }

    fun onProceedToFastSilentAuthSuccess() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.FAST_SILENT_AUTH_SUCCESS
            )
        }
    }

    fun onProceedToFastSilentExistingAccountWithSubstitute() {
        runWhenScreenValid {
            // Reported through onScreenProceedWithSubstitute with null first and no fields.
            // onProceedToFastSilentExistingAccount instead reports
            // FAST_SILENT_AUTH_EXISTING_ACCOUNT through trackScreen.
            RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
                null,
                EventScreen.FAST_SILENT_AUTH_EXISTING_ACCOUNT_SUBSTITUTE,
                null
            )
        }
    }

    fun onProceedToFastSilentExistingAccount() {
        trackScreen(
            screen = EventScreen.FAST_SILENT_AUTH_EXISTING_ACCOUNT,
        )
    }

    fun onProceedToFastSilentAuthDownload() {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.FAST_SILENT_AUTH_DOWNLOAD
            )
        }
    }

    fun onAccessTokenProvided() {
        RegistrationFunnelsTracker.event(EventType.ACCESS_TOKEN_PROVIDED)
    }

    fun onCapthaRefresh() {
        RegistrationFunnelsTracker.event(EventType.CAPTCHA_REFRESH)
    }

    fun onInputCodeInteraction() {
        RegistrationFunnelsTracker.event(EventType.INPUT_CODE_INTERACTION)
    }

    fun onInputNumberInteraction() {
        RegistrationFunnelsTracker.event(EventType.INPUT_NUMBER_INTERACTION)
    }

    fun onAnotherWayAuthClicked() {
        RegistrationFunnelsTracker.event(EventType.CHOOSE_ANOTHER_WAY)
    }

    fun onSmsCodeDetected() {
        RegistrationFunnelsTracker.event(EventType.SMS_CODE_DETECTED)
    }

    fun onSendSmsFailed() {
        RegistrationFunnelsTracker.event(EventType.SEND_SMS_CODE_FAILED)
    }

    fun onResendSmsFailed() {
        RegistrationFunnelsTracker.event(EventType.RESEND_SMS_CODE_FAILED)
    }

    fun onTinkoffIdNewNumberClick() {
        RegistrationFunnelsTracker.event(EventType.TINKOFF_NEW_NUMBER)
    }

    fun onCommonServerError() {
        RegistrationFunnelsTracker.event(EventType.COMMON_SERVER_ERROR)
    }

    fun onPhoneValidationErrorOpened() {
        RegistrationFunnelsTracker.event(EventType.ALERT_SOMETHING_WENT_WRONG)
    }

    fun onEduAuthCompleted() {
        RegistrationFunnelsTracker.event(EventType.AUTH_SUBPROFILE)
    }

    fun onNoAvailableFactors() {
        RegistrationFunnelsTracker.event(EventType.ALERT_NO_AVAILABLE_FACTORS)
    }

    fun onVerificationIncorrectCode() {
        RegistrationFunnelsTracker.event(EventType.ALERT_VERIFICATION_CODE_ERROR)
    }

    fun onVerificationSmsAlreadySent() {
        RegistrationFunnelsTracker.event(EventType.ALERT_SMS_ALREADY_SEND)
    }

    fun onVerificationSendAnotherWayTap() {
        RegistrationFunnelsTracker.event(EventType.VERIFY_BY_ANOTHER_WAY_TAP)
    }

    fun onVerificationSendAgainTap() {
        RegistrationFunnelsTracker.event(EventType.VERIFY_AGAIN_TAP)
    }

    fun onVerificationSuccess() {
        RegistrationFunnelsTracker.event(EventType.PHONE_SUCCESS_VERIFICATION)
    }

    fun onVerificationContinueTap() {
        RegistrationFunnelsTracker.event(EventType.CONTINUE_VERIFICATION_TAP)
    }

    fun onProceedOtherCountryCode(countryId: String) {
        val field = createField(
            fieldName = RegistrationFieldItem.Name.SELECT_COUNTRY_NAME,
            fieldValue = countryId
        )
        // A new one-item list is built on each call, holding only the SELECT_COUNTRY_NAME field.
        RegistrationFunnelsTracker.event(
            EventType.PROCEED_OTHER_COUNTRY_CODE,
            arrayListOf(field)
        )
    }

    fun onSelectCountry() {
        RegistrationFunnelsTracker.event(EventType.SELECT_COUNTRY)
    }

    fun onIncorrectCaptcha() {
        RegistrationFunnelsTracker.event(EventType.INCORRECT_CAPTCHA)
    }

    fun onInvalidPassword() {
        RegistrationFunnelsTracker.event(EventType.INCORRECT_PASSWORD)
    }

    fun onIncorrectName() {
        RegistrationFunnelsTracker.event(EventType.INCORRECT_NAME)
    }

    fun onSexDetected() {
        RegistrationFunnelsTracker.event(EventType.SEX_DETECTED)
    }

    fun onLogout(reason: String, userId: Long?) {
        // reason becomes the single LOGOUT_REASON field, and userId may be null.
        val field = createField(RegistrationFieldItem.Name.LOGOUT_REASON, reason)
        RegistrationFunnelsTracker.event(EventType.FULL_LOGOUT, arrayListOf(field), userId)
    }

    fun onGoogleIdNewNumberClick() {
        RegistrationFunnelsTracker.event(EventType.GOOGLE_NEW_NUMBER)
    }

    fun onSberIdNewNumberClick() {
        RegistrationFunnelsTracker.event(EventType.SBER_NEW_NUMBER)
    }

    fun onYandexIdNewNumberClick() {
        RegistrationFunnelsTracker.event(EventType.YANDEX_NEW_NUMBER)
    }

    fun onProceedToAuthStartLoading() {
        // This is the only caller in this object that sets logMissingPrevious to true; every other
        // trackScreen call keeps the false default.
        trackScreen(
            screen = EventScreen.AUTH_START_LOADING,
            logMissingPrevious = true
        )
    }

    fun onProceedToNowhere(
        fields: ArrayList<RegistrationFieldItem>? = null,
    ) {
        runWhenScreenValid {
            // NOWHERE is reported as a substitute screen with the caller's fields, and only when
            // the current screen is valid.
            RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
                null,
                EventScreen.NOWHERE,
                fields
            )
        }
    }

    fun onProceedToAuthPassword() {
        trackScreen(
            screen = EventScreen.AUTH_PASSWORD,
        )
    }

    fun onScreenLoadingError(eventScreen: EventScreen? = null) {
        // eventScreen defaults to null and goes first. The failure is always tagged
        // SCREEN_LOADING_FAILED, with null as the second argument.
        RegistrationFunnelsTracker.onScreenFail(
            eventScreen,
            null,
            EventType.SCREEN_LOADING_FAILED
        )
    }

    fun onProceedToBannedAccount(fields: ArrayList<RegistrationFieldItem>?) {
        // The registration-step entries from here on share one pattern: a guarded report of a
        // fixed screen with the caller's fields, which may be null.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.BANNED_ACCOUNT,
                fields
            )
        }
    }

    fun onProceedToPassport(fields: ArrayList<RegistrationFieldItem>?) {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.REGISTRATION_PASSPORT_NEW,
                fields
            )
        }
    }

    fun onProceedToPhoneNumber() {
        // Unlike the guarded step entries around it, the phone-number screen is reported through
        // trackScreen without the validity check.
        trackScreen(
            screen = EventScreen.REGISTRATION_PHONE,
        )
    }

    fun onProceedToLoginConfirmation() {
        trackScreen(
            screen = EventScreen.VKID_USER_CONFIRMATION,
        )
    }

    fun onProceedToSignUpAgreement(isAccountExisting: Boolean) {
        // The REG_ADD_TYPE value is the literal auth when the account exists and reg otherwise.
        val field = createField(RegistrationFieldItem.Name.REG_ADD_TYPE, if (isAccountExisting) "auth" else "reg")
        trackScreen(
            screen = EventScreen.REGISTRATION_SERVICE_USER_ADD,
            fields = arrayListOf(field),
        )
    }

    fun onSignUpAgreementContinueClick() {
        RegistrationFunnelsTracker.event(
            EventType.CONTINUE_REG_ADD_TAP
        )
    }

    fun onProceedToExistingAccountNoPassword(fields: ArrayList<RegistrationFieldItem>?) {
        // An existing account is reported as AUTH_PASSWORD_NO here and as AUTH_PASSWORD_NEW in
        // onProceedToExistingAccount; the caller picks the method.
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.AUTH_PASSWORD_NO,
                fields
            )
        }
    }

    fun onProceedToExistingAccount(fields: ArrayList<RegistrationFieldItem>?) {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.AUTH_PASSWORD_NEW,
                fields
            )
        }
    }

    fun onReturnFromCaptcha(isFilled: Boolean) {
        runWhenScreenValid {
            // A filled captcha counts as moving forward and an unfilled one as going back. Both
            // choices are skipped entirely if the check fails.
            if (isFilled) {
                RegistrationFunnelsTracker.onProceedForward(EventScreen.REGISTRATION_CAPTCHA)
            } else {
                RegistrationFunnelsTracker.onBack(EventScreen.REGISTRATION_CAPTCHA)
            }
        }
    }

    fun onPartialExpandSuccess() {
        RegistrationFunnelsTracker.event(
            EventType.PARTIAL_EXPAND_SUCCESS
        )
    }

    fun onNoUserAccountTap() {
        RegistrationFunnelsTracker.event(
            EventType.NO_USER_ACCOUNT_TAP
        )
    }

    fun onProceedToProfile(fields: ArrayList<RegistrationFieldItem>?) {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.REGISTRATION_PROFILE_NEW,
                fields
            )
        }
    }

    fun onProceedToPasswordAdditional(fields: ArrayList<RegistrationFieldItem>?) {
        runWhenScreenValid {
            // Reported as a substitute screen rather than through onCustomScreen, with null first
            // and the caller's fields.
            RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
                null,
                EventScreen.AUTH_PASSWORD_ADDITIONAL_NEW,
                fields
            )
        }
    }

    fun onProceedToProfileAdditional(fields: ArrayList<RegistrationFieldItem>?) {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
                null,
                EventScreen.REGISTRATION_PROFILE_ADDITIONAL_NEW,
                fields
            )
        }
    }

    fun onProceedToPassword(fields: ArrayList<RegistrationFieldItem>?) {
        runWhenScreenValid {
            RegistrationFunnelsTracker.onCustomScreen(
                EventScreen.REGISTRATION_PASSWORD,
                fields
            )
        }
    }

    fun vkcMigrationAlreadyLinked() {
        trackScreen(
            screen = EventScreen.VKC_ACCOUNT_ALREADY_LINKED,
        )
    }

    fun vkcMigrationPhoneLinkedError() {
        RegistrationFunnelsTracker.event(
            EventType.ERROR_NUMBER_LINKED
        )
    }

    fun vkcMigrationNewUserScreen() {
        trackScreen(
            screen = EventScreen.VKC_ACCOINT_MANY_CHOICES,
        )
    }

    fun vkcMigrationPasswordScreen() {
        trackScreen(
            screen = EventScreen.VKC_ACCOUNT_LINK_PASSWORD,
        )
    }

    fun vkcMigrationScreenWithContent() {
        // Unlike the guarded substitute reports above, the VKC migration substitutes call the
        // tracker directly, on the caller's thread and without isCurrentScreenValid.
        RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
            null,
            EventScreen.VKC_ACCOUNT_FOUND,
            null
        )
    }

    fun vkcMigrationTokenError() {
        trackScreen(
            screen = EventScreen.VKC_ACCOUNT_LINK_TOKEN_ERROR,
        )
    }

    fun vkcMigrationNetworkError() {
        // The IS_NET_ERROR value "1" sets this report apart from vkcMigrationNoAccounts, which
        // reports the same VKC_ACCOUNT_NOT_FOUND screen.
        val field = createField(RegistrationFieldItem.Name.IS_NET_ERROR, "1")
        RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
            null,
            EventScreen.VKC_ACCOUNT_NOT_FOUND,
            arrayListOf(field)
        )
    }

    fun vkcMigrationNoAccounts(isOldPhone: Boolean) {
        // When isOldPhone is false, fields stay null rather than becoming an empty list. When it
        // is true, one IS_OLD_SERVICE_NUMBER field is added, with its value from
        // toAnalyticsBoolean.
        var fields: ArrayList<RegistrationFieldItem>? = null
        if (isOldPhone) {
            val field = createField(
                RegistrationFieldItem.Name.IS_OLD_SERVICE_NUMBER,
                isOldPhone.toAnalyticsBoolean()
            )
            fields = arrayListOf(field)
        }
        RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
            null,
            EventScreen.VKC_ACCOUNT_NOT_FOUND,
            fields
        )
    }

    fun vkcMigrationAccountsFound(silentAccountsCount: Int, okAccountsCount: Int) {
        // Zero counts are left out. (silent 2, ok 0) sends only ACCOUNT_FOUND_SEAMLESSLY=2, and
        // (0, 0) sends an empty list, not null. Any non-zero count, negative included, is sent as
        // its decimal text.
        val fields = arrayListOf<RegistrationFieldItem>()
        // The number-based count is added before the seamless one, so when both are non-zero
        // ACCOUNT_FOUND_BY_NUMBER comes first.
        if (okAccountsCount != 0) {
            val field = createField(
                RegistrationFieldItem.Name.ACCOUNT_FOUND_BY_NUMBER,
                okAccountsCount.toString()
            )
            fields.add(field)
        }
        if (silentAccountsCount != 0) {
            val field = createField(
                RegistrationFieldItem.Name.ACCOUNT_FOUND_SEAMLESSLY,
                silentAccountsCount.toString()
            )
            fields.add(field)
        }
        RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
            null,
            EventScreen.VKC_ACCOUNT_FOUND,
            fields
        )
    }

    fun onStartWithProceedAs(accountsCount: Int) {
        // Both trackers are reset on the caller's thread before trackScreen posts the start
        // screen, so the START_PROCEED_AS report comes after the reset.
        RegistrationFunnelsTracker.reset()
        RegistrationElementsTracker.reset()
        val fields = ArrayList<RegistrationFieldItem>().apply {
            // The count is sent as decimal text, e.g. 3 becomes "3" under ACCOUNTS_CNT.
            add(createField(RegistrationFieldItem.Name.ACCOUNTS_CNT, accountsCount.toString()))
        }
        trackScreen(
            screen = EventScreen.START_PROCEED_AS,
            fields = fields,
        )
    }

    fun onStartWithLanding() {
        // This start path uses the same reset-then-report order as onStartWithProceedAs, but sends
        // START with no fields.
        RegistrationFunnelsTracker.reset()
        RegistrationElementsTracker.reset()
        trackScreen(
            screen = EventScreen.START,
        )
    }

    fun onIncorrectPhone(countryId: String, phone: String) {
        val fields = ArrayList<RegistrationFieldItem>().apply {
            // The country comes first and the phone second, both stored as the raw strings passed
            // in.
            add(createField(RegistrationFieldItem.Name.SELECT_COUNTRY_NAME, countryId))
            add(createField(RegistrationFieldItem.Name.PHONE_NUMBER, phone))
        }
        RegistrationFunnelsTracker.event(EventType.INCORRECT_PHONE_NUMBER, fields)
    }

    // Reports the screen transition on the UI thread
    private fun trackScreen(
        screen: EventScreen,
        fields: ArrayList<RegistrationFieldItem>? = null,
        from: EventScreen? = null,
        logMissingPrevious: Boolean = false
    ) {
        // Every trackScreen caller reaches onScreenProceed only through this block. The origin
        // goes first and the screen second, and the lambda captures all four arguments.
        ThreadUtils.runUiThread {
            RegistrationFunnelsTracker.onScreenProceed(from, screen, fields, logMissingPrevious)
        }
    }

    private fun runWhenScreenValid(action: () -> Unit) {
        ThreadUtils.runUiThread {
            // The check runs inside the UI-thread block, when the report is about to be made, not
            // when the public method was called. If it fails, the action is dropped and nothing is
            // logged here.
            if (RegistrationFunnelsTracker.isCurrentScreenValid()) {
                action()
            }
        }
    }

    // QR screens report the code as QR_CODE_ID, all others as AUTH_CODE_ID
    private fun buildFieldList(
        authId: String? = null,
        currentScreen: EventScreen? = null,
        appId: String? = null
    ): ArrayList<RegistrationFieldItem> {
        // A null currentScreen also falls to else, so callers that pass no screen always get
        // AUTH_CODE_ID.
        val authFieldName: RegistrationFieldItem.Name = when (currentScreen) {
            EventScreen.QR_CODE_ASK_CONFIRM,
            EventScreen.QR_CODE_MAP -> RegistrationFieldItem.Name.QR_CODE_ID
            else -> RegistrationFieldItem.Name.AUTH_CODE_ID
        }
        // Always returns a new list, empty when both ids are null. buildFieldList(null, null,
        // null) gives [], and buildFieldList("x", QR_CODE_MAP, "7") gives [QR_CODE_ID=x,
        // APP_ID=7].
        val fields = arrayListOf<RegistrationFieldItem>()
        authId?.let {
            fields.add(createField(authFieldName, authId))
        }
        appId?.let {
            fields.add(createField(RegistrationFieldItem.Name.APP_ID, appId))
        }
        return fields
    }

    /**
     * Only the name and the value vary. The two middle constructor arguments are empty strings for
     * every field built in this object.
     */
    private fun createField(fieldName: RegistrationFieldItem.Name, fieldValue: String) = RegistrationFieldItem(
        fieldName,
        "",
        "",
        fieldValue,
    )
}
