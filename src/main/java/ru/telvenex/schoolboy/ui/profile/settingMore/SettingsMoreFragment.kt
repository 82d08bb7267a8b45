/*
 * Shows a settings screen with a linked VK ID account block, navigation items, logout and a VK
 * user agreement link. A VK auth callback is registered in onCreate and removed in onDestroy. When
 * it fires, the access token goes to the view model as a VkUserRequest. Two LiveData streams drive
 * the UI: state calls render, which toggles the account block and the refresh spinner, and
 * vkAuthState calls renderVkAuth, which opens result dialogs that can resend the request. Outside
 * hooks, ExternalAccountFragment's logout and a successful bind, call viewModel.refresh, so the
 * screen reloads from the view model.
 */
package ru.telvenex.schoolboy.ui.profile.settingMore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.request.VkUserRequest
import ru.telvenex.schoolboy.data.network.response.VkIdStatusType
import ru.telvenex.schoolboy.databinding.FragmentSettingsMoreBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.interactor.VkIdInteractor
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.profile.applicationInfo.ApplicationInfoFragment
import ru.telvenex.schoolboy.ui.profile.externalAccount.ExternalAccountFragment
import ru.telvenex.schoolboy.util.changeLanguageNoUserTextVkId
import ru.telvenex.schoolboy.util.getInfoAboutUser
import ru.telvenex.schoolboy.util.launchBasicDialog
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.writeEmail

class SettingsMoreFragment : Fragment(R.layout.fragment_settings_more) {

    private val binding by viewBinding(FragmentSettingsMoreBinding::bind)

    /**
     * Both scope names are passed to the project's viewModels factory exactly as written.
     */
    private val viewModel: SettingsMoreViewModel by viewModels(
        parentScope = "APP_ACTIVITY_SCOPE",
        scope = "SETTINGS_SCOPE"
    )

    /**
     * Lives for the fragment's whole life, not only its view's, because it is added in onCreate
     * and removed in onDestroy.
     */
    private val authVkIdCallback = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            // An AuthResult arriving without a logged-in library session is ignored, so no request
            // is sent.
            if (VkClientAuthLib.isLoggedIn()) {
                // The first attempt goes out with the last argument false; showVkAuthAlreadyDialog
                // later resends with force = true.
                val vkUserRequest = VkUserRequest(authResult.accessToken, "android", false)
                viewModel.createVkUser(vkUserRequest)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VkClientAuthLib.addAuthCallback(authVkIdCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initRefresh()
        initItems()
        makeHyperlinkVkUserAgreements()

        with(binding) {
            buttonVkFastLogin.changeLanguageNoUserTextVkId()
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            render(state)
        }

        viewModel.vkAuthState.observe(viewLifecycleOwner) { state ->
            renderVkAuth(state)
        }

        // A static hook: each view creation overwrites it, so only the latest instance's view
        // model is refreshed when an external account logs out.
        ExternalAccountFragment.onLogoutExternalAccount = viewModel::refresh
    }

    override fun onDestroy() {
        // Pairs with addAuthCallback in onCreate, so the library stops calling this callback once
        // the fragment is destroyed.
        VkClientAuthLib.removeAuthCallback(authVkIdCallback)
        super.onDestroy()
    }

    /**
     * Already asks to resend with force, Inuse only informs, Forbidden and Other offer a retry
     * with the unchanged request, and Success reloads the screen.
     */
    private fun renderVkAuth(state: VkIdInteractor.ProfileVkId) {
        when (state) {
            is VkIdInteractor.ProfileVkId.Already -> showVkAuthAlreadyDialog(state.vkUser)
            is VkIdInteractor.ProfileVkId.Inuse -> showVkAuthInuseDialog()
            is VkIdInteractor.ProfileVkId.Forbidden -> showVkAuthFailedBindDialog(state.vkUser)
            is VkIdInteractor.ProfileVkId.Other -> showVkAuthFailedBindDialog(state.vkUser)
            VkIdInteractor.ProfileVkId.Success -> viewModel.refresh()
        }
    }

    private fun render(state: ContentSeparateState<SettingsMoreUiState>) {
        when(state) {
            is ContentSeparateState.Data -> renderData(state.data)
            is ContentSeparateState.Failure -> renderLoadingError()
            is ContentSeparateState.Loading -> renderLoadingProgress()
            is ContentSeparateState.Logout -> renderLogout()
            is ContentSeparateState.Refreshing -> renderRefresh()
        }
    }

    /**
     * The checks run in order and each can return early: feature off hides the whole account
     * container; not logged in, or a VK status other than ACTIVE, shows the unauthorized block. A
     * null data skips the first two checks, because null == false is false, and then fails the
     * status check, so it shows the unauthorized block.
     */
    private fun renderData(data: SettingsMoreUiState?) {
        with(binding) {
            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = false

            if (data?.isOpenAuthVkId == false) {
                containerExternalAccounts.isVisible = false
                return
            }

            if (data?.isLoggedIn == false) {
                showContentUserBlock(isActive = false, isUnauthorized = true)
                return
            }

            if (data?.profile?.vk?.status != VkIdStatusType.ACTIVE) {
                showContentUserBlock(isActive = false, isUnauthorized = true)
                return
            }

            // Reaching here means the status was ACTIVE, so data and its profile are non-null.
            val vkUser = data.profileVk

            if (vkUser.fullName == null || vkUser.phone == null) {
                binding.contentUserActiveVkId.isGone = true
            }
            showContentUserBlock(isActive = true, isUnauthorized = false)

            // A null fullName shows as an empty name, not as the text "null".
            textProfileFIO.text = vkUser.fullName.orEmpty()
            textProfilePhoneNumber.text = vkUser.phone
            // The balance value is shown as its plain toString text.
            buttonMyBalls.setTextPoints(data.balance.value.toString())
            // The listener is reset on every data render, so the sheet always opens with the
            // latest vkUser.
            binding.contentUserVkId.setOnClickListener {
                ExternalAccountFragment.newInstance(vkUser)
                    .show(parentFragmentManager, "EXTERNAL_ACCOUNT_FRAGMENT_TAG")
            }
        }
    }

    /**
     * A failure hides the account block but leaves pull-to-refresh enabled, so the user can retry
     * by swiping.
     */
    private fun renderLoadingError() {
        with(binding) {
            containerExternalAccounts.isVisible = false
            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = false
        }
    }

    /**
     * The initial load shows no spinner; only the Refreshing state turns it on.
     */
    private fun renderLoadingProgress() {
        with(binding) {
            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = false
        }
    }

    private fun renderRefresh() {
        with(binding) {
            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = true
        }
    }

    private fun renderLogout() {
        // CLEAR_TOP together with the CHANGE_ACCOUNT extra sends the user back into AppActivity
        // after the Logout state.
        val intent = Intent(
            requireContext(),
            AppActivity::class.java
        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("CHANGE_ACCOUNT", true)
        startActivity(intent)
    }

    // инициализируем панель приложения
    private fun initToolbar() {
        with(binding) {
            // The app bar grows by the system top inset so the toolbar is not drawn under the
            // status bar.
            appToolbarBar.increaseHeightBySystemTopInset(coordinator)

            toolbar.title = getString(R.string.settings_more)
            toolbar.setNavigationOnClickListener {
                // Going through the back dispatcher lets any registered back callbacks run, the
                // same as a hardware back press.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // The exit button behaves exactly like the toolbar's navigation icon.
            btnExit.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    // обновление экрана по свайпу
    private fun initRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            // The resulting Refreshing state is what turns the spinner on, through renderRefresh.
            viewModel.refresh()
        }
    }

    private fun initItems() {
        with(binding) {
            buttonMyNumberPhone.onClickListener = {
                findNavController().navigateSafe(
                    R.id.settingsMoreFragment,
                    R.id.action_settingsMoreFragment_to_phoneFragment,
                )
            }

            buttonSettingsApp.onClickListener = {
                findNavController().navigateSafe(
                    R.id.settingsMoreFragment,
                    R.id.action_settingsMoreFragment_to_settingsFragment,
                )
            }

            buttonAboutApplication.onClickListener = {
                ApplicationInfoFragment().show(parentFragmentManager, "APPLICATION_INFO_FRAGMENT_TAG")
            }

            // When the fragment is detached, context is null and the tap does nothing; any
            // Throwable from composing the email is passed to the view model instead of crashing.
            buttonContactUs.onClickListener = {
                context?.let {
                    try {
                        it.writeEmail(
                            addInfoToText = getInfoAboutUser(requireContext(), viewModel.clientId, viewModel.fcmToken)
                        )
                    } catch (e: Throwable) {
                        viewModel.proceedError(e)
                    }
                }
            }

            buttonLogOutProfile.setOnClickListener {
                showDialogLogout()
            }

        }
    }

    /**
     * Only the part of vk_user_agreements that matches the user_agreements string becomes a link
     * to servicePrivacyPolicyLink; the rest of the text stays plain.
     */
    private fun makeHyperlinkVkUserAgreements() {
        val link = getString(R.string.servicePrivacyPolicyLink)
        val linkText = getString(R.string.vk_user_agreements)
        val spannableString = SpannableString(linkText)

        val clickableSpan = object : URLSpan(link) {
            override fun onClick(widget: View) {
                // Any exception from starting the VIEW intent, such as no app able to open the
                // link, becomes a short toast.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), getString(R.string.couldnt_open_link), Toast.LENGTH_SHORT).show()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.vk_blue) // цвет ссылки
                ds.isUnderlineText = false // не подчеркивать
            }
        }

        // user_agreements must appear inside vk_user_agreements; otherwise indexOf returns -1 and
        // setSpan receives a negative start.
        val startIndex = linkText.indexOf(getString(R.string.user_agreements))
        val endIndex = startIndex + getString(R.string.user_agreements).length
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range does not join the
        // link.
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textVkUserAgreements.text = spannableString
        // Without LinkMovementMethod the TextView would not send taps to the span's onClick.
        binding.textVkUserAgreements.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * isActive picks the description text and the active block; isUnauthorized controls the
     * unauthorized block separately, and the container is always made visible.
     */
    private fun showContentUserBlock(isActive: Boolean, isUnauthorized: Boolean) {
        with(binding) {
            if (isActive) textSettingsMoreDescriptionToAuthState.text = getString(R.string.settingMoreDescriptionIsActive)
            else textSettingsMoreDescriptionToAuthState.text = getString(R.string.settingMoreDescriptionIsUnauthorized)
            containerExternalAccounts.isVisible = true
            contentUserActiveVkId.isVisible = isActive
            contentUserUnauthorizedVkId.isVisible = isUnauthorized
        }
    }

    /**
     * Confirming resends the same request with only force changed to true, through the data-class
     * copy.
     */
    private fun showVkAuthAlreadyDialog(vkUser: VkUserRequest) {
        requireContext().launchBasicDialog(
            title = R.string.vk_id_auth__inuse_title,
            message = R.string.vk_id_auth__inuse_description,
            confirmText = R.string.yes,
            confirm = {
                viewModel.createVkUser(vkUser.copy(force = true))
            },
            cancelText = R.string.no
        )
    }

    private fun showVkAuthInuseDialog() {
        requireContext().launchBasicDialog(
            title = R.string.vk_id_auth__already_title,
            confirmText = R.string.understandably
        )
    }

    /**
     * A retry resends the request unchanged, so it goes through the same renderVkAuth path again.
     */
    private fun showVkAuthFailedBindDialog(vkUser: VkUserRequest) {
        requireContext().launchBasicDialog(
            title = R.string.vk_id_auth__failed_bind_title,
            message = R.string.vk_id_auth__try_again_description,
            confirmText = R.string.repeat,
            confirm = {
                viewModel.createVkUser(vkUser)
            },
            cancelText = R.string.no
        )
    }

    /**
     * Confirming only calls viewModel.logout; the Logout state that comes back through render is
     * what restarts AppActivity.
     */
    private fun showDialogLogout() {
        requireContext().launchBasicDialog(
            title = R.string.profile_logout_alert_message,
            confirmText = R.string.common_logout,
            confirm = {
                viewModel.logout()
            },
            cancelText = R.string.cancel
        )
    }
}
