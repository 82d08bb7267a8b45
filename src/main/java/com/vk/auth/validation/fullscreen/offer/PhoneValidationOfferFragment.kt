/*
 * Shows a full-screen offer to confirm a masked phone number, or to change or unlink it, and sends
 * every button press to PhoneValidationOfferPresenter. The meta info travels in the fragment
 * arguments under "meta_info": createArgs builds that bundle, and both createPresenter and
 * onCreateView read it back and require it to be non-null. The presenter is attached in
 * onViewCreated and calls back through showProgress and showUnlinkWarningAlert. The progress
 * dialog is built lazily and released in onDetach.
 */
package com.vk.auth.validation.fullscreen.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.internal.PhoneValidationContract.ValidationDialogMetaInfo
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.getSuperappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import com.vk.superapp.utils.styledSak

class PhoneValidationOfferFragment : BaseAuthFragment<PhoneValidationOfferPresenter>(),
    PhoneValidationOfferView {

    companion object {

        /**
         * The key must match the one read in onCreateView and createPresenter, since both reads
         * use !! and throw when it is missing.
         */
        fun createArgs(info: ValidationDialogMetaInfo) = bundleOf("meta_info" to info)
    }

    override val eventScreen: SchemeStatSak.EventScreen
        get() = SchemeStatSak.EventScreen.VERIFICATION_ASK_NUMBER

    /**
     * Built on the first showProgress call and reused after that. It is set back to null in
     * onDetach, so a later call builds a new dialog for the current activity.
     */
    private var progressDialog: VkDelayedProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws NullPointerException if the fragment was created without the bundle from
        // createArgs.
        val metaInfo = arguments?.getParcelable<ValidationDialogMetaInfo>("meta_info")!!
        val view = LayoutInflater.from(context).inflate(R.layout.vk_auth_phone_validation_fragment, container, false)

        val phoneValidationToolbar = view.findViewById<VkAuthToolbar>(R.id.phone_validation_toolbar)
        phoneValidationToolbar.setPicture(VkConnectToolbarUtils.getToolbarPicture(requireContext()))
        phoneValidationToolbar.setNavigationOnClickListener {
            // Back navigation counts as postponing validation, reported with reason LATER.
            presenter.onSkipValidation(VkPhoneValidationErrorReason.LATER)
        }

        val maskPhone = VkPhoneFormatUtils.replacePhoneAsterisks(metaInfo.phoneMask)
        val phoneValidationTitle = view.findViewById<TextView>(R.id.phone_validation_title)
        // The phone mask, after replacePhoneAsterisks, fills the placeholder in the title string.
        phoneValidationTitle.text = getString(R.string.vk_service_validation_confirmation_title, maskPhone)

        val phoneValidationActionButton = view.findViewById<TextView>(R.id.phone_validation_action_button)
        phoneValidationActionButton.setOnClickListenerWithLock { presenter.onChangePhone() }

        val phoneValidationPrimaryButton = view.findViewById<TextView>(R.id.phone_validation_primary_button)
        phoneValidationPrimaryButton.setOnClickListenerWithLock { presenter.onConfirmPhone() }

        val phoneValidationSecondaryButton = view.findViewById<Button>(R.id.phone_validation_secondary_button)

        if (metaInfo.skipBehaviour.canSkip()) {
            with(phoneValidationActionButton) {
                setGone()
            }
            with(phoneValidationSecondaryButton) {
                text = getString(R.string.vk_service_validation_confirmation_change_number)
                setOnClickListenerWithLock { presenter.onChangePhone() }
            }
        } else {
            with(phoneValidationActionButton) {
                setVisible(true)
            }
            with(phoneValidationSecondaryButton) {
                text = getString(R.string.vk_service_validation_confirmation_unlink_action)
                setOnClickListenerWithLock { presenter.onUnlinkPhone() }
            }
            phoneValidationToolbar.setNavigationIconVisible(false)
        }

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // The dialog was created against requireActivity(), so it is dismissed and dropped here
        // rather than kept past detach.
        progressDialog?.dismissNow()
        progressDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only after onCreateView has returned, so presenter callbacks find the inflated
        // views already in place.
        presenter.attachView(this)
    }

    override fun setUiLocked(isLocked: Boolean) {
        // no op
    }

    override fun showProgress(show: Boolean) {
        if (progressDialog == null) {
            progressDialog = VkDelayedProgressDialog(
                getSuperappUiRouter().createLoadingDialog(requireActivity(), false),
            )
        }

        if (show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun showUnlinkWarningAlert(meta: ValidationDialogMetaInfo) {
        // A null result becomes empty text in the title, while onCreateView passes the raw result
        // to getString.
        val maskPhone = VkPhoneFormatUtils.replacePhoneAsterisks(meta.phoneMask).orEmpty()
        VkBaseAlertDialog.Builder(requireActivity().styledSak())
            .setTitle(getString(R.string.vk_service_validation_confirmation_unlink_warning_title, maskPhone))
            .setMessage(getString(R.string.vk_service_validation_confirmation_unlink_warning))
            .setPositiveButton(R.string.vk_service_validation_confirmation_ok) { _, _ -> presenter.onAcceptUnlinkPhone() }
            .setNegativeButton(R.string.vk_service_validation_confirmation_cancel) { _, _ -> presenter.onCloseUnlinkWarning() }
            .show()
    }

    override fun createPresenter(savedInstanceState: Bundle?): PhoneValidationOfferPresenter {
        // This repeats the argument read from onCreateView. The presenter is built here from the
        // same meta info and an extra validation router bound to the current activity.
        val metaInfo = arguments?.getParcelable<ValidationDialogMetaInfo>("meta_info")!!
        val router = AuthLibBridge.extraValidationRouterFactory(requireActivity())
        return PhoneValidationOfferPresenter(metaInfo, router)
    }
}
