/*
 * A bottom-sheet dialog fragment that acts as the view for the account-verification presenter and
 * renders the content states the presenter pushes to it. create() stores a flow flag and an OAuth
 * service name as arguments, and onCreate turns them into a presenter, or dismisses at once if the
 * service is missing or unsupported. The presenter attaches in onViewCreated, detaches in
 * onDestroyView and drives the sheet through updateContent, openOAuth, openCua and close. OAuth
 * results come back through onActivityResult into the presenter. onDismiss reports RESULT_OK or
 * RESULT_CANCELED to the target fragment, depending on whether setResultSuccess was called.
 */
package com.vk.superapp.verification.account

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.oauth.OAuthLibsInfo
import com.vk.auth.oauth.OAuthResult
import com.vk.auth.oauth.VerificationProvider
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.ui.checkaccess.PasswordCheckBottomSheetFragment
import com.vk.auth.ui.checkaccess.PasswordCheckInitStructure
import com.vk.auth.utils.AuthUtils
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.core.extensions.isVisible
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setTextOrHide
import com.vk.core.extensions.setTintCompat
import com.vk.core.extensions.setVisible
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.bridges.getSuperappLinksBridge
import com.vk.superapp.utils.styledSak
import com.vk.superapp.verification.account.VkVerificationAccountContentState.ConnectRequest
import com.vk.superapp.verification.account.VkVerificationAccountContentState.DataNotMatch
import com.vk.superapp.verification.account.VkVerificationAccountContentState.DataWillChange
import com.vk.superapp.verification.account.VkVerificationAccountContentState.StubState

class VkVerificationAccountFragment : BottomSheetDialogFragment(), VkVerificationAccountContract.View {

    companion object {

        const val TAG = "vkVerificationAccount"
        private const val EXTRA_IS_VK_ID_FLOW = "isVkIdFlow"
        private const val EXTRA_SERVICE = "service"

        /**
         * The service must be the exact name of a VkOAuthService constant, because onCreate parses
         * it with valueOf, which throws IllegalArgumentException for any other name.
         */
        fun create(
            isVkIdFlow: Boolean,
            service: String
        ) = VkVerificationAccountFragment().apply {
            arguments = Bundle(1).apply {
                putBoolean(EXTRA_IS_VK_ID_FLOW, isVkIdFlow)
                putString(EXTRA_SERVICE, service)
            }
        }
    }

    private val adapter = VkVerificationAccountAdapter()

    /**
     * Stays uninitialized when onCreate dismisses early, which is why onViewCreated and
     * onDestroyView check isInitialized before touching it.
     */
    private lateinit var presenter: VkVerificationAccountContract.Presenter

    private lateinit var oauthService: VkOAuthService

    /**
     * Built lazily on first use in openOAuth or onActivityResult, so oauthService must already
     * have been assigned in onCreate by then.
     */
    private val verificationProvider: VerificationProvider by lazy {
        DI.createVerificationProvider(oauthService)
    }

    /**
     * Read only in onDismiss to choose the result code for the target fragment; it stays false
     * unless the presenter calls setResultSuccess.
     */
    private var resultSuccess: Boolean = false
    /**
     * When true, openOAuth collapses and hides the sheet while OAuth runs; a missing argument also
     * yields true.
     */
    private var vkIdFlow: Boolean = true

    /**
     * Returned by the getContext override, so requireContext and resource lookups in this fragment
     * use the styled context; it is null before onAttach.
     */
    private var styledContext: Context? = null
    /**
     * Set only once the dialog is shown and its sheet view is found; until then every state change
     * made through it is skipped.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private lateinit var toolbar: Toolbar
    private lateinit var iconView: ImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var primaryButton: Button
    private lateinit var secondaryButton: Button
    private lateinit var loadingView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vkIdFlow = arguments?.getBoolean(EXTRA_IS_VK_ID_FLOW, true) ?: true

        val oauthService = arguments?.getString(EXTRA_SERVICE)?.let { VkOAuthService.valueOf(it) }

        // Dismissing before the return leaves presenter and oauthService unset, so no other
        // lifecycle method may assume they exist.
        if (oauthService == null || !OAuthLibsInfo.verificationFlowSupport(oauthService)) {
            close()
            return
        }

        this.oauthService = oauthService
        presenter = DI.createPresenter(oauthService, vkIdFlow)
    }

    override fun getTheme(): Int {
        return R.style.VkIdBottomSheetTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet view exists only once the dialog is shown, so its setup waits for the
        // show callback.
        dialog.setOnShowListener { setupBottomSheet(this@VkVerificationAccountFragment, it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the window background so that only the inflated layout draws the sheet's
        // background.
        dialog?.window?.setBackgroundDrawable(null)
        return inflater.styledSak()
            .inflate(R.layout.vk_confirmation_account_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener { handleNavigationClick(this, it) }
        toolbar.navigationIcon?.setTintCompat(
            VkThemeHelperBase.resolveColor(context, R.attr.vk_header_tint_alternate)
        )
        iconView = view.findViewById(R.id.verification_account_icon)
        titleView = view.findViewById(R.id.verification_account_title)
        subtitleView = view.findViewById(R.id.verification_account_subtitle)
        recyclerView = view.findViewById(R.id.verification_account_recycler_view)
        primaryButton = view.findViewById(R.id.verification_account_primary_button)
        secondaryButton = view.findViewById(R.id.verification_account_secondary_button)
        loadingView = view.findViewById(R.id.verification_account_progress_bar)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        primaryButton.setOnClickListener { handlePrimaryClick(this, it) }
        secondaryButton.setOnClickListener { handleSecondaryClick(this, it) }
        if (::presenter.isInitialized) presenter.attachView(this)
    }

    override fun onDestroyView() {
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroyView()
    }

    /**
     * For example, a flow that reached setResultSuccess and then closed delivers RESULT_OK; a back
     * press or an early close in onCreate delivers RESULT_CANCELED, with no data in either case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (resultSuccess) {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        } else {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        }
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        styledContext = context.styledSak()
    }

    override fun onResume() {
        super.onResume()
        // The light or dark appearance of the navigation bar is derived from the lightness of the
        // window's current navigation bar color.
        dialog?.window?.let { window ->
            val statusBarIsLight = AuthUtils.isColorLight(window.navigationBarColor)
            AuthUtils.setNavigationBarIsLight(window, statusBarIsLight)
        }
    }

    /**
     * Overridden so that every caller of getContext gets the styled context built in onAttach
     * instead of the host context.
     */
    override fun getContext(): Context? {
        return styledContext
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // OAuth
        hideLoading()
        // A success code goes to the presenter with its code verifier, and an error goes to
        // oauthError. Any other result type is ignored.
        val handled = verificationProvider.handleOAuthActivityResult(requestCode, resultCode, data) { result ->
            when (result) {
                is OAuthResult.SuccessAuthCode -> presenter.oauthCode(result.authCode, result.codeVerifier)
                is OAuthResult.Error -> presenter.oauthError()
                else -> Unit
            }
        }
        // If the provider did not handle the result and the view is still hidden from openOAuth,
        // nothing would ever show the sheet again, so the dialog is dismissed instead.
        if (!handled && view?.isVisible() != true) {
            close()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // region VkBottomSheet
    private fun setupBottomSheet(fragment: VkVerificationAccountFragment, dialogInterface: DialogInterface) {

        // When the sheet view is not found, setup ends here and bottomSheetBehavior stays null.
        val bottomSheet = (dialogInterface as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet) ?: return

        val layoutParams = bottomSheet.layoutParams
        // Makes the sheet fill the window height rather than wrap its content.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams

        val sBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior = sBehavior

        // With a zero peek height, the collapsed state shows none of the sheet, which openOAuth
        // and syncSheetState rely on to hide it.
        sBehavior.peekHeight = 0

        // Posted so the sheet state is chosen after the layout pass, when the view's visibility
        // reflects any openOAuth call made before the dialog was shown.
        bottomSheet.post {
            fragment.syncSheetState()
        }
    }
    // endregion

    // region Listeners
    private fun handlePrimaryClick(fragment: VkVerificationAccountFragment, view: View) {
        fragment.presenter.onPrimaryButtonClick()
    }

    private fun handleSecondaryClick(fragment: VkVerificationAccountFragment, view: View) {
        fragment.presenter.onSecondaryButtonClick()
    }

    private fun handleNavigationClick(fragment: VkVerificationAccountFragment, view: View) {
        fragment.presenter.onNavigationIconClick()
    }
    // endregion

    // region View
    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showErrorToast(message: String) {
        activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    override fun showErrorMessage(message: String) {
        activity?.let {
            VkBaseAlertDialog.Builder(it.styledSak())
                .setCancelable(true)
                .setTitle(getString(R.string.vk_auth_error))
                .setMessage(message)
                .setPositiveButton(getString(R.string.vk_ok), null)
                .show()
        }
    }

    /**
     * A StubState is not rendered; it makes the presenter start its flow, which is expected to
     * push a real state or open OAuth afterwards.
     */
    override fun updateContent(contentState: VkVerificationAccountContentState) {
        if (contentState is StubState) {
            presenter.startFlow()
            return
        }

        expandSheet()

        val context = requireContext()
        // Only ConnectRequest has a formatted title, built from the account name and the ESIA
        // account name; every other state uses its plain title resource.
        val title = when (contentState) {
            is ConnectRequest -> getString(
                R.string.vk_verification_account_connect_request_title,
                contentState.vkidAccountName,
                contentState.esiaAccountName
            )
            else -> getString(contentState.titleResId)
        }
        // A null resource id gives null text, which is passed on to setTextOrHide for the matching
        // button.
        val primaryButtonText = contentState.primaryButtonTextId?.let(::getString)
        val secondaryButtonText = contentState.secondaryButtonTextId?.let(::getString)

        titleView.setTextOrHide(title)
        subtitleView.setText(contentState.subtitleResId)

        primaryButton.setTextOrHide(primaryButtonText)
        secondaryButton.setTextOrHide(secondaryButtonText)

        val iconId = contentState.iconId
        val iconColorId = contentState.iconAttrColorId
        // If the state has a color attribute, the icon is tinted with it; otherwise the drawable
        // is loaded as is.
        val drawable = when {
            iconColorId != null -> VkThemeHelperBase.getDrawable(context, iconId, iconColorId)
            else -> VkThemeHelperBase.getDrawable(context, iconId)
        }
        // A drawable that cannot be resolved hides the icon rather than leaving the previous
        // state's icon in place.
        if (drawable == null) {
            iconView.setGone()
        } else {
            iconView.setImageDrawable(drawable)
            iconView.setVisible()
        }

        // Only DataNotMatch and DataWillChange carry migration items. Every other state passes an
        // empty list, which clears rows left from an earlier state.
        val items = when (contentState) {
            is DataNotMatch -> contentState.migrationItems
            is DataWillChange -> contentState.migrationItems
            else -> emptyList()
        }

        adapter.updateItems(items)
    }

    /**
     * The sheet is hidden only in the VK ID flow; otherwise it stays on screen behind the OAuth
     * screen.
     */
    override fun openOAuth() {
        if (vkIdFlow) {
            // Collapse and hide the sheet while OAuth is in progress.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            view?.setGone()
        }
        verificationProvider.startOAuthByFragment(this)
    }

    override fun openCua(structure: PasswordCheckInitStructure) {
        // Shown in the child fragment manager, so it lives and is removed together with this
        // sheet.
        PasswordCheckBottomSheetFragment.getInstance(structure)
            .show(childFragmentManager, "checkUserActionTag")
    }

    override fun openUri(uri: Uri) {
        getSuperappLinksBridge().openUri(requireActivity(), uri)
    }

    override fun close() {
        dismiss()
    }

    /**
     * Only records the outcome; the result is sent to the target fragment when the dialog is
     * dismissed.
     */
    override fun setResultSuccess() {
        resultSuccess = true
    }
    // endregion

    override fun showLoading() {
        loadingView.setVisible()
    }

    override fun hideLoading() {
        loadingView.setGone()
    }

    /**
     * Used when the presenter needs the sheet visible with a progress indicator before any content
     * state arrives.
     */
    override fun expandWithLoading() {
        expandSheet()
        showLoading()
    }

    /**
     * Visibility is restored in a posted task, after the expanded state has been applied, which
     * undoes the hiding done by openOAuth or syncSheetState.
     */
    private fun expandSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        view?.post {
            showSheetView(this)
        }
    }

    private fun showSheetView(fragment: VkVerificationAccountFragment) {
        fragment.view?.setVisible()
    }

    /**
     * Expands the sheet if the view is already visible, or collapses and hides it if it was
     * hidden, for example by an openOAuth call made before the dialog finished showing.
     */
    private fun syncSheetState() {
        if (view?.isVisible() == true) {
            expandSheet()
        } else {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            view?.setGone()
        }
    }
}
