// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.auth): called members only.
package com.vk.superapp.api.dto.auth

import android.os.Parcelable
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import com.vk.superapp.core.api.models.SignUpParams
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

data class InitPasswordCheckResponse(
    val accessFactor: AccessFactor?,
    val accessFactor2: AccessFactor2?,
) {
    enum class AccessFactor(val value: String) {
        PASSWORD("password"),
        SMS_CODE("sms_code");

        companion object {
            fun find(value: String?): AccessFactor? = values().firstOrNull { it.value == value }
        }
    }

    enum class AccessFactor2(val value: String) {
        SMS_CODE("sms_code");

        companion object {
            fun find(value: String?): AccessFactor2? = values().firstOrNull { it.value == value }
        }
    }
}

class PasskeyBeginResult(val passkeyData: String)

data class VkAuthHashes(val salt: String)

data class VkAuthAppCredentials(
    val clientId: Int,
    val accessToken: String,
    val uuid: String = "",
    val ttlSeconds: Long = 0L,
) {
    val token: String get() = accessToken

    companion object {
        fun parse(json: JSONObject) = VkAuthAppCredentials(
            json.optInt("client_id"), json.optString("access_token"), json.optString("uuid"), json.optLong("ttl"),
        )
    }
}

data class VkAuthAppScope(val name: String, val title: String, val description: String? = null) {
    companion object {
        fun parse(json: JSONObject) = VkAuthAppScope(json.optString("name"), json.optString("title"))
    }
}

data class VkAuthConfirmResponse(
    val sid: String,
    val profile: VkAuthProfileInfo? = null,
    val passwordScreenLogic: PasswordScreen = PasswordScreen.SHOW,
    val signUpFields: List<SignUpField> = emptyList(),
    val restrictedSubject: String = "",
    val hash: String? = null,
    val signUpParams: SignUpParams = SignUpParams(),
    val canSkipPassword: Boolean = false,
    val signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel? = null,
    val nextStep: NextStep? = null,
) {
    /** The server lets the user in without the password screen. */
    fun skipPasswordScreen(): Boolean = passwordScreenLogic == PasswordScreen.SKIP

    /** The existing profile's screen asks for the password. */
    fun askPassword(): Boolean = passwordScreenLogic != PasswordScreen.SKIP

    companion object {
        fun parse(json: JSONObject, sid: String): VkAuthConfirmResponse = VkAuthConfirmResponse(
            sid = sid,
            profile = json.optJSONObject("profile")?.let { VkAuthProfileInfo.parse(it) },
            passwordScreenLogic = PasswordScreen.find(json.optString("password_screen")),
            signUpFields = SignUpField.parse(json.optJSONArray("signup_fields")),
            restrictedSubject = json.optString("restricted_subject"),
            hash = json.optString("hash").takeIf { it.isNotEmpty() },
            canSkipPassword = json.optBoolean("can_skip_password"),
        )
    }
}

enum class PasswordScreen(val value: String) {
    SHOW("show"),
    SKIP("skip"),
    CANNOT_SKIP("cannot_skip");

    companion object {
        fun find(value: String?): PasswordScreen = values().firstOrNull { it.value == value } ?: SHOW
    }
}

typealias NextStep = VkAuthValidateAccountResponse.NextStep

data class VkAuthProfileInfo(
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val photo200: String?,
    /** Whether the phone may be taken off this profile for a new account. */
    val canUnbindPhone: Boolean = true,
) {
    val fullName: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    companion object {
        fun parse(json: JSONObject) = VkAuthProfileInfo(
            json.optString("first_name"),
            json.optString("last_name"),
            json.optString("phone").takeIf { it.isNotEmpty() },
            json.optString("photo_200").takeIf { it.isNotEmpty() },
        )
    }
}

data class VkAuthExchangeTokenInfo(val firstName: String, val lastName: String, val photo: String?) {
    companion object {
        fun parse(json: JSONObject) = VkAuthExchangeTokenInfo(
            json.optString("first_name"),
            json.optString("last_name"),
            json.optString("photo_200").takeIf { it.isNotEmpty() },
        )
    }
}

/** The extended silent token, with the hashes the server gave for the provided tokens, by their uuids in the same order. */
data class VkAuthExtendedSilentToken(
    val silentToken: String,
    val silentTokenUuid: String,
    val expireTime: Long,
    val providedHashes: List<String> = emptyList(),
    val providedUuids: List<String> = emptyList(),
)

data class VkAuthGetContinuationForServiceResponse(val url: String, val superappToken: String = "") {
    companion object {
        fun parse(json: JSONObject) = VkAuthGetContinuationForServiceResponse(json.optString("url"))
    }
}

data class VkAuthServiceCredentials(val clientId: Int, val accessToken: String) {
    companion object {
        fun parse(json: JSONObject) = VkAuthServiceCredentials(json.optInt("client_id"), json.optString("access_token"))
    }
}

class VkAuthSignUpResult(val mid: Int, val csrfHash: String? = null)

data class VkAuthSilentAuthProvider(val appId: Int, val packageName: String) {
    companion object {
        fun parse(json: JSONObject) = VkAuthSilentAuthProvider(json.optInt("app_id"), json.optString("package"))
    }
}

data class VkAuthSubAppInfo(val title: String, val iconUrl: String?, val scopes: List<VkAuthAppScope> = emptyList()) {
    companion object {
        fun parse(json: JSONObject) = VkAuthSubAppInfo(json.optString("title"), json.optString("icon").takeIf { it.isNotEmpty() })
    }
}

class VkAuthValidateAccountResponse(
    val isPhone: Boolean,
    val sid: String?,
    val nextStep: NextStep?,
    /** What the account needs for sign-in, in order (a leading [ValidateAccountFlow.PASSKEY] comes first). */
    val flows: List<ValidateAccountFlow> = emptyList(),
) {
    /** One step of an account's sign-in; the companion holds the step lists the screens compare with. */
    enum class ValidateAccountFlow(val value: String) {
        PASSKEY("passkey"),
        PASSWORD("password"),
        VALIDATION("validation"),
        REGISTRATION("registration");

        companion object {
            val NEED_PASSWORD: List<ValidateAccountFlow> = listOf(PASSWORD)
            val NEED_VALIDATION: List<ValidateAccountFlow> = listOf(VALIDATION)
            val NEED_PASSWORD_AND_VALIDATION: List<ValidateAccountFlow> = listOf(PASSWORD, VALIDATION)
            val NEED_REGISTRATION: List<ValidateAccountFlow> = listOf(REGISTRATION)

            /** The known steps of [json] in order; unknown ones are left out. */
            fun parse(json: org.json.JSONArray?): List<ValidateAccountFlow> =
                (0 until (json?.length() ?: 0)).mapNotNull { i -> values().firstOrNull { it.value == json?.optString(i) } }
        }
    }

    class NextStep(
        val verificationMethod: VerificationMethod,
        val hasAnotherVerificationMethods: Boolean,
        /** The libverify session of the step, when it goes through libverify. */
        val externalId: String? = null,
        /** How many factors the libverify step checks. */
        val factorsNumber: Int? = null,
    ) {
        enum class VerificationMethod(val value: String) {
            PASSWORD("password"),
            LIBVERIFY("libverify"),
            CALLRESET("callreset"),
            CODEGEN("codegen"),
            EMAIL("email"),
            PUSH("push"),
            RESERVE_CODE("reserve_code"),
            PASSKEY("passkey"),
            SMS("sms"),
        }
    }

    companion object {
        fun parse(json: JSONObject): VkAuthValidateAccountResponse {
            val next = json.optJSONObject("next_step")?.let { step ->
                NextStep.VerificationMethod.values().firstOrNull { it.value == step.optString("verification_method") }?.let {
                    NextStep(
                        it,
                        step.optBoolean("has_another_verification_methods"),
                        step.optString("external_id").takeIf { id -> id.isNotEmpty() },
                        if (step.has("factors_number")) step.optInt("factors_number") else null,
                    )
                }
            }
            return VkAuthValidateAccountResponse(
                json.optBoolean("is_phone"),
                json.optString("sid").takeIf { it.isNotEmpty() },
                next,
                ValidateAccountFlow.parse(json.optJSONArray("flows")),
            )
        }
    }
}

class VkAuthValidatePhoneCheckResponse(val isPhoneValidated: Boolean, val status: Int, val sid: String, val phoneMask: String)

class VkAuthValidatePhoneInfo(val phone: String, val sid: String)

@Parcelize
class VkAuthValidatePhoneResult(
    val sid: String,
    val validationType: ValidationType?,
    val validationResendType: ValidationType? = null,
    val delayMillis: Long = 0,
    val codeLength: Int = 0,
    val maskedEmail: String? = null,
    /** The device that the code was pushed to, if it was pushed. */
    val deviceName: String? = null,
) : Parcelable {
    enum class ValidationType {
        VALIDATION_TYPE_SMS,
        VALIDATION_TYPE_IVR,
        VALIDATION_TYPE_CALL_RESET,
        VALIDATION_TYPE_EMAIL,
        VALIDATION_TYPE_PUSH,
        VALIDATION_TYPE_PASSKEY,
    }
}

class VkAuthValidateSuperappTokenResponse(
    val isValid: Boolean,
    val needPassword: Boolean = false,
    val sid: String = "",
    val phone: String? = null,
)

class VkConnectRemoteConfig(val json: JSONObject) {
    val externalAuthUrlTemplate: String get() = json.optString("external_auth_url_template")
    val eduAuthUrl: String? get() = json.optString("edu_auth_url").takeIf { it.isNotEmpty() }
}

class VkEsiaSignature(val signature: String)

/** A step of the silent-token check that the client has already done and asks the server to skip. */
enum class VkCheckSilentTokenStep(val alias: String) {
    PHONE_VALIDATION("phone_validation"),
}
