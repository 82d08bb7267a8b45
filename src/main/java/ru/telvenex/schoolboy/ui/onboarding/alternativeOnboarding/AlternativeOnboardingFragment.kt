/*
 * Shows a swipeable onboarding carousel of four info pages, optionally followed by a login page,
 * and reacts to a view model's state. Two boolean fragment arguments decide whether the login page
 * is added and whether a close action is wired. The login page passes the entered login and
 * password to the view model. Its state stream is rendered here: finished or unfinished states
 * move the pager to its last or first page, and a login state starts the app activity with the
 * credentials as extras. The view model comes from a dependency scope opened beneath the activity
 * scope.
 */
package ru.telvenex.schoolboy.ui.onboarding.alternativeOnboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentOnboardingBinding
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.onboarding.OnboardingAlternativeLoginAdapterDelegate
import ru.telvenex.schoolboy.ui.onboarding.OnboardingInfoAdapterDelegate
import ru.telvenex.schoolboy.ui.onboarding.alternativeOnboarding.AlternativeOnboardingViewModel.AlternativeOnboardingViewState
import ru.telvenex.schoolboy.ui.onboarding.widget.OnboardingPage
import ru.telvenex.schoolboy.util.BundleExtractorDelegate
import ru.telvenex.schoolboy.util.SoftInputMode
import ru.telvenex.schoolboy.util.enableSoftInputMode
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class AlternativeOnboardingFragment : Fragment(R.layout.fragment_onboarding) {

    // Reads the argument, falling back to the default when it is absent
    private val showCloseButton: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(SHOW_CLOSE_BUTTON_KEY) ?: false
        // A missing argument means false; a present value of another type throws instead of being
        // coerced.
        if (value !is Boolean) {
            throw ClassCastException("Property $SHOW_CLOSE_BUTTON_KEY has different class type")
        }
        value
    }
    private val showLoginButton: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(SHOW_LOGIN_SCREEN_KEY) ?: true
        if (value !is Boolean) {
            throw ClassCastException("Property $SHOW_LOGIN_SCREEN_KEY has different class type")
        }
        value
    }

    private val viewModel: AlternativeOnboardingViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Opens the onboarding scope as a child of the activity scope and resolves the
                // requested view model class from it, so its dependencies come from that scope
                // chain.
                val scope = Toothpick.openScopes("APP_ACTIVITY_SCOPE", "ONBOARDING_SCOPE")
                if (!Toothpick.isScopeOpen(scope)) {
                    // Ties closing the scope to this fragment's view model being cleared.
                    scope.closeOnViewModelCleared(this@AlternativeOnboardingFragment)
                }
                return scope.getInstance(modelClass)
            }
        }
    }

    /**
     * BIND attaches to the view already inflated from the layout given to the Fragment constructor
     * rather than inflating a new one.
     */
    private val binding: FragmentOnboardingBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // AdjustPan lets the keyboard pan the window over the login fields instead of resizing it;
        // with no attached activity this is skipped.
        activity?.window?.let {
            it.enableSoftInputMode(SoftInputMode.AdjustPan)
        }
        with(binding.onboardingView) {
            // The callback forwards the credentials to the view model, which answers through the
            // state stream observed below.
            val alternativeLoginAdapterDelegate = OnboardingAlternativeLoginAdapterDelegate(
                binding.onboardingView.viewPager,
            ) { login, password ->
                viewModel.alternativeAuthorize(login, password)
            }
            val adapter = ListDelegationAdapter(
                OnboardingInfoAdapterDelegate(binding.onboardingView.viewPager),
                alternativeLoginAdapterDelegate
            )

            val pages = mutableListOf<OnboardingPage>(
                OnboardingPage.Info(
                    R.drawable.ic_onboarding_image_1,
                    getString(R.string.onboarding_title_1),
                    getString(R.string.onboarding_subtitle_1),
                ),
                OnboardingPage.Info(
                    R.drawable.ic_onboarding_image_2,
                    getString(R.string.onboarding_title_2),
                    getString(R.string.onboarding_subtitle_2),
                ),
                OnboardingPage.Info(
                    R.drawable.ic_onboarding_image_3,
                    getString(R.string.onboarding_title_3),
                    getString(R.string.onboarding_subtitle_3),
                ),
                OnboardingPage.Info(
                    R.drawable.ic_onboarding_image_4,
                    getString(R.string.onboarding_title_4),
                    getString(R.string.onboarding_subtitle_4),
                ),
            )

            // With the flag on, the list has five pages, otherwise four, which changes the last
            // index that render jumps to.
            if (showLoginButton) {
                pages.add(OnboardingPage.AlternativeLogin)
            }

            // Gives the adapter a read-only copy, so later edits to the mutable list do not change
            // its items.
            adapter.setItems(pages.toList())
            this.adapter = adapter

            if (showCloseButton) {
                // Without the flag no close handler is set here.
                onCloseButtonClick = {
                    activity?.onBackPressed()
                }
            }
        }

        // Observing with the view lifecycle stops render calls once the view is destroyed, so
        // render does not touch a binding without a view.
        viewModel.onboardingViewState.observe(viewLifecycleOwner, ::render)
    }

    fun render(onboardingViewState: AlternativeOnboardingViewState) {
        // Until onViewCreated sets the adapter there is no page count, so the state is ignored.
        val adapter = binding.onboardingView.adapter ?: return

        when (onboardingViewState) {
            is AlternativeOnboardingViewState.OnboardingFinishedViewState -> {
                // Jumps without animation to the last page: index 4 with the login page, 3
                // without.
                binding.onboardingView.viewPager.setCurrentItem(adapter.itemCount - 1, false)
            }

            is AlternativeOnboardingViewState.OnboardingUnfinishedViewState -> {
                binding.onboardingView.viewPager.setCurrentItem(0, false)
            }

            is AlternativeOnboardingViewState.AlternativeLoginState -> {
                val intent = Intent(requireContext(), AppActivity::class.java)
                // The credentials travel as intent extras under the companion keys; this
                // fragment's activity is not finished here.
                intent.putExtra(ALTERNATIVE_AUTH_LOGIN, onboardingViewState.login)
                intent.putExtra(ALTERNATIVE_AUTH_PASSWORD, onboardingViewState.password)
                startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * Argument keys read by the property delegates above, then extra keys for the login
         * handoff; callers must use these same strings.
         */
        const val SHOW_CLOSE_BUTTON_KEY = "SHOW_CLOSE_BUTTON_KEY"
        const val SHOW_LOGIN_SCREEN_KEY = "SHOW_LOGIN_SCREEN_KEY"
        const val ALTERNATIVE_AUTH_LOGIN = "ALTERNATIVE_AUTH_LOGIN"
        const val ALTERNATIVE_AUTH_PASSWORD = "ALTERNATIVE_AUTH_PASSWORD"
    }
}
