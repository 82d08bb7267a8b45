/*
 * Declares the profile-entry screen's contract: the profile values, the error kinds the view can
 * display, the fields it can show or lock, and the presenter's user actions. The view reports name
 * and birthday edits as observable streams, and the presenter answers through methods such as
 * setProfileData, showError and lockContinueButton.
 */
package com.vk.auth.entername

import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.common.R
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.multiaccount.api.SimpleDate
import io.reactivex.rxjava3.core.Observable

interface EnterProfileContract {

    data class ProfileData(
        val firstName: String,
        val lastName: String,
        val birthday: SimpleDate,
        val gender: VkGender,
        val avatarUri: Uri?
    ) {
        companion object {
            /**
             * Empty placeholder profile with blank names, the stub date, undefined gender and no
             * avatar.
             */
            val STUB = ProfileData(
                firstName = "",
                lastName = "",
                birthday = SimpleDate.STUB,
                gender = VkGender.UNDEFINED,
                avatarUri = null
            )
        }
    }

    /**
     * Common type for errors passed to showError, so server text and birthday kinds share one
     * method.
     */
    interface ErrorType

    data class ServerErrorType(val text: String) : ErrorType

    /**
     * Each birthday error carries the string resource id of its message.
     */
    enum class BirthdayErrorType(@StringRes val textId: Int) : ErrorType {
        INCORRECT_DATE(R.string.vk_auth_sign_up_enter_birthday_incorrect),
        TOO_YOUNG(R.string.vk_auth_sign_up_enter_birthday_too_young),
        TOO_OLD(R.string.vk_auth_sign_up_enter_birthday_too_old)
    }

    enum class FieldTypes {
        FIRST_NAME, LAST_NAME, GENDER, BIRTHDAY
    }

    interface View : AuthView {

        fun lockContinueButton(lock: Boolean)
        fun showError(errorType: ErrorType)
        fun setProfileData(profileData: ProfileData)
        fun firstNameChangeEvents(): Observable<String>
        fun lastNameChangeEvents(): Observable<String>
        fun birthdayChangeEvents(): Observable<SimpleDate>
        /**
         * Takes a single field type per call.
         */
        fun setFieldVisible(fields: FieldTypes)
        fun onBirthdayVerified(date: SimpleDate)
        /**
         * Takes a set, so several fields can be locked in one call.
         */
        fun lockFields(fields: Set<FieldTypes>)

        override fun showError(error: VkAuthErrorsUtils.VkError) {
            super.showError(error)
        }
    }

    interface Presenter : AuthPresenter<View> {

        fun onContinueClick()
        fun onGenderSelected(clickedGender: VkGender)
        fun onAvatarClick(fragment: Fragment)
    }
}
