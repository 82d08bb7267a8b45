/*
 * Sets the title, the two subtitles and the code field hint of a code-check screen to match the
 * code state passed to updateTitlesByState, which dispatches on the state's subtype to one
 * protected init helper and then sets the hint. The four views are looked up once in the
 * constructor, and the non-null assertions throw if any of them is missing from the layout. The
 * title resource is fixed at construction. Helpers that put a phone, email, digit phrase or device
 * name into a sentence pass it through highlightSubstring, which colours that part with the
 * theme's primary text colour.
 */
package com.vk.auth.verification.base.controllers

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.CodeState
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.palette.VkThemeHelperBase

/**
 * Обновляет все надписи обычного чек пресентера, в зависимости от полученного кодового состояния
 */
open class TitlesController(
    view: View,
    private val phoneMask: String?,
    private val deviceName: String,
    presenterInfo: CheckPresenterInfo,
    isSignUp: Boolean
) {
    protected val titleView: TextView = view.findViewById(R.id.title)!!
    protected val firstSubtitle: TextView = view.findViewById(R.id.first_subtitle)!!
    protected val secondSubtitle: TextView = view.findViewById(R.id.second_subtitle)!!
    protected val codeEditText: TextView = view.findViewById(R.id.code_edit_text)!!

    private val context: Context = view.context
    private val resources: Resources = context.resources
    /**
     * vk_auth_confirm_number is used only when presenterInfo is SignUp and isSignUp is true; every
     * other combination gets vk_auth_confirm_enter.
     */
    protected val title: Int = if (presenterInfo is CheckPresenterInfo.SignUp) {
        if (isSignUp) {
            R.string.vk_auth_confirm_number
        } else {
            R.string.vk_auth_confirm_enter
        }
    } else {
        R.string.vk_auth_confirm_enter
    }

    /**
     * Each branch rewrites the subtitles and the hint, so calling this again after a state change
     * replaces what the previous state set. The CheckAccess, CallResetWithPhoneWait and
     * VoiceCallWait branches do not set titleView, so it keeps whatever an earlier call put there.
     */
    open fun updateTitlesByState(codeState: BaseCodeState) {
        when (codeState) {
            is CodeState.SmsWait -> {
                initSmsTitles()
                codeEditText.setHint(R.string.vk_auth_sms_code)
            }
            is CodeState.CallResetWithPhoneWait -> {
                initCallResetWithPhoneTitles(codeState)
                // The hint is set to an empty string so that a hint left by an earlier state does
                // not stay on screen.
                codeEditText.hint = ""
            }
            is CodeState.CallResetWait -> {
                // The digit count is passed twice to getQuantityString, once to pick the plural
                // form and once as the format argument, so 4 picks the form for four and fills in
                // "4".
                initCallResetTitles(codeState.digitsCount)
                val digitsCount = codeState.digitsCount
                codeEditText.hint =
                    resources.getQuantityString(R.plurals.vk_auth_call_reset_hint, digitsCount, digitsCount)
            }
            is CodeState.AppWait -> {
                initAppTitles()
                codeEditText.setHint(R.string.vk_auth_code_by_app)
            }
            is CodeState.PushWait -> {
                initPushTitles()
                codeEditText.setHint(R.string.vk_auth_code_by_push)
            }
            is CodeState.VoiceCallWait -> {
                initVoiceCallTitles()
                codeEditText.hint = ""
            }
            is CodeState.EmailWait -> {
                initEmailTitles(codeState)
                codeEditText.setHint(R.string.vk_auth_code_by_email)
            }
            is CodeState.CheckAccess -> {
                initCheckAccessTitles()
                codeEditText.setHint(R.string.vk_auth_sms_code)
            }
        }
    }

    protected fun initSmsTitles() {
        titleView.setText(title)
        // requireNotNull throws IllegalArgumentException if the formatting helper returns null for
        // phoneMask.
        val formattedPhone = requireNotNull(VkPhoneFormatUtils.replacePhoneAsterisks(phoneMask))
        val string = context.getString(R.string.vk_auth_sms_was_sent, formattedPhone)
        firstSubtitle.text = highlightSubstring(string, formattedPhone)
        secondSubtitle.visibility = View.GONE
    }

    protected fun initCheckAccessTitles() {
        firstSubtitle.setText(R.string.vk_auth_sms_was_sent_no_phone)
        secondSubtitle.setVisible()
    }

    protected fun initEmailTitles(codeState: CodeState.EmailWait) {
        titleView.setText(title)
        val email =
            requireNotNull(VkPhoneFormatUtils.replacePhoneAsterisksWithBullets(codeState.emailMask))
        val string = context.getString(R.string.vk_auth_email_was_sent, email)
        firstSubtitle.text = highlightSubstring(string, email)
        secondSubtitle.visibility = View.GONE
    }

    protected fun initCallResetWithPhoneTitles(codeState: CodeState.CallResetWithPhoneWait) {
        firstSubtitle.setText(R.string.vk_auth_call_reset_subtitle_phone)
        secondSubtitle.setVisible()
        secondSubtitle.text =
            codeState.callerPhoneMask.replace('-', ' ').replace('X', '\u2022')
    }

    protected fun initCallResetTitles(digitsCount: Int) {
        titleView.setText(title)
        val string1 = resources.getQuantityString(
            R.plurals.vk_auth_call_reset_title,
            digitsCount, digitsCount
        )
        // The plural phrase is placed into the longer sentence and then highlighted inside it, so
        // only the digit phrase is coloured.
        val string2 = resources.getString(R.string.vk_auth_robot_will_call_last_digits, string1)
        firstSubtitle.text = highlightSubstring(string2, string1)
        secondSubtitle.setGone()
    }

    protected fun initPushTitles() {
        titleView.setText(title)
        firstSubtitle.text = when {
            // A blank device name gets a generic sentence with no highlighting.
            deviceName.isBlank() -> {
                SpannableString(resources.getString(R.string.vk_auth_code_was_sent_by_push_to_unknown))
            }
            else -> {
                val string = resources.getString(R.string.vk_auth_code_was_sent_by_push_to_device, deviceName)
                highlightSubstring(string, deviceName)
            }
        }
        secondSubtitle.setGone()
    }

    protected fun initAppTitles() {
        titleView.setText(title)
        firstSubtitle.setText(R.string.vk_auth_code_was_sent_by_app)
        secondSubtitle.setGone()
    }

    protected fun initVoiceCallTitles() {
        firstSubtitle.setText(R.string.vk_auth_robot_will_call)
        secondSubtitle.setGone()
    }

    /**
     * Only the first occurrence of substring is coloured. For example, "Code sent to +7 999" with
     * "+7 999" gives start 13 and end 19.
     */
    private fun highlightSubstring(text: String, substring: String): SpannableString {
        val spannableString = SpannableString(text)
        val start = text.indexOf(substring)
        val end = start + substring.length

        // If the substring is not found, the plain text is returned and the end value computed
        // from -1 is never used.
        if (start == -1) {
            return spannableString
        }

        spannableString.setSpan(
            ForegroundColorSpan(
                VkThemeHelperBase.resolveColor(
                    context,
                    R.attr.vk_text_primary
                )
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }
}
