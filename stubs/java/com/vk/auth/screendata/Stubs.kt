// Stand-in for VK SDK classes not in the tree (package com.vk.auth.screendata): called members only.
package com.vk.auth.screendata

import android.os.Parcelable
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** What a code check screen checks: the login, how it is shown masked, and the validation session. */
sealed class VerificationScreenData : Parcelable {
    abstract val login: String
    abstract val maskedData: String
    abstract val sid: String
    abstract val validationResult: @RawValue VkAuthValidatePhoneResult?
    abstract val useFlowWithoutPassword: Boolean
    open val hasAnotherVerificationMethods: Boolean get() = true
    open val autoLogin: Boolean get() = false
    /** Whether the password step after this check is the method-selector one. */
    open val useMethodSelectorFlow: Boolean get() = false

    @Parcelize
    data class Phone(
        val phone: String,
        val mask: String = "",
        override val sid: String = "",
        val canStartWithPhone: Boolean = false,
        val validatePhoneResult: @RawValue VkAuthValidatePhoneResult? = null,
        override val useFlowWithoutPassword: Boolean = false,
        /** Whether the account can go on another way than this check (restoring the password among them). */
        val canRestorePassword: Boolean = true,
    ) : VerificationScreenData() {
        override val login: String get() = phone
        override val maskedData: String get() = mask
        override val validationResult: VkAuthValidatePhoneResult? get() = validatePhoneResult
        override val hasAnotherVerificationMethods: Boolean get() = canRestorePassword
    }

    @Parcelize
    data class Email(
        override val login: String,
        val mask: String = "",
        override val sid: String = "",
        override val useFlowWithoutPassword: Boolean = false,
    ) : VerificationScreenData() {
        override val maskedData: String get() = mask
        override val validationResult: VkAuthValidatePhoneResult? get() = null
    }
}

/** A libverify code check: for a sign-in ([Auth]) or for a phone. */
sealed class LibverifyScreenData : Parcelable {
    abstract val login: String
    abstract val sid: String?
    /** The phone libverify checks. */
    abstract val phone: String
    abstract val externalId: String?
    /** What the check screen's presenter is for. */
    abstract val presenterInfo: com.vk.auth.verification.base.CheckPresenterInfo

    @Parcelize
    data class Auth(
        override val login: String,
        override val sid: String?,
        override val externalId: String?,
        val authState: @RawValue com.vk.superapp.api.states.VkAuthState,
        val maskedPhone: String,
    ) : LibverifyScreenData() {
        override val phone: String get() = login
        override val presenterInfo: com.vk.auth.verification.base.CheckPresenterInfo
            get() = com.vk.auth.verification.base.CheckPresenterInfo.Auth(authState)
    }

    /**
     * The libverify check that the method selector opens for a phone sign-in without a password: the
     * phone's code screen data, the validation session and the libverify session.
     */
    @Parcelize
    data class MethodSelector(
        val screenData: VerificationScreenData,
        val verificationSid: String,
        override val externalId: String?,
        val factorsNumber: Int,
    ) : LibverifyScreenData() {
        override val login: String get() = screenData.login
        override val sid: String? get() = verificationSid
        override val phone: String get() = screenData.login
        override val presenterInfo: com.vk.auth.verification.base.CheckPresenterInfo
            get() = com.vk.auth.verification.base.CheckPresenterInfo.PasswordLessAuth(screenData)
    }

    companion object {
        /** The method selector's libverify check of [screenData], from the server's next step. */
        fun fromApiResponse(
            screenData: VerificationScreenData,
            verificationSid: String,
            libverifyExternalId: String,
            factorsNumber: Int,
        ): LibverifyScreenData = MethodSelector(screenData, verificationSid, libverifyExternalId, factorsNumber)

        /**
         * The libverify check of a validated phone, or null when the server sends the code another
         * way: none of the validation types known here goes through libverify, so it is null.
         */
        fun fromApiResponse(
            context: android.content.Context,
            login: String,
            validatedPhone: VkAuthValidatePhoneResult,
            useFlowWithoutPassword: Boolean,
        ): LibverifyScreenData? = null
    }
}

/** What the enter-profile screen of a sign-up asks for. */
@Parcelize
data class EnterProfileScreenData(
    val requiredNameType: com.vk.auth.entername.RequiredNameType,
    val isEnabledGender: Boolean,
    val isEnabledBirthday: Boolean,
    val isAdditionalSignUp: Boolean,
    val isFieldsEditable: Boolean,
) : Parcelable

/** An account that a confirmed phone already belongs to, for the existing-profile screen. */
@Parcelize
data class VkExistingProfileScreenData(
    val login: String,
    val authProfileInfo: @RawValue com.vk.superapp.api.dto.auth.VkAuthProfileInfo,
    val askPassword: Boolean,
    val sid: String,
    val canSkipPassword: Boolean,
) : Parcelable

/** Which entry point added an account to the multi-account list, and the accounts already in it. */
@Parcelize
data class MultiAccountData(
    val from: com.vk.superapp.multiaccount.api.MultiAccountEntryPoint? = null,
    val usersInMultiAccount: List<com.vk.dto.common.id.UserId> = emptyList(),
) : Parcelable {
    companion object {
        @JvmField
        val EMPTY = MultiAccountData()
    }
}

/** What the enter-email screen of a sign-up needs. */
@Parcelize
data class VkEmailRequiredData(
    val sid: String,
    val domains: List<String>,
    val domain: String,
    val username: String,
    val adsAcceptance: AdsAcceptance,
    val authMetaInfo: com.vk.auth.main.VkAuthMetaInfo,
) : Parcelable {
    enum class AdsAcceptance { ACCEPTED, NOT_ACCEPTED, HIDE }

    companion object {
        fun fromException(
            exception: com.vk.superapp.api.exceptions.AuthException.EmailSignUpRequiredException,
            emailAdsAcceptance: com.vk.auth.main.AuthModel.EmailAdsAcceptance,
            authMetaInfo: com.vk.auth.main.VkAuthMetaInfo,
        ) = VkEmailRequiredData(
            sid = exception.sid,
            domains = exception.domains,
            domain = exception.domain,
            username = exception.username,
            adsAcceptance = com.vk.auth.email.VkEmailAcceptanceHelper.getAdsAcceptance(exception, emailAdsAcceptance),
            authMetaInfo = authMetaInfo,
        )
    }
}
