/*
 * Shows the user's achievement points balance, their VK ID link status and two fixed lists:
 * examples of ways to earn points, and questions with answers. Balance states arrive from the view
 * model's state LiveData into render, which switches between skeleton, error and content views.
 * The VK auth callback turns a successful login into a createVkUser call, and the result comes
 * back through vkAuthState into renderVkAuth. renderVkAuth then refreshes the balance or opens a
 * dialog that may call createVkUser again. The callback is registered in onCreate and removed in
 * onDestroy, so it is active for the whole fragment lifetime and never for longer.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.Toast
import android.net.Uri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.getMyPointsAchievementQaAList
import ru.telvenex.schoolboy.data.network.getMyPointsAchievementsExampleList
import ru.telvenex.schoolboy.data.network.request.VkUserRequest
import ru.telvenex.schoolboy.data.network.response.Balance
import ru.telvenex.schoolboy.data.network.response.VkIdStatusType
import ru.telvenex.schoolboy.databinding.FragmentMyAchievementPointsBinding
import ru.telvenex.schoolboy.interactor.VkIdInteractor
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.extention.showSnackError
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.adapters.myPointsAchievementsExample
import ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.adapters.myPointsAchievementsQaA
import ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.models.MyPointsAchievementExample
import ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.models.MyPointsAchievementQaA
import ru.telvenex.schoolboy.util.changeLanguageNoUserTextVkId
import ru.telvenex.schoolboy.util.launchBasicDialog
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.openUrl
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class MyAchievementPointsFragment : Fragment(R.layout.fragment_my_achievement_points) {

    private val binding: FragmentMyAchievementPointsBinding by viewBinding()

    /**
     * Both adapters are created with the fragment rather than with its view, so they survive view
     * recreation; renderData fills them through swapItems.
     */
    private val myPointsAchievementsExampleAdapter = ListDelegationAdapter<List<MyPointsAchievementExample>>(
        myPointsAchievementsExample()
    )

    private val myPointsAchievementsQaAAdapter = ListDelegationAdapter<List<MyPointsAchievementQaA>>(
        myPointsAchievementsQaA()
    )

    // The view model is taken from the profile scope, opened under the app activity scope
    private val viewModel: MyAchievementPointsViewModel by viewModels {
        // This factory opens the profile scope as a child of the app activity scope and asks
        // Toothpick for the view model from that scope.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Read before openScopes, because openScopes opens the scope. Only when this
                // fragment caused the opening is closing tied to the view model being cleared, so
                // a scope opened elsewhere is left open.
                val profileScopeWasOpen = Toothpick.isScopeOpen("PROFILE_SCOPE")
                return Toothpick
                    .openScopes("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")
                    .apply {
                        if (!profileScopeWasOpen) closeOnViewModelCleared(
                            this@MyAchievementPointsFragment
                        )
                    }
                    .getInstance(modelClass)
            }
        }
    }

    /**
     * Kept in a property so the same instance passed to addAuthCallback can be removed in
     * onDestroy. The request is sent only if the library reports a logged-in user, and force
     * starts as false.
     */
    private val authVkIdCallback = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            if (VkClientAuthLib.isLoggedIn()) {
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
        initRecycler()
        makeHyperlinkVkUserAgreements()
        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed,
        // before the binding is gone.
        viewModel.state.observe(viewLifecycleOwner, ::render)
        viewModel.vkAuthState.observe(viewLifecycleOwner, ::renderVkAuth)
    }

    override fun onDestroy() {
        VkClientAuthLib.removeAuthCallback(authVkIdCallback)
        super.onDestroy()
    }

    private fun render(state: ContentSeparateState<Balance>) = when (state) {
        is ContentSeparateState.Data -> renderData(state.data)
        is ContentSeparateState.Failure -> renderLoadingError()
        is ContentSeparateState.Loading -> renderLoadingProgress()
        is ContentSeparateState.Refreshing -> renderRefresh()
        is ContentSeparateState.Logout -> renderLogout()
    }

    /**
     * A null balance shows "0" and falls into the else branch of the status check. For example,
     * Data(null) sets the text to 0, then shows the forbidden error and goes back.
     */
    private fun renderData(balance: Balance?) = with(binding) {
        skeleton.myPointsAchievementSkeletonView.isVisible = false
        // This is overwritten below by the ACTIVE or UNAUTHORIZED branch.
        blockVkUserKnown.isVisible = true
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = false
        loadingErrorView.isVisible = false
        content.isVisible = true
        textTotalPoints.text = (balance?.value ?: 0).toString()
        // Both lists are reloaded from the fixed getters on every Data render, not only the first
        // one.
        myPointsAchievementsExampleAdapter.swapItems(getMyPointsAchievementsExampleList())
        myPointsAchievementsQaAAdapter.swapItems(getMyPointsAchievementQaAList())
        when (balance?.status) {
            VkIdStatusType.ACTIVE -> {
                viewEmptySpace.isVisible = true
                blockVkUserUnknown.isVisible = false
                blockVkUserKnown.isVisible = true
                containerGoToActivatePointsUnauthorized.isVisible = false
                containerVkIdActive.isVisible = true
                containerVkIdActive.setOnClickListener {
                    // Tapping the active VK ID block opens the settings screen through the
                    // navigation graph action.
                    findNavController().navigateSafe(
                        R.id.myAchievementPointsFragment,
                        R.id.action_myAchievementPointsFragment_to_settingsMoreFragment,
                    )
                }
                buttonGoToAnotherBusiness.setOnClickListener {
                    requireContext().openUrl(getString(R.string.link_vk_id_drudoe_delo))
                }
            }
            VkIdStatusType.UNAUTHORIZED -> {
                viewEmptySpace.isVisible = false
                blockVkUserUnknown.isVisible = true
                blockVkUserKnown.isVisible = false
                containerGoToActivatePointsUnauthorized.isVisible = true
                containerVkIdActive.isVisible = false
                buttonToActivate.setOnClickListener { content.fullScroll(COORDINATE_Y_VISIBLE_COUNT_POINTS) }
                // Applies changeLanguageNoUserTextVkId to the VK fast login button.
                buttonVkFastLogin.changeLanguageNoUserTextVkId()
            }
            else -> {
                // Any status other than ACTIVE or UNAUTHORIZED, including a null balance, shows
                // the forbidden error and leaves the screen.
                requireActivity().showSnackError(getString(R.string.forbidden))
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // The scroll listener captures the count from this render; a later Data render replaces
        // the listener with the new value.
        changeTitleBarText(balance?.value ?: 0)
    }

    /**
     * Success reloads the balance. Already asks for confirmation and resends with force set.
     * Forbidden and Other offer a retry with the same request. Inuse only informs the user.
     */
    private fun renderVkAuth(state: VkIdInteractor.ProfileVkId) {
        when (state) {
            is VkIdInteractor.ProfileVkId.Success -> viewModel.refresh()
            is VkIdInteractor.ProfileVkId.Already -> showVkAuthAlreadyDialog(state.vkUser)
            is VkIdInteractor.ProfileVkId.Forbidden -> showVkAuthFailedBindDialog(state.vkUser)
            is VkIdInteractor.ProfileVkId.Inuse -> showVkAuthInuseDialog()
            is VkIdInteractor.ProfileVkId.Other -> showVkAuthFailedBindDialog(state.vkUser)
        }
    }

    private fun renderLoadingError() = with(binding) {
        // The error view's retry button reloads through the same refresh path as pull-to-refresh.
        loadingErrorView.setActionButtonOnClickListener { viewModel.refresh() }
        skeleton.myPointsAchievementSkeletonView.isVisible = false
        blockVkUserKnown.isVisible = false
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = false
        loadingErrorView.isVisible = true
        content.isVisible = false
    }

    private fun renderLoadingProgress() = with(binding) {
        skeleton.myPointsAchievementSkeletonView.isVisible = true
        blockVkUserKnown.isVisible = false
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = false
        loadingErrorView.isVisible = false
        content.isVisible = false
    }

    /**
     * Differs from renderLoadingProgress only in showing the pull-to-refresh spinner.
     */
    private fun renderRefresh() = with(binding) {
        skeleton.myPointsAchievementSkeletonView.isVisible = true
        blockVkUserKnown.isVisible = false
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = true
        loadingErrorView.isVisible = false
        content.isVisible = false
    }

    /**
     * Restarts AppActivity with CLEAR_TOP, which removes the activities above it in the task. The
     * CHANGE_ACCOUNT extra is put on the intent as true.
     */
    private fun renderLogout() {
        val intent = Intent(requireContext(), AppActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("CHANGE_ACCOUNT", true)
        startActivity(intent)
    }

    private fun initToolbar() = with(binding) {
        // The toolbar starts with the plain title; changeTitleBarText swaps it for the point count
        // once the content is scrolled.
        textTotalPointsTitle.isVisible = false
        textTitle.isVisible = true
        iconNavigationBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    private fun initRefresh() = with(binding) {
        refreshLayout.setOnRefreshListener(viewModel::refresh)
    }

    private fun initRecycler() = with(binding) {
        recyclerViewExamplePoints.let { recycler ->
            recycler.setHasFixedSize(false)
            recycler.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recycler.adapter = myPointsAchievementsExampleAdapter
        }
        recyclerViewQuestionAnswer.let { recycler ->
            recycler.setHasFixedSize(false)
            recycler.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recycler.adapter = myPointsAchievementsQaAAdapter
        }
    }

    /**
     * Makes the user_agreements phrase inside the vk_user_agreements text clickable. That phrase
     * must occur in the text: indexOf returns -1 otherwise, and setSpan rejects a negative start.
     */
    private fun makeHyperlinkVkUserAgreements() = with(binding) {
        val link = getString(R.string.servicePrivacyPolicyLink)
        val text = getString(R.string.vk_user_agreements)
        val spannableString = SpannableString(text)
        val clickableSpan1 = object : URLSpan(link) {
            override fun onClick(textView: View) {
                // onClick is overridden to start ACTION_VIEW itself, so any exception, such as no
                // app being able to open the link, becomes a short toast.
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.couldnt_open_link),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link style first; the color and underline are then
                // replaced.
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.vk_blue)
                ds.isUnderlineText = false
            }
        }
        val start = text.indexOf(getString(R.string.user_agreements))
        spannableString.setSpan(
            clickableSpan1,
            start,
            start + getString(R.string.user_agreements).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textVkUserAgreements.text = spannableString
        // Without LinkMovementMethod, taps on the span would not reach onClick.
        textVkUserAgreements.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun changeTitleBarText(countPoints: Int) = with(binding) {
        // Compares the vertical scroll offset with the threshold. For example, scrollY 131 shows
        // the count in place of the title, while scrollY 130 or less shows the plain title.
        content.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > COORDINATE_Y_VISIBLE_COUNT_POINTS) {
                binding.textTotalPointsTitle.isVisible = true
                binding.textTotalPointsTitle.text = countPoints.toString()
                binding.textTitle.isVisible = false
            } else {
                binding.textTotalPointsTitle.isVisible = false
                binding.textTitle.isVisible = true
            }
        })
    }

    /**
     * Confirming resends a copy of the request with force set to true; cancelling does nothing.
     */
    private fun showVkAuthAlreadyDialog(vkUser: VkUserRequest) = requireContext().launchBasicDialog(
        title = R.string.vk_id_auth__inuse_title,
        message = R.string.vk_id_auth__inuse_description,
        confirmText = R.string.yes,
        cancelText = R.string.no,
        confirm = { viewModel.createVkUser(vkUser.copy(force = true)) }
    )

    private fun showVkAuthInuseDialog() = requireContext().launchBasicDialog(
        title = R.string.vk_id_auth__already_title,
        confirmText = R.string.understandably,
    )

    /**
     * Retrying sends the unchanged request, so force keeps its original value.
     */
    private fun showVkAuthFailedBindDialog(vkUser: VkUserRequest) =
        requireContext().launchBasicDialog(
            title = R.string.vk_id_auth__failed_bind_title,
            message = R.string.vk_id_auth__try_again_description,
            confirmText = R.string.repeat,
            cancelText = R.string.no,
            confirm = { viewModel.createVkUser(vkUser) }
        )

    companion object {
        // Scroll offset in pixels above which the toolbar shows the point count; the activate
        // button also passes it to fullScroll.
        private const val COORDINATE_Y_VISIBLE_COUNT_POINTS = 130
    }
}
