/*
 * Sets up the onboarding pager with a delegation adapter that holds four info pages and, if the
 * argument allows, a final login page. The login page's buttons pass the chosen authorization
 * method or the details URL to the view model. The fragment then observes the view model's state
 * and renders it by jumping the pager to the first or last page. It can also open a web view for
 * ESIA sign-in and then report onboarding finished.
 */
package ru.telvenex.schoolboy.ui.onboarding

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentOnboardingBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.ui.onboarding.OnboardingViewModel.OnboardingViewState
import ru.telvenex.schoolboy.ui.onboarding.OnboardingViewModel.OnboardingViewState.OnboardingFinishedViewState
import ru.telvenex.schoolboy.ui.onboarding.OnboardingViewModel.OnboardingViewState.OnboardingUnfinishedViewState
import ru.telvenex.schoolboy.ui.onboarding.OnboardingViewModel.OnboardingViewState.OpenWebViewForEnterEsia
import ru.telvenex.schoolboy.ui.onboarding.widget.OnboardingPage
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.startWebViewActivity

class OnboardingFragment : Fragment(R.layout.fragment_onboarding) {

    /**
     * Obtained through the project's viewModels helper under two scope names; render also calls
     * back into it through onboardingFinish.
     */
    private val viewModel: OnboardingViewModel by viewModels("APP_ACTIVITY_SCOPE", "ONBOARDING_SCOPE")
    private val binding by viewBinding<FragmentOnboardingBinding>()
    /**
     * When the arguments lack these keys, the close button stays unset and the login page is
     * shown.
     */
    private val showCloseButton: Boolean by argument(SHOW_CLOSE_BUTTON_KEY, false)
    private val showLoginButton: Boolean by argument(SHOW_LOGIN_SCREEN_KEY, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.onboardingView.apply {
            // Both delegates get the same viewPager; only the login delegate receives the click
            // callbacks.
            val adapter = ListDelegationAdapter<List<OnboardingPage>>(
                OnboardingInfoAdapterDelegate(viewPager),
                OnboardingLoginAdapterDelegate(
                    viewPager,
                    loginEduTatarButtonOnClickListener = { viewModel.authorize(AuthorizationMethodType.EDU_TATAR) },
                    loginEsiaButtonOnClickListener = { viewModel.authorize(AuthorizationMethodType.ESIA) },
                    loginKauthButtonOnClickListener = { viewModel.authorize(AuthorizationMethodType.KAUTH) },
                    onboardingButtonOnClickListener = {
                        viewModel.openDetailInfo(getString(R.string.url_onboarding))
                    }
                )
            )
            // Mutable so the login page can be appended; list order is the pager's page order.
            val items = mutableListOf<OnboardingPage>(
                    OnboardingPage.Info(
                        R.drawable.ic_onboarding_image_1,
                        getString(R.string.onboarding_title_1),
                        getString(R.string.onboarding_subtitle_1)
                    ),
                    OnboardingPage.Info(
                        R.drawable.ic_onboarding_image_2,
                        getString(R.string.onboarding_title_2),
                        getString(R.string.onboarding_subtitle_2)
                    ),
                    OnboardingPage.Info(
                        R.drawable.ic_onboarding_image_3,
                        getString(R.string.onboarding_title_3),
                        getString(R.string.onboarding_subtitle_3)
                    ),
                    OnboardingPage.Info(
                        R.drawable.ic_onboarding_image_4,
                        getString(R.string.onboarding_title_4),
                        getString(R.string.onboarding_subtitle_4)
                    )
                )
            // The login page always goes last, so render's itemCount - 1 lands on it; without it,
            // the last page is the fourth info page.
            if (showLoginButton) {
                items.add(OnboardingPage.Login)
            }
            // toList hands the adapter its own copy, so later changes to items do not reach it.
            adapter.items = items.toList()
            this.adapter = adapter
            if (showCloseButton) {
                // The close handler is assigned only when the argument is true.
                onCloseButtonClick = {
                    activity?.onBackPressed()
                }
            }
        }
        // Tied to viewLifecycleOwner, so rendering stops once the view is destroyed.
        viewModel.onboardingViewState.observe(viewLifecycleOwner, ::render)
    }

    private fun render(onboardingViewState: OnboardingViewState) {
        with(binding) {
            // Nothing is rendered while the adapter is null; it is set above, before observation
            // starts.
            onboardingView.adapter?.let {
                when(onboardingViewState) {
                    is OnboardingFinishedViewState -> {
                        // Passing false jumps straight to the page without a smooth scroll.
                        onboardingView.viewPager.setCurrentItem(it.itemCount - 1, false)
                    }
                    is OnboardingUnfinishedViewState -> {
                        onboardingView.viewPager.setCurrentItem(0,false)
                    }
                    is OpenWebViewForEnterEsia ->{
                        requireContext().startWebViewActivity(
                            url = onboardingViewState.url
                        )
                        // Completion is reported right after the launch, without waiting for a
                        // result from the web view.
                        viewModel.onboardingFinish()
                    }
                }
            }
        }
    }

    companion object {

        const val SHOW_CLOSE_BUTTON_KEY = "SHOW_CLOSE_BUTTON_KEY"
        const val SHOW_LOGIN_SCREEN_KEY = "SHOW_LOGIN_SCREEN_KEY"
        /**
         * Sets no arguments, so both flags keep their defaults: no close button, and the login
         * page shown.
         */
        fun newInstance() = OnboardingFragment()
    }
}
