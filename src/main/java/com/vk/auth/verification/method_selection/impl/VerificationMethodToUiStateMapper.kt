/*
 * Turns one server-described verification method into the item shown in the method-selection list.
 * For each method type it chooses a localized title and subtitle through the held Context, an
 * icon, and a concrete VerificationType subclass. Priority and timeout are copied unchanged. Only
 * the EMAIL, SMS and CALLRESET subtitles are formatted with the method's info value; the others
 * are shown as they are. Each of the three whens covers the whole enum with no else branch, so
 * adding a type stops compilation until every mapping handles it.
 */
package com.vk.auth.verification.method_selection.impl

import android.content.Context
import androidx.annotation.DrawableRes
import com.vk.auth.common.R
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod

/**
 * The Context is used only for getString lookups, so titles and subtitles follow that Context's
 * locale and configuration.
 */
internal class VerificationMethodToUiStateMapper(private val context: Context) {

    /**
     * SMS and CALLRESET share the phone icon, so their items look alike and differ only by
     * subclass.
     */
    @DrawableRes
    private fun iconResId(type: VerificationMethodTypes): Int = when (type) {
        VerificationMethodTypes.EMAIL -> R.drawable.vk_icon_mail_outline_28
        VerificationMethodTypes.SMS -> R.drawable.vk_icon_phone_outline_28
        VerificationMethodTypes.CALLRESET -> R.drawable.vk_icon_phone_outline_28
        VerificationMethodTypes.PUSH -> R.drawable.vk_icon_smartphone_outline_28
        VerificationMethodTypes.CODEGEN -> R.drawable.vk_icon_pincode_lock_outline_28
        VerificationMethodTypes.RESERVE_CODE -> R.drawable.vk_icon_article_outline_28
        VerificationMethodTypes.PASSWORD -> R.drawable.vk_icon_key_outline_28
        VerificationMethodTypes.PASSKEY -> R.drawable.vk_icon_touch_id_outline_28
    }

    /**
     * Title and subtitle are resolved for every type first. The type then decides the returned
     * subclass and whether the subtitle is formatted.
     */
    fun map(externalModel: EcosystemVerificationMethod): MethodSelectorItem.VerificationType {
        val type = externalModel.type
        val title = context.getString(
            when (type) {
                VerificationMethodTypes.EMAIL -> R.string.vk_otp_method_selection_verification_methods_email_title
                // SMS and CALLRESET map to the same title and subtitle resources.
                VerificationMethodTypes.SMS, VerificationMethodTypes.CALLRESET -> R.string.vk_otp_method_selection_verification_methods_sms_title
                VerificationMethodTypes.PUSH -> R.string.vk_otp_method_selection_verification_methods_push_title
                VerificationMethodTypes.CODEGEN -> R.string.vk_otp_method_selection_verification_methods_code_gen_title
                VerificationMethodTypes.RESERVE_CODE -> R.string.vk_otp_method_selection_verification_methods_reserve_codes_title
                VerificationMethodTypes.PASSWORD -> R.string.vk_otp_method_selection_verification_methods_password_title
                VerificationMethodTypes.PASSKEY -> R.string.vk_otp_method_selection_verification_methods_one_pass_title
            }
        )
        // For EMAIL, SMS and CALLRESET, this string is later used as a String.format pattern with
        // the method's info as its only argument. For other types it is displayed unchanged.
        val subtitle = context.getString(
            when (type) {
                VerificationMethodTypes.EMAIL -> R.string.vk_otp_method_selection_verification_methods_email_subtitle
                VerificationMethodTypes.SMS, VerificationMethodTypes.CALLRESET -> R.string.vk_otp_method_selection_verification_methods_sms_subtitle
                VerificationMethodTypes.PUSH -> R.string.vk_otp_method_selection_verification_methods_push_subtitle
                VerificationMethodTypes.CODEGEN -> R.string.vk_otp_method_selection_verification_methods_code_gen_subtitle
                VerificationMethodTypes.RESERVE_CODE -> R.string.vk_otp_method_selection_verification_methods_reserve_codes_subtitle
                VerificationMethodTypes.PASSWORD -> R.string.vk_otp_method_selection_verification_methods_password_subtitle
                VerificationMethodTypes.PASSKEY -> R.string.vk_otp_method_selection_verification_methods_one_pass_subtitle
            }
        )
        // Every branch copies priority and timeout straight from the model; only the subclass and
        // the info text differ.
        return when (externalModel.type) {
            VerificationMethodTypes.CODEGEN ->
                MethodSelectorItem.VerificationType.AppGeneratorType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle,
                    iconResId = iconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            // The info value is substituted into the subtitle pattern, for example at a single %s.
            // If the pattern has no placeholder, String.format ignores the extra argument.
            VerificationMethodTypes.EMAIL ->
                MethodSelectorItem.VerificationType.EmailType(
                    title = title,
                    priority = externalModel.priority,
                    info = String.format(subtitle, externalModel.info),
                    iconResId = iconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            VerificationMethodTypes.RESERVE_CODE ->
                MethodSelectorItem.VerificationType.ReserveType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle,
                    iconResId = iconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            // SMS gets the same formatted-info treatment as EMAIL and CALLRESET, but returns its
            // own Sms subclass.
            VerificationMethodTypes.SMS ->
                MethodSelectorItem.VerificationType.Sms(
                    title = title,
                    priority = externalModel.priority,
                    info = String.format(subtitle, externalModel.info),
                    iconResId = iconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            // CALLRESET reuses the SMS texts but yields a CallReset item, which keeps it
            // distinguishable from SMS downstream.
            VerificationMethodTypes.CALLRESET ->
                MethodSelectorItem.VerificationType.CallReset(
                    title = title,
                    priority = externalModel.priority,
                    info = String.format(subtitle, externalModel.info),
                    iconResId = iconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            // PASSWORD, PUSH and PASSKEY, like CODEGEN and RESERVE_CODE, show the subtitle without
            // formatting.
            VerificationMethodTypes.PASSWORD ->
                MethodSelectorItem.VerificationType.PasswordType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle,
                    iconResId = iconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            VerificationMethodTypes.PUSH ->
                MethodSelectorItem.VerificationType.PushType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle,
                    iconResId = iconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            VerificationMethodTypes.PASSKEY ->
                MethodSelectorItem.VerificationType.PasskeyType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle,
                    iconResId = iconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
        }
    }
}
