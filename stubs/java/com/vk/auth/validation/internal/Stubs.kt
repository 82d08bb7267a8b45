// Stand-in for VK's SDK (not served): the phone validation contract and the request handlers of its presenter.
package com.vk.auth.validation.internal

import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.CommonApiErrorView
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import io.reactivex.rxjava3.core.Single

interface PhoneValidationContract {

    /** What declining the validation does: nothing, log out, or unlink the phone. */
    enum class SkipBehaviour {
        NOTHING, LOGOUT, UNLINK;

        fun canSkip(): Boolean = this == NOTHING
    }

    /** The phone (masked) and session that the validation dialog asks about. */
    class ValidationDialogMetaInfo(
        val phoneMask: String,
        val sid: String,
        val skipBehaviour: SkipBehaviour,
        val accessTokenForLk: String?,
        val isAuth: Boolean,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(phoneMask)
            dest.writeString(sid)
            dest.writeString(skipBehaviour.name)
            dest.writeString(accessTokenForLk)
            dest.writeInt(if (isAuth) 1 else 0)
        }

        companion object {
            fun fromValidatePhoneInfo(info: VkValidatePhoneInfo.ConfirmPhone) =
                ValidationDialogMetaInfo(info.phoneMask, info.sid, info.skipBehaviour, info.accessTokenForLk, info.isAuth)

            @JvmField
            val CREATOR = object : Parcelable.Creator<ValidationDialogMetaInfo> {
                override fun createFromParcel(source: Parcel) = ValidationDialogMetaInfo(
                    source.readString()!!,
                    source.readString()!!,
                    SkipBehaviour.valueOf(source.readString()!!),
                    source.readString(),
                    source.readInt() != 0,
                )

                override fun newArray(size: Int): Array<ValidationDialogMetaInfo?> = arrayOfNulls(size)
            }
        }
    }

    interface View : CommonApiErrorView {
        fun showValidationDialog(metaInfo: ValidationDialogMetaInfo)
        fun showUnlinkWarningAlert(metaInfo: ValidationDialogMetaInfo)
        fun reopenView(metaInfo: ValidationDialogMetaInfo, errorText: String)
        fun showError(error: VkAuthErrorsUtils.VkError)
        fun <T : Any> wrapProgress(single: Single<T>): Single<T>
    }

    interface Presenter : CommonApiErrorHandler {
        fun attachView(view: View)
        fun handlePhoneCheckResult(result: VkValidatePhoneInfo, notifyUser: Boolean)
        fun startPhoneValidation(isAuth: Boolean, appId: Long?, notifyUser: Boolean)
        fun onConfirmClick(metaInfo: ValidationDialogMetaInfo)
        fun onChangePhoneClick(metaInfo: ValidationDialogMetaInfo)
        fun onDeclineClick(metaInfo: ValidationDialogMetaInfo)
        fun onCancel(metaInfo: ValidationDialogMetaInfo)
        fun onUnlinkClick(metaInfo: ValidationDialogMetaInfo)
        fun onCloseUnlinkWarningClick()
    }
}

/** The fallback of a failed validation check: shows the error in the presenter's view. */
internal class ValidationErrorHandler(
    private val presenter: PhoneValidationPresenter,
    private val error: Throwable,
) : () -> Unit {
    override fun invoke() = presenter.showValidatePhoneError(error)
}

/** A failed skip request: shows the error in the presenter's view. */
internal class ValidationFailureHandler(private val presenter: PhoneValidationPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = presenter.showValidatePhoneError(error)
}

/** The code was sent: opens the code screen for the phone. */
internal class ValidationSuccessHandler(
    private val presenter: PhoneValidationPresenter,
    private val isFromDialog: Boolean,
    private val isAuth: Boolean,
    private val phone: String,
) : (VkAuthValidatePhoneResult) -> Unit {
    override fun invoke(result: VkAuthValidatePhoneResult) {
        presenter.router.openPhoneValidation(
            VkValidateRouterInfo.EnterSmsCode(result.sid, isFromDialog, isAuth, result, phone),
        )
    }
}

/** The code could not be sent: shows the error (when the user is told) and reports an API failure. */
internal class ValidationDialogHandler(
    private val presenter: PhoneValidationPresenter,
    private val sid: String,
    private val isFromDialog: Boolean,
    private val isAuth: Boolean,
    private val phone: String,
    private val notifyUser: Boolean,
) : (CommonApiError) -> Unit {
    override fun invoke(error: CommonApiError) {
        if (notifyUser) error.show { presenter.showValidatePhoneError(error.error) }
        presenter.validationErrorListener.invoke(com.vk.auth.validation.VkPhoneValidationErrorReason.API)
    }
}
