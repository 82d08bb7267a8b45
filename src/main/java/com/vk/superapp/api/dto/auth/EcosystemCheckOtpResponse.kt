package com.vk.superapp.api.dto.auth

import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import com.vk.superapp.core.api.models.SignUpParams

/**
 * Data class representing the response to an ecosystem OTP check request.
 *
 * @property sid The current session ID.
 * @property profile User profile information, if available.
 * @property passwordScreenLogic The logic for the password screen.
 * @property signUpFields The fields required for sign up.
 * @property restrictedSubject The restricted subject.
 * @property hash A hash value, if present.
 * @property signUpParams The parameters for sign up.
 * @property canSkipPassword Whether the user can skip setting a password.
 * @property signUpIncompleteFieldsModel Information about incomplete sign up fields, if applicable.
 * @property nextStep The next step in the authentication process, if any.
 */
data class EcosystemCheckOtpResponse(
    val sid: String,
    val profile: VkAuthProfileInfo?,
    val passwordScreenLogic: PasswordScreen,
    val signUpFields: List<SignUpField>,
    val restrictedSubject: String,
    val hash: String?,
    val signUpParams: SignUpParams,
    val canSkipPassword: Boolean,
    val signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel?,
    val nextStep: NextStep?
)
