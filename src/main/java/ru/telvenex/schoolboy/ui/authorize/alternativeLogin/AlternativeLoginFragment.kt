/*
 * Shows a login form with login and password fields and, once authorization yields a login state,
 * starts AppActivity with those credentials in its intent. The view model comes from a Toothpick
 * scope chain rather than a default constructor, so its dependencies are injected. The flow is:
 * text watchers gate the button, the click sends both strings to the view model, and the observed
 * state reaches render, which opens the next screen.
 */
package ru.telvenex.schoolboy.ui.authorize.alternativeLogin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentAlternativeLoginBinding
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.util.SoftInputMode
import ru.telvenex.schoolboy.util.enableSoftInputMode
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

/**
 * Binding is only valid between view creation and destruction, so it is read only from
 * onViewCreated and the listeners set up there.
 */
class AlternativeLoginFragment : Fragment(R.layout.fragment_alternative_login) {
    private val binding by viewBinding(FragmentAlternativeLoginBinding::bind)

    private val viewModel: AlternativeLoginViewModel by viewModels(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // openScopes opens or reuses the parent "APP_ACTIVITY_SCOPE" and its child
                    // "LOGIN_SCOPE", and returns the innermost scope, which supplies the view
                    // model instance.
                    val scope = Toothpick.openScopes(
                        "APP_ACTIVITY_SCOPE",
                        "LOGIN_SCOPE"
                    )
                    if (!Toothpick.isScopeOpen(scope)) {
                        scope.closeOnViewModelCleared(this@AlternativeLoginFragment)
                    }
                    return scope.getInstance(modelClass)
                }
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe-call chain skips the soft-input change when the fragment has no activity or
        // window.
        activity?.window?.let {
            it.enableSoftInputMode(
                SoftInputMode.AdjustPan
            )
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // render never touches a dead view.
        viewModel.loginViewState.observe(viewLifecycleOwner) {
            render(it)
        }

        binding.alternativeLoginContainer.apply {
            editLoginTextInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each watcher checks its own new text plus the other field's current text, so
                    // the button ends up the same whichever field is typed last. For example,
                    // login "a" with an empty password leaves the button disabled.
                    loginButton.isEnabled = !s.isNullOrEmpty() && !editPasswordTextInputEditText.text.isNullOrEmpty()
                }

            })
            editPasswordTextInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    loginButton.isEnabled = !s.isNullOrEmpty() && !editLoginTextInputEditText.text.isNullOrEmpty()
                }

            })
            loginButton.setOnClickListener {
                // Both fields are passed as plain strings.
                viewModel.alternativeAuthorize(editLoginTextInputEditText.text.toString(), editPasswordTextInputEditText.text.toString())
            }
        }
    }

    /**
     * Only AlternativeLoginState causes navigation; every other state is ignored here.
     */
    fun render(loginViewState: AlternativeLoginViewModel.AlternativeLoginViewState) {
        when (loginViewState) {
            is AlternativeLoginViewModel.AlternativeLoginViewState.AlternativeLoginState -> {
                val intent = Intent(requireContext(), AppActivity::class.java)
                // The credentials travel to AppActivity as intent extras under these two keys,
                // which the receiving side must read with the same names.
                intent.putExtra("ALTERNATIVE_AUTH_LOGIN", loginViewState.login)
                intent.putExtra("ALTERNATIVE_AUTH_PASSWORD", loginViewState.password)
                startActivity(intent)
            }
            else -> {
            }
        }
    }
}
