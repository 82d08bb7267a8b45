// Stand-in for VK SDK classes not in the tree (package com.vk.auth.validation.fullscreen.offer): called members only.
package com.vk.auth.validation.fullscreen.offer

import android.content.Intent
import android.os.Bundle
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.validation.VkChangePhoneRouterInfo
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.auth.validation.fullscreen.helper.PhoneValidationOfferHelper
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent
import com.vk.auth.validation.internal.PhoneValidationContract.ValidationDialogMetaInfo

/** The full-screen offer to confirm (or change, or unlink) the account's phone. */
interface PhoneValidationOfferView : AuthView {
    fun showUnlinkWarningAlert(meta: ValidationDialogMetaInfo)
}

/**
 * Drives the full-screen phone validation offer: confirming or changing the phone goes through
 * [router]; skipping or unlinking is reported as a pending validation error.
 */
class PhoneValidationOfferPresenter(
    private val metaInfo: ValidationDialogMetaInfo,
    private val router: VkExtraValidationRouter,
) : AuthPresenter<PhoneValidationOfferView> {

    private var view: PhoneValidationOfferView? = null

    override fun attachView(view: PhoneValidationOfferView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    fun onSkipValidation(reason: VkPhoneValidationErrorReason) {
        PhoneValidationOfferHelper.send(PhoneValidationPendingEvent.Error(reason))
    }

    fun onChangePhone() {
        router.openChangePhone(VkChangePhoneRouterInfo(metaInfo.accessTokenForLk))
    }

    fun onConfirmPhone() {
        router.openPhoneValidation(
            VkValidateRouterInfo.EnterSmsCode(
                sid = metaInfo.sid,
                fromDialog = false,
                isAuth = metaInfo.isAuth,
                phoneMask = metaInfo.phoneMask,
            )
        )
    }

    fun onUnlinkPhone() {
        view?.showUnlinkWarningAlert(metaInfo)
    }

    fun onAcceptUnlinkPhone() {
        onSkipValidation(VkPhoneValidationErrorReason.UNLINK)
    }

    fun onCloseUnlinkWarning() = Unit

    override fun onSaveState(outState: Bundle) = Unit
    override fun onStart() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onStop() = Unit
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
    override fun onDestroy() = Unit
    override fun getAuthScreen(): AuthStatSender.Screen = AuthStatSender.Screen.UNKNOWN
}
