/*
 * Shows the sign-up agreement screen in one of two variants, create-account or sign-in, chosen by
 * a flag from the fragment arguments. createArgs writes that flag from a SignUpAgreementInfo, and
 * onCreate reads it back before onViewCreated sets the title and subtitle from it. In the create
 * variant, a TermsControllerNew ties the legal-notes text to the presenter, using the continue
 * button's label. In the sign-in variant, the notes are hidden. Every continue click goes to the
 * presenter's onContinueClick.
 */
package com.vk.auth.signupagreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.common.R
import com.vk.auth.main.TermsTextDelegate
import com.vk.auth.terms.TermsControllerNew
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.util.lazyUnsafe
import com.vk.palette.VkThemeHelperBase

class SignUpAgreementFragment : BaseAuthFragment<SignUpAgreementContract.Presenter>(), SignUpAgreementContract.View {

    /**
     * Stays false when the arguments or the key are missing, which gives the create-account
     * variant.
     */
    private var accountExisting = false
    private val termsTextDelegate by lazyUnsafe { TermsTextDelegate.forEnterPhone() }
    private lateinit var legalNotesView: TextView
    /**
     * Only built in the create-account variant, so it stays null on the sign-in screen.
     */
    private var termsController: TermsControllerNew? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountExisting = arguments?.getBoolean(KEY_ACCOUNT_EXISTING) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return makeScrollable(inflater, container, R.layout.vk_sign_up_agreement_fragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A no-op on the sign-in screen, where no controller was created.
        termsController?.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.sign_up_agreement_title).setText(
            if (!accountExisting) {
                R.string.vk_sign_up_agreement_fragment_create_title
            } else {
                R.string.vk_sign_up_agreement_fragment_sign_in_title
            }
        )
        view.findViewById<TextView>(R.id.sign_up_agreement_subtitle).setText(
            if (!accountExisting) {
                R.string.vk_sign_up_agreement_fragment_create_subtitle
            } else {
                R.string.vk_sign_up_agreement_fragment_sign_in_subtitle
            }
        )
        legalNotesView = view.findViewById(R.id.sign_up_agreement_legal_notes)!!

        if (!accountExisting) {
            // Becomes an empty string if there is no continue button or it has no text.
            val continueText = continueButton?.text?.toString().orEmpty()
            val textColor = VkThemeHelperBase.resolveColor(requireContext(), R.attr.vk_text_subhead)

            termsController = TermsControllerNew(
                presenter = presenter,
                termsLegalNotesView = legalNotesView,
                continueText = continueText,
                termsShouldBeChecked = false,
                textColor = textColor,
                getTermsText = { buttonText ->
                    termsTextDelegate.createTermsText(requireContext(), buttonText)
                }
            )
        } else legalNotesView.setGone()

        continueButton?.setOnClickListenerWithLock {
            presenter.onContinueClick()
        }
    }

    /**
     * Left empty, so locking the UI changes nothing on this screen.
     */
    override fun setUiLocked(lock: Boolean) { }

    override fun createPresenter(savedInstanceState: Bundle?): SignUpAgreementContract.Presenter =
        SignUpAgreementPresenter(true)

    companion object {

        const val KEY = "SIGN_UP_AGREEMENT_KEY"
        private const val KEY_ACCOUNT_EXISTING = "isAccountExisting"

        // Stores only isAccountExisting; isRequired is not passed on to the fragment.
        fun createArgs(info: SignUpAgreementInfo): Bundle {
            return Bundle().apply {
                putBoolean(KEY_ACCOUNT_EXISTING, info.isAccountExisting)
            }
        }
    }

}
