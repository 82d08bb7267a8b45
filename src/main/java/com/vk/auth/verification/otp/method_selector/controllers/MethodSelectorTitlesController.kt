/*
 * Fills the verification screen's title and subtitle views from a method-selector state. Each
 * state picks its title and its first subtitle text. For the SMS, email and call-reset methods,
 * the masked contact or the digit phrase is recoloured with the primary text colour. Visibility is
 * reset on every call before the loading branch hides views, so callers can pass states in any
 * order.
 */
package com.vk.auth.verification.otp.method_selector.controllers

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.vk.auth.common.R
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.palette.VkThemeHelperBase

class MethodSelectorTitlesController(view: View) {

    private val context: Context = view.context
    private val title: TextView = view.findViewById(R.id.title)!!
    private val firstSubtitleView: TextView = view.findViewById(R.id.first_subtitle)!!
    private val secondSubtitleView: TextView = view.findViewById(R.id.second_subtitle)!!
    private val codeEditText: TextView = view.findViewById(R.id.code_edit_text)!!

    @Suppress("SameParameterValue")
    private fun highlight(text: String, part: String): SpannableString {
        val result = SpannableString(text)
        val start = text.indexOf(part)
        val end = start + part.length
        // If part is absent, indexOf returns -1 and the text comes back unstyled; the end value
        // computed above is unused in that case.
        if (start == -1) return result
        result.setSpan(ForegroundColorSpan(VkThemeHelperBase.resolveColor(context, R.attr.vk_text_primary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    fun updateTitlesByState(codeState: BaseCodeState) {
        // Only method-selector states are accepted here; a plain CodeState throws instead of being
        // ignored.
        if (codeState !is MethodSelectorCodeState) throw IllegalArgumentException()

        // All three views are shown again on every call, so hiding done for a previous loading
        // state does not carry over.
        title.isVisible = true
        firstSubtitleView.isVisible = true
        secondSubtitleView.isVisible = true

        val state = codeState

        val isAppGen = state is MethodSelectorCodeState.AppGenerator

        val titleFromRes = when (state) {
            is MethodSelectorCodeState.AppGenerator -> R.string.vk_otp_method_selection_code_entering_code_gen_title
            is MethodSelectorCodeState.CallReset -> R.string.vk_otp_method_selection_code_entering_call_reset_title
            is MethodSelectorCodeState.Email -> R.string.vk_otp_method_selection_code_entering_email_title
            is MethodSelectorCodeState.Push -> R.string.vk_otp_method_selection_code_entering_push_title
            is MethodSelectorCodeState.Reserve -> R.string.vk_otp_method_selection_code_entering_reserve_codes_title
            is MethodSelectorCodeState.Sms -> R.string.vk_otp_method_selection_code_entering_sms_title
            is MethodSelectorCodeState.Passkey -> throw IllegalArgumentException("Code entering doesn't support Passkey verification method.")
            // Loading has no title resource, so the let is skipped and the title text is set to
            // null, leaving it empty.
            MethodSelectorCodeState.Loading -> null
        }?.let { context.getString(it) }

        title.text = titleFromRes

        when {
            isAppGen -> firstSubtitleView.setText(R.string.vk_otp_method_selection_code_entering_code_gen_subtitle)
            state is MethodSelectorCodeState.Sms -> {
                // Fails with an exception if the formatter returns null for the phone mask. The
                // formatted mask is both inserted into the subtitle and highlighted, so the
                // highlight finds the same substring.
                val maskedPhone = requireNotNull(VkPhoneFormatUtils.replacePhoneAsterisks(state.phoneMask))
                firstSubtitleView.text = highlight(context.getString(R.string.vk_otp_method_selection_code_entering_sms_subtitle, maskedPhone), maskedPhone)
            }
            state is MethodSelectorCodeState.CallReset -> {
                val digitsCount = state.digitsCount
                // The digit count selects the plural form and is also its format argument. The
                // resulting phrase is embedded in the subtitle and then highlighted.
                val part = context.resources.getQuantityString(R.plurals.vk_auth_call_reset_title, digitsCount, digitsCount)
                firstSubtitleView.text = highlight(context.resources.getString(R.string.vk_otp_method_selection_code_entering_call_reset_subtitle, part), part)
            }
            state is MethodSelectorCodeState.Push -> firstSubtitleView.setText(R.string.vk_otp_method_selection_code_entering_push_subtitle)
            state is MethodSelectorCodeState.Email -> {
                val emailMask = requireNotNull(VkPhoneFormatUtils.replacePhoneAsterisksWithBullets(state.emailMask))
                firstSubtitleView.text = highlight(context.getString(R.string.vk_otp_method_selection_code_entering_email_subtitle, emailMask), emailMask)
            }
            state is MethodSelectorCodeState.Reserve -> {
                firstSubtitleView.setText(R.string.vk_otp_method_selection_code_entering_reserve_codes_subtitle)
                // Reserve is the only state that changes the hint of the code field.
                codeEditText.setHint(R.string.vk_otp_method_selection_code_entering_reserve_codes_hint)
            }
            state is MethodSelectorCodeState.Passkey -> Unit
            // While loading, the title and first subtitle are hidden, but the second subtitle
            // stays visible because this method never sets its content.
            state == MethodSelectorCodeState.Loading -> {
                title.isVisible = false
                firstSubtitleView.isVisible = false
            }
        }
    }
}
