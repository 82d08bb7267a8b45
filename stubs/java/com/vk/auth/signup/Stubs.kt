// Stand-in for VK SDK classes not in the tree (package com.vk.auth.signup): called members only.
package com.vk.auth.signup

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.signupagreement.SignUpAgreementInfo
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel

/** What a sign-in that needs the profile filled in first hands to the sign-up screens. */
class VkAdditionalSignUpData(
    val signUpFields: List<SignUpField>,
    val sid: String,
    val signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel?,
    val authMetaInfo: VkAuthMetaInfo,
    val isForceSignUp: Boolean = false,
    signUpAgreementInfoDto: SignUpAgreementInfo? = null,
) {
    val signUpAgreementInfo: SignUpAgreementInfo? = signUpAgreementInfoDto

    companion object {
        fun fromException(e: AuthException.NeedSignUpException, authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY) =
            VkAdditionalSignUpData(
                signUpFields = e.signUpFields,
                sid = e.sid,
                signUpIncompleteFieldsModel = e.signUpIncompleteFieldsModel,
                authMetaInfo = authMetaInfo,
                isForceSignUp = e.isForceSignUp,
                signUpAgreementInfoDto = SignUpAgreementInfo(e.isSignUpAgreementRequired, e.isAccountExisting),
            )
    }
}
