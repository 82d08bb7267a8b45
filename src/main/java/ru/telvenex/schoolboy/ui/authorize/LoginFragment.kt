/*
 * Shows the login screen: button taps are forwarded to LoginViewModel, which publishes view states
 * that render turns into navigation to onboarding or into a web view with the ESIA URL, each then
 * reported back through stateHandled. A second LiveData delivers saved accounts as a JSON string,
 * and when it holds at least one account the back button tries to switch to the first one and
 * opens the profile tab on success. The space and stars images share one center-crop matrix,
 * computed once the stars view has a size.
 */
package ru.telvenex.schoolboy.ui.authorize

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentLoginBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.ui.common.util.ImageViewMatrixCreator
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.startWebViewActivity

class LoginFragment : Fragment(R.layout.fragment_login) {

    private val binding by viewBinding(FragmentLoginBinding::bind)

    private val viewModel by viewModels<LoginViewModel>("APP_ACTIVITY_SCOPE", "LOGIN_SCOPE")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loginViewState.observe(viewLifecycleOwner, ::render)
        viewModel.accounts.observe(viewLifecycleOwner, ::renderAccounts)

        binding.loginView.loginEduTatarButtonOnClickListener = { viewModel.authorize(AuthorizationMethodType.EDU_TATAR) }
        binding.loginView.loginEsiaButtonOnClickListener = { viewModel.authorize(AuthorizationMethodType.ESIA) }
        binding.loginView.loginKauthButtonOnClickListener = { viewModel.authorize(AuthorizationMethodType.KAUTH) }
        binding.loginView.onboardingButtonOnClickListener = {
            viewModel.openOnboarding(getString(R.string.url_onboarding))
        }

        // The matrix depends on the view's measured size, so it is built immediately only when the
        // view is laid out and no new layout is pending; otherwise it waits for the next layout
        // pass.
        if (ViewCompat.isLaidOut(binding.starsImageView) && !binding.starsImageView.isLayoutRequested) {
            val matrix = ImageViewMatrixCreator(binding.starsImageView).centerCropMatrix
            // Both images get the matrix computed from the stars view alone, so both are scaled
            // and shifted identically.
            binding.spaceImageView.imageMatrix = matrix
            binding.starsImageView.imageMatrix = matrix
        } else {
            binding.starsImageView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removing the listener first means the matrix is built on the first
                        // layout change only, not on every later resize.
                        binding.starsImageView.removeOnLayoutChangeListener(this)
                        val matrix = ImageViewMatrixCreator(binding.starsImageView).centerCropMatrix
                        binding.spaceImageView.imageMatrix = matrix
                        binding.starsImageView.imageMatrix = matrix
                    }
                }
            )
        }
    }

    fun render(viewState: LoginViewModel.LoginViewState) {
        when (viewState) {
            is LoginViewModel.LoginViewState.BlankViewState -> {}
            is LoginViewModel.LoginViewState.OnboardingViewState -> {
                findNavController().navigateSafe(
                    R.id.loginFragment,
                    R.id.action_loginFragment_to_onboardingFragment,
                    bundleOf(
                        "SHOW_CLOSE_BUTTON_KEY" to true,
                        "SHOW_LOGIN_SCREEN_KEY" to false,
                    )
                )
                viewModel.stateHandled()
            }
            is LoginViewModel.LoginViewState.OpenWebViewForEnterEsia -> {
                requireContext().startWebViewActivity(viewState.url)
                viewModel.stateHandled()
            }
        }
    }

    /**
     * The string is parsed as a JSON array of AccountInfo through a TypeToken so Gson keeps the
     * generic element type; a null string gives null, and null or an empty list returns before any
     * callback is added, e.g. "[]" parses to an empty list and returns early.
     */
    private fun renderAccounts(accountsFormat: String?) {
        val accounts = accountsFormat?.let {
            defaultGson.fromJson<List<AccountInfo>>(accountsFormat, object : TypeToken<List<AccountInfo>>() {}.type)
        }
        if (accounts.isNullOrEmpty()) return

        // The callback is bound to viewLifecycleOwner and is removed with the view; while enabled
        // it takes every back press, so when changeAccount returns false the press is consumed and
        // the screen stays open.
        activity?.onBackPressedDispatcher?.addCallback(
            owner = viewLifecycleOwner,
            onBackPressed = {
                val newAccount = accounts.first()
                val isAccountSwitched = viewModel.changeAccount(newAccount)
                if (isAccountSwitched) {
                    findNavController().navigateSafe(
                        R.id.loginFragment,
                        R.id.action_loginFragment_to_tabProfile,
                    )
                }
            }
        )
    }
}
