// Stand-in for VK SDK classes not in the tree (package com.vk.stat.sak.scheme): called members only.
package com.vk.stat.sak.scheme

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Checks a value before it is put in an event field.
 */
interface ValueFilter<T> {
    fun validate(value: T): Boolean
}

/**
 * Writes an enum constant as its lower-case name.
 */
open class EnumNameSerializer<E : Enum<E>> : JsonSerializer<E> {
    override fun serialize(src: E?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        src?.let { JsonPrimitive(it.name.lowercase()) } ?: JsonNull.INSTANCE
}

/**
 * The SAK analytics event scheme: screens, event kinds and the items that events carry.
 */
class SchemeStatSak {

    enum class EventScreen {
        OTHER,
        ALERT_AUTH_FLOOD_CONTROL_ERROR,
        ALERT_AUTH_NETWORK_ERROR,
        ALERT_AUTH_SUCCESS,
        ALERT_AUTH_UNKNOWN_ERROR,
        ALERT_KEYS_NOT_SUPPORTED,
        ALERT_AUTH_PHONE,
        ALERT_PHONE_SUCCESS_VERIFICATION,
        ALERT_SUCCESS_UNLINK_PHONE_NUMBER,
        ALERT_UNLINK_PHONE_NUMBER,
        AUTH_PASSWORD,
        AUTH_PASSWORD_ADDITIONAL_NEW,
        AUTH_PASSWORD_NEW,
        AUTH_PASSWORD_NO,
        AUTH_START_LOADING,
        BANNED_ACCOUNT,
        CONFIRM_AUTH_FAILED,
        CONNECTED_KEYS,
        CONNECT_PASSKEY,
        CONSENT_SCREEN,
        CONTACTING_SUPPORT,
        ENTRY_ASK_CONFIRM,
        EXTERNAL_INVALID_PROFILE,
        EXTENDED_RESTORE,
        FAST_SILENT_AUTH_DOWNLOAD,
        FAST_SILENT_AUTH_ERROR,
        FAST_SILENT_AUTH_EXISTING_ACCOUNT,
        FAST_SILENT_AUTH_EXISTING_ACCOUNT_SUBSTITUTE,
        FAST_SILENT_AUTH_SUCCESS,
        HAVE_ACCOUNT_CREDENTIALS,
        HAVE_ACCOUNT_SUPPORT,
        LK_PASSWORD,
        MEET_PASSKEY,
        MULTI_ACC_ADD_ACCOUNT,
        MULTI_ACC_SWITCHER,
        NOWHERE,
        OAUTH_MAIL,
        OAUTH_REGISTRATION_PHONE,
        ONBOARDING_LONGTAP_MULTIACCOUNT,
        ONBOARDING_MULTIACCOUNT,
        PARTIAL_EXPAND_ENTER_PASSWORD,
        PARTIAL_SILENT_EXPAND_PASSWORD,
        PHONE_CHANGE_ACCOUNT,
        PASSWORD_CUA,
        PRIMARY_FACTOR_CHOICE,
        PROCEED_AS_WITH_SUBPROFILE,
        QR_CODE_ASK_CONFIRM,
        QR_CODE_MAP,
        REGISTRATION_CAPTCHA,
        REGISTRATION_EMAIL_PASSWORD,
        REGISTRATION_EXISTENT_ACCOUNT,
        REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD,
        REGISTRATION_IMPORT_CONTACTS,
        REGISTRATION_PASSPORT_NEW,
        REGISTRATION_PASSWORD,
        REGISTRATION_PHONE,
        REGISTRATION_PROFILE_ADDITIONAL_NEW,
        REGISTRATION_PROFILE_NEW,
        REGISTRATION_SAT_PASSWORD,
        REGISTRATION_SERVICE_USER_ADD,
        SILENT_AUTH_MIGRATION,
        SMS_PROCESS_CUA,
        START,
        START_PROCEED_AS,
        START_WITH_PHONE,
        VERIFICATION_ASK_NUMBER,
        VERIFICATION_BUSY_NUMBER,
        VERIFICATION_ENTER_NUMBER,
        VERIFICATION_PASSKEY,
        VERIFICATION_PHONE_VERIFY,
        VKC_ACCOINT_MANY_CHOICES,
        VKC_ACCOUNT_ALREADY_LINKED,
        VKC_ACCOUNT_FOUND,
        VKC_ACCOUNT_LINK_LOADING,
        VKC_ACCOUNT_LINK_PASSWORD,
        VKC_ACCOUNT_LINK_TOKEN_ERROR,
        VKC_ACCOUNT_NOT_FOUND,
        VKID_USER_CONFIRMATION,
        VK_MAIL_CREATE,
        VK_PAY_CHECKOUT;

        class Serializer : EnumNameSerializer<EventScreen>()
    }

    class EventProductMain {
        /**
         * What a product event carries.
         */
        interface Payload
    }

    /**
     * A product event payload: the kind of item and the item itself.
     */
    class TypeAction private constructor(val type: String, val item: Any) : EventProductMain.Payload {
        companion object {
            fun create(item: TypeRegistrationItem) = TypeAction("type_registration_item", item)

            fun create(item: TypeVkConnectNavigationItem) = TypeAction("type_vk_connect_navigation_item", item)

            fun create(item: TypeErrorShownItem) = TypeAction("type_error_shown_item", item)

            fun create(item: TypeDebugStatsItem) = TypeAction("type_debug_stats_item", item)

            fun create(item: TypeMultiaccountsItem) = TypeAction("type_multiaccounts_item", item)

            fun create(item: TypeSakSessionsEventItem) = TypeAction("type_sak_sessions_event_item", item)

            fun create(item: TypeVkPayCheckoutItem) = TypeAction("type_vk_pay_checkout_item", item)
        }
    }

    data class TypeRegistrationItem(
        val eventType: EventType,
        val sid: String? = null,
        val clientId: String? = null,
        val silent: String? = null,
        val silentUuid: String? = null,
        val accountId: String? = null,
        val userId: Long? = null,
        val fields: List<RegistrationFieldItem>? = null,
        val authProvider: EventScreen? = null,
        val expireStatus: Int? = null,
        val authProvidersAmount: Int? = null
    ) {
        enum class EventType {
            ACCESS_TOKEN_PROVIDED,
            ALERT_NO_AVAILABLE_FACTORS,
            ALERT_REFRESH_ERROR,
            ALERT_SMS_ALREADY_SEND,
            ALERT_SOMETHING_WENT_WRONG,
            ALERT_UNSAFE_AUTH_ERROR,
            ALERT_VERIFICATION_CODE_ERROR,
            ACCOUNT_WAS_ADDED_TO_MULTIACC_WITH_AUTH,
            AUTH_BY_BUTTON,
            AUTH_BY_ECOSYSTEM_PUSH,
            AUTH_BY_EMAIL,
            AUTH_BY_LOGIN,
            AUTH_BY_OAUTH,
            AUTH_BY_PHONE,
            AUTH_BY_UNKNOWN,
            AUTH_FAST_SILENT,
            AUTH_SILENT,
            REGISTRATION,
            REGISTRATION_ADD,
            SWITCH_FROM_ACCOUNT,
            SWITCH_TO_ACCOUNT,
            SILENT_TOKEN_PROVIDED_REGISTRATION,
            SILENT_TOKEN_PROVIDED_AUTHORIZATION,
            FAST_SILENT_TOKEN_PROVIDED_AUTHORIZATION,
            AUTH_BY_PASSKEY,
            AUTH_PASSKEY_ONLY_FOR_PHONE_NO_START,
            AUTH_START,
            AUTH_SUBAPP,
            AUTH_SUBAPP_SUCCESS,
            AUTH_SUBPROFILE,
            AVAILABLE_AUTH_WITHOUT_PASSWORD,
            AVAILABLE_FACTORS,
            CAPTCHA_REFRESH,
            CAPTCHA_SUCCESS,
            CHOOSE_ANOTHER_WAY,
            CHOOSE_APP,
            CHOOSE_CALL_RESET,
            CHOOSE_ECOSYSTEM_PUSH,
            CHOOSE_EMAIL,
            CHOOSE_PASSKEY,
            CHOOSE_RESERVE_CODE,
            CHOOSE_RESTORE,
            CHOOSE_SMS,
            CLICK_ENTER_LK,
            CLICK_VK_COMBO,
            CLICK_VK_PAY,
            COMMON_SERVER_ERROR,
            CONTINUE_REG_ADD_TAP,
            CONTINUE_VERIFICATION_TAP,
            CREATE_SUBPROFILE_CLICK,
            DROP_ACCOUNT_TAP,
            EMAIL_REG_ALLOWED,
            EMAIL_REG_DENIED,
            ENTRY_BY_QR_CODE_CONFIRM_TAP,
            ENTRY_CONFIRM_TAP,
            ENTRY_LINK_OPEN,
            ERROR_NUMBER_LINKED,
            ERROR_USER_IS_TOO_YOUNG,
            ERROR_VK_MAIL_CREATED,
            ERROR_VK_MAIL_LOGIN,
            EXISTING_PHONE_NUMBER,
            FACTOR_AVAILABLE,
            FULL_LOGOUT,
            GOOGLE_NEW_NUMBER,
            INCORRECT_CAPTCHA,
            INCORRECT_NAME,
            INCORRECT_PASSWORD,
            INCORRECT_PHONE_NUMBER,
            INPUT_CODE_INTERACTION,
            INPUT_EMAIL,
            INPUT_NUMBER_INTERACTION,
            INPUT_PHONE,
            MULTIACC_ADD_ANOTHER_ACCOUNT_TAP,
            MULTI_ACC_ADD_ACCOUNT,
            MULTI_ACC_ADD_ACCOUNT_TAP,
            NO_USER_ACCOUNT_TAP,
            OAUTH_ASK_CONFIRMED,
            ONE_TAP_EMPTY_BUTTON_CLICK,
            ONE_TAP_EMPTY_BUTTON_SHOW,
            ONE_TAP_START_BUTTON_CLICK,
            ONE_TAP_START_BUTTON_SHOW,
            ONE_TAP_USER_BUTTON_CLICK,
            ONE_TAP_USER_BUTTON_SHOW,
            OPEN_ACCOUNT,
            PARTIAL_EXPAND_SUCCESS,
            PASSKEY_SCREEN_OPEN,
            PHONE_SUCCESS_VERIFICATION,
            PROCEED_OTHER_COUNTRY_CODE,
            REFUSE_ONBOARDING_PASSKEY,
            REGISTRATION_EMAIL_NOT_FOUND,
            REGISTRATION_START,
            RESEND_SMS_CODE_FAILED,
            SBER_NEW_NUMBER,
            SCREEN_BLUR,
            SCREEN_FOCUS,
            SCREEN_LOADING_FAILED,
            SCREEN_PROCEED,
            SCREEN_RETURN,
            SCREEN_SKIP,
            SEE_MORE,
            SELECT_AUTH_BY_PASSWORD,
            SELECT_AUTH_BY_PHONE,
            SELECT_COUNTRY,
            SELECT_COUNTRY_DONE,
            SELECT_SUBJECT,
            SEND_SMS_CODE_FAILED,
            SERVICE_LOGOUT,
            SEX_DETECTED,
            SHOW_BAR_LK,
            SHOW_IMPORT_CONTACTS_CONFIRMATION_MODAL,
            SILENT_AUTH_INFO_OBTAIN_ERROR,
            SMART_LOCK_SAVE_SUGGEST,
            SMART_LOCK_SAVING_CONFIRMED,
            SMART_LOCK_SAVING_DECLINED,
            SMART_LOCK_USE_AGREED,
            SMART_LOCK_USE_CANCELED,
            SMART_LOCK_USE_SUGGEST,
            SMS_CODE_DETECTED,
            START_PASSKEY_AGAIN_TAP,
            SUBSCRIBE_COMMUNITY,
            TINKOFF_NEW_NUMBER,
            TOKEN_RELOAD_FROM_AM,
            UNIFIED_ACCOUNT_ALL_SERVICES,
            UNSUBSCRIBE_COMMUNITY,
            VERIFY_AGAIN_TAP,
            VERIFY_BY_ANOTHER_WAY_TAP,
            VK_MAIL_CREATED,
            VK_MAIL_SELECTED,
            YANDEX_NEW_NUMBER;
        }
    }

    data class RegistrationFieldItem(
        val name: Name,
        val startInteractionTime: String = "",
        val endInteractionTime: String = "",
        val value: String,
        val type_verify_field: String = "",
        val verification_type: String = "",
        val cluster: String = "",
        /** The experiment or service value the field reports, as the caller gives it. */
        val expStr: Any? = null,
    ) {
        enum class Name {
            ACCOUNTS_CNT,
            ACCOUNT_FOUND_BY_NUMBER,
            ACCOUNT_FOUND_SEAMLESSLY,
            APP,
            APP_ID,
            AUTH_CODE_ID,
            CALL_RESET,
            CAN_SKIP,
            ECOSYSTEM_PUSH,
            EMAIL,
            IS_NET_ERROR,
            IS_OLD_SERVICE_NUMBER,
            LOGOUT_REASON,
            OAUTH_SERVICE,
            PASSKEY,
            PASSWORD,
            PHONE_NUMBER,
            QR_CODE_ID,
            QR_CODE_SOURCE,
            REG_ADD_TYPE,
            RESERVE_CODE,
            SELECT_COUNTRY_NAME,
            SMS,
            SMS_CODE,
            SOURCE,
            VALIDATION_FACTOR_FLOW,
            VERIFICATION_FACTOR_NUMBER,
            VERIFICATION_TYPE;
        }
    }

    data class TypeVkConnectNavigationItem(
        val eventType: EventType,
        val from: EventScreen? = null,
        val to: EventScreen? = null,
        val identity: List<NavigationFieldItem>? = null,
        val flowService: String? = null,
        val flowType: String? = null,
        val subscriptionScreen: EventScreen? = null,
        val passiveScreenTo: EventScreen? = null,
    ) {
        constructor(type: EventType, screenTo: EventScreen, passiveScreenTo: EventScreen) :
            this(eventType = type, to = screenTo, passiveScreenTo = passiveScreenTo)

        enum class EventType {
            CLICK_ENTER_LK,
            CLICK_VK_COMBO,
            CLICK_VK_PAY,
            GO,
            SHOW_BAR_LK;

            class Serializer : EnumNameSerializer<EventType>()
        }
    }

    class NavigationFieldItem

    data class TypeSakSessionsEventItem(
        val step: Step,
        val sakVkSdkVersion: String,
        val packageName: String,
        val packageId: Int,
        val firstSession: Boolean,
        val userId: Long,
        val deviceId: String
    ) {
        enum class Step {
            START_SESSION,
            COMPLETE_SESSION;
        }
    }

    /** How an error was shown to the user. */
    enum class ErrorView {
        INPUT,
        FULLSCREEN,
        ALERT;

        class Serializer : EnumNameSerializer<ErrorView>()
    }

    data class TypeErrorShownItem(
        val obj: String,
        val actualView: ErrorView,
        val errorType: String,
        val method: String,
        val requiredView: ErrorView,
        val actualMessage: String? = null,
        val message: String? = null,
        val errorCode: String? = null,
        val errorSubcode: String? = null
    )

    data class TypeDebugStatsItem(
        val eventType: String,
        val jsonPayload: String? = null
    )

    class TypeMultiaccountsItem

    class TypeVkPayCheckoutItem

    class BaseOkResponse {
        class Serializer : JsonSerializer<BaseOkResponse> {
            override fun serialize(src: BaseOkResponse?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
                if (src == null) JsonNull.INSTANCE else JsonPrimitive(1)
        }
    }
}
