/*
 * Converts the verification-method enums from the account-validation API response and from the
 * method-selector items into this module's domain types. The first mapper returns the wider
 * VerificationMethodState, and the second returns VerificationMethodTypes.
 */
package com.vk.auth.verification.otp.method_selector.data

import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse

/**
 * Returns VerificationMethodState rather than VerificationMethodTypes because LIBVERIFY maps to
 * AdditionalVerificationMethods, so both types must be subtypes of VerificationMethodState.
 */
internal fun VkAuthValidateAccountResponse.NextStep.VerificationMethod.mapToDomain(): VerificationMethodState {
    // The when has no else branch, so a new constant in the API enum stops compilation until it is
    // mapped here.
    return when(this) {
        VkAuthValidateAccountResponse.NextStep.VerificationMethod.CALLRESET -> VerificationMethodTypes.CALLRESET
        VkAuthValidateAccountResponse.NextStep.VerificationMethod.CODEGEN -> VerificationMethodTypes.CODEGEN
        VkAuthValidateAccountResponse.NextStep.VerificationMethod.EMAIL -> VerificationMethodTypes.EMAIL
        VkAuthValidateAccountResponse.NextStep.VerificationMethod.PASSKEY -> VerificationMethodTypes.PASSKEY
        VkAuthValidateAccountResponse.NextStep.VerificationMethod.PASSWORD -> VerificationMethodTypes.PASSWORD
        VkAuthValidateAccountResponse.NextStep.VerificationMethod.PUSH -> VerificationMethodTypes.PUSH
        VkAuthValidateAccountResponse.NextStep.VerificationMethod.RESERVE_CODE -> VerificationMethodTypes.RESERVE_CODE
        VkAuthValidateAccountResponse.NextStep.VerificationMethod.SMS -> VerificationMethodTypes.SMS
        VkAuthValidateAccountResponse.NextStep.VerificationMethod.LIBVERIFY -> AdditionalVerificationMethods.LIBVERIFY
    }
}

/**
 * Maps the eight selector item types one to one and has no LIBVERIFY case, so it can return the
 * narrower VerificationMethodTypes. As in the mapper above, a new VerificationType subtype must be
 * added here before the code compiles.
 */
internal fun MethodSelectorItem.VerificationType.mapToDomain(): VerificationMethodTypes = when(this) {
    is MethodSelectorItem.VerificationType.AppGeneratorType -> VerificationMethodTypes.CODEGEN
    is MethodSelectorItem.VerificationType.CallReset -> VerificationMethodTypes.CALLRESET
    is MethodSelectorItem.VerificationType.EmailType -> VerificationMethodTypes.EMAIL
    is MethodSelectorItem.VerificationType.PasskeyType -> VerificationMethodTypes.PASSKEY
    is MethodSelectorItem.VerificationType.PasswordType -> VerificationMethodTypes.PASSWORD
    is MethodSelectorItem.VerificationType.PushType -> VerificationMethodTypes.PUSH
    is MethodSelectorItem.VerificationType.ReserveType -> VerificationMethodTypes.RESERVE_CODE
    is MethodSelectorItem.VerificationType.Sms -> VerificationMethodTypes.SMS
}
