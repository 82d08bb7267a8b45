/*
 * Shows a bottom-sheet dialog whose title, description and button label come from a JSON string
 * passed under BODY_RESPONSE_KEY and parsed into PromoDialogContent. If that string is missing,
 * cannot be parsed, or has no text block, a fixed error title is shown instead, picked by the
 * isEditPhone flag. The button then does one of three things: it opens an e-mail draft filled with
 * user details from the shared ProfileTabViewModel, it opens a web view for the redirect URL, or
 * it closes the dialog.
 */
package ru.telvenex.schoolboy.ui.profile.service.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentPromoResponseBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.profile.profileTab.ProfileTabViewModel
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.fromJsonOrNull
import ru.telvenex.schoolboy.util.getDefaultGson
import ru.telvenex.schoolboy.util.getInfoAboutUser
import ru.telvenex.schoolboy.util.startWebViewActivity
import ru.telvenex.schoolboy.util.writeEmail

class PromoDialog : BottomSheetDialogFragment() {

    companion object {
        const val BODY_RESPONSE_KEY = "BODY_RESPONSE_KEY"

        private const val SUPPORT_DEEPLINK = "app://support"
    }

    private val binding: FragmentPromoResponseBinding by viewBinding(FragmentPromoResponseBinding::bind)

    /**
     * Resolved with the scope names "APP_ACTIVITY_SCOPE" and getObjectScopeName(); in this dialog
     * it is read only for clientId and fcmToken in the support e-mail.
     */
    private val viewModel by viewModels<ProfileTabViewModel>("APP_ACTIVITY_SCOPE", getObjectScopeName())

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * A missing argument leaves this null, which leads to the fallback error text.
     */
    private val bodyPromoString: String? by argument(BODY_RESPONSE_KEY)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_promo_response, container, false)
    }

    /**
     * Before it is returned, the sheet is forced fully expanded and given rounded corners; the
     * corner helper receives a lambda that reads the fragment's dialog when called.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            forceExpandedState()
            forceBackgroundRoundCorners { this@PromoDialog.dialog }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null string skips parsing, and a null parse result is treated the same way as a
        // missing argument.
        val promoText = bodyPromoString
            ?.let {
                getDefaultGson().fromJsonOrNull<PromoDialogContent>(it)
            }

        // This becomes true whenever a text block exists, even if both header and text are null.
        // In that case both views keep their layout visibility and only the button label is set.
        val isTextWithContent = promoText?.text?.let { promoTextContent ->
            with(binding) {

                promoTextContent.header?.let {
                    titleDialogPromoText.apply {
                        isVisible = true
                        text = it
                    }
                }

                promoTextContent.text?.let {
                    descriptionPromoTextView.apply {
                        isVisible = true
                        text = it
                    }
                }

                // Without a custom label, the button shows the standard okay string.
                promoDialogButton.text = promoTextContent.button ?: getString(R.string.okay)
            }
            true
        } ?: false

        // For example, content parsed with isEditPhone true but no text block shows the edit-phone
        // message. A missing argument shows the registration message.
        if (!isTextWithContent) {
            binding.titleDialogPromoText.text = if (promoText?.isEditPhone == true) {
                getString(R.string.something_went_wrong_edit_phone)
            } else {
                getString(R.string.something_went_wrong_registration)
            }

            binding.titleDialogPromoText.isVisible = true
            // The error case uses only the title, so any description from the layout is hidden.
            binding.descriptionPromoTextView.isVisible = false

            binding.promoDialogButton.text = getString(R.string.okay)
        }

        binding.promoDialogButton.setOnClickListener {
            // True means a redirect was handled and the dialog stays open. False means there was
            // no redirect URL, or the context was null, and the dialog closes.
            val click = promoText?.text?.redirectUrl?.let {
                if (it.contains(SUPPORT_DEEPLINK)) {
                    // Support link opens an e-mail draft with user info
                    context?.let { context ->
                        try {
                            context.writeEmail(
                                message = getInfoAboutUser(
                                    requireContext(),
                                    viewModel.clientId,
                                    viewModel.fcmToken
                                )
                            )
                        } catch (e: Throwable) {
                            // If composing the e-mail fails, the error is reported, but the block
                            // still returns true, so the dialog stays open.
                            errorHandler.proceed(e)
                        }
                        // If context is null, let yields null, the elvis turns it into false, and
                        // the dialog is dismissed.
                        true
                    }
                } else {
                    requireContext().startWebViewActivity(it)
                    true
                }
            } ?: false

            // Only clicks with no redirect handled close the sheet.
            when (click) {
                true -> {}
                false -> dismiss()
            }
        }
    }
}
