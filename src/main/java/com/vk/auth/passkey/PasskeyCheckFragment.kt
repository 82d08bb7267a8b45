/*
 * Hosts the passkey check screen by inflating the layout, wiring both buttons to the presenter,
 * attaching the presenter once the view exists and asking it to start passkey sign-in. After that,
 * the presenter drives the screen through updateContent and showProgress. The screen's input, a
 * PasskeyCheckInfo, arrives in the arguments bundle built by createArgs and is read back in
 * createPresenter.
 */
package com.vk.auth.passkey

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.common.R
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.getSuperappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog

internal class PasskeyCheckFragment : BaseAuthFragment<PasskeyCheckContract.Presenter>(), PasskeyCheckContract.View {

    companion object {
        private const val PASSKEY_CHECK_INFO = "passkey_check_info"

        /**
         * Stores the info under the same key that createPresenter reads, so a fragment created
         * without these arguments fails there.
         */
        fun createArgs(
            info: PasskeyCheckInfo,
        ) = bundleOf(PASSKEY_CHECK_INFO to info)
    }


    /**
     * Created in onCreateView and dismissed in onDetach, so showProgress only works between those
     * two calls.
     */
    private lateinit var progressDialog: VkDelayedProgressDialog

    private lateinit var title: TextView
    private lateinit var subtitle: TextView

    private lateinit var retryButton: Button
    private lateinit var alternativeButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.vk_auth_passkey_fragment, container, false)

        progressDialog = VkDelayedProgressDialog(
            vkDialogInterface = getSuperappUiRouter().createLoadingDialog(requireActivity(), false)
        )

        view.findViewById<VkAuthToolbar>(R.id.passkey_failed_attempt_toolbar).apply {
            setPicture(VkConnectToolbarUtils.getToolbarPicture(requireContext()))
            setToolbar(this)
        }

        title = view.findViewById(R.id.passkey_failed_attempt_title)!!
        subtitle = view.findViewById(R.id.passkey_failed_attempt_subtitle)!!

        retryButton = view.findViewById(R.id.passkey_failed_attempt_retry)!!
        retryButton.setOnClickListenerWithLock {
            presenter.onRetryAuth()
        }

        alternativeButton = view.findViewById(R.id.passkey_failed_attempt_restore_account)!!
        alternativeButton.setOnClickListenerWithLock {
            presenter.onAlternativeClick()
        }


        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Uses dismissNow here rather than the dismiss used by showProgress, so the dialog is
        // closed by the time the fragment detaches.
        presenter.detachView()
        progressDialog.dismissNow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the view before sign-in starts, so the presenter can already update content and
        // progress when it begins.
        presenter.attachView(this)
        presenter.startSignInViaPasskey()
    }

    override val eventScreen: SchemeStatSak.EventScreen
        get() = SchemeStatSak.EventScreen.OTHER

    override fun showProgress(active: Boolean) {
        if (active) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    override fun updateContent(state: PasskeyCheckContentState) {
        title.text = getString(state.titleResId)
        subtitle.text = getString(state.subtitleResId)

        // Any state that is not an Error, such as StartFlow, hides both buttons, so returning to
        // StartFlow after an error clears the buttons again.
        when (state) {
            is PasskeyCheckContentState.Error -> {
                retryButton.setVisible()
                retryButton.text = getString(state.retryButtonTextId)

                alternativeButton.setVisible()
                alternativeButton.text = getString(state.alternativeButtonTextId)
            }
            else -> {
                retryButton.setGone()
                alternativeButton.setGone()
            }
        }
    }

    override fun setUiLocked(lock: Boolean) {
        // no-op
    }

    override fun createPresenter(savedInstanceState: Bundle?): PasskeyCheckContract.Presenter {
        // From API 33 the class-typed getParcelable overload is used, and older versions fall back
        // to the untyped one. In either case, a missing argument throws on the !!.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(PASSKEY_CHECK_INFO, PasskeyCheckInfo::class.java)!!
        } else {
            arguments?.getParcelable<PasskeyCheckInfo>(PASSKEY_CHECK_INFO)!!
        }

        return PasskeyCheckPresenter(
            checkInfo = info,
            activity = requireActivity()
        )
    }
}
