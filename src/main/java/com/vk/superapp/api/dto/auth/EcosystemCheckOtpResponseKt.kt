package com.vk.superapp.api.dto.auth

/**
 * Extension function to map EcosystemCheckOtpResponse to VkAuthConfirmResponse.
 *
 * @receiver EcosystemCheckOtpResponse The response to an ecosystem OTP check request
 * @return VkAuthConfirmResponse The mapped authentication confirmation response
 */
fun EcosystemCheckOtpResponse.mapToAuthConfirmResponse(): VkAuthConfirmResponse {
    // Arguments are passed by position, so their order must match the VkAuthConfirmResponse
    // constructor; swapping two fields of the same type still compiles.
    return VkAuthConfirmResponse(
        sid,
        profile,
        passwordScreenLogic,
        signUpFields,
        restrictedSubject,
        hash,
        signUpParams,
        canSkipPassword,
        signUpIncompleteFieldsModel,
        nextStep
    )
}
