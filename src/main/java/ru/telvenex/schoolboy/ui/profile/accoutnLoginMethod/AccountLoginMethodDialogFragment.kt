/*
 * Shows a bottom sheet that lists account sign-in methods and acts on the one the user taps. The
 * fragment gets its view model from a dependency-injection scope and fills the list from it. Each
 * tap either navigates to another screen or asks the view model to authorize. The view model
 * answers through observed view states. Those states can open a web page and close the sheet, or
 * shrink the list to a single method.
 */
package ru.telvenex.schoolboy.ui.profile.accoutnLoginMethod

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentMethodLoginAccountBinding
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.startWebViewActivity
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class AccountLoginMethodDialogFragment : BottomSheetDialogFragment() {
    private val binding by viewBinding(FragmentMethodLoginAccountBinding::bind)

    // The view model is taken from the profile scope opened under the activity scope
    private val viewModel by viewModels<AccountLoginMethodViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                Toothpick
                    .openScopes("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")
                    .also {
                        if (!Toothpick.isScopeOpen(it)) it.closeOnViewModelCleared(this@AccountLoginMethodDialogFragment)
                    }
                    .getInstance(modelClass)
        }
    }

    /**
     * The adapter is built when the fragment is constructed and starts with an empty list.
     * onViewCreated then replaces that list with the methods from the view model.
     */
    private val delegates: ListDelegationAdapter<List<Any>> =
        ListDelegationAdapter(
            accountLoginMethodDelegate {
                // AFM navigates away and then closes the sheet. ESIA keeps the sheet open, because
                // render closes it once the web view is launched. Any other method closes the
                // sheet first and then authorizes.
                when (it) {
                    AuthorizationMethodType.AFM -> {
                        findNavController().navigateSafe(R.id.tabProfile, R.id.action_tabProfile_to_alternativeLoginFragment)
                        dismiss()
                    }

                    AuthorizationMethodType.ESIA -> {
                        viewModel.authorize(it)
                    }

                    else -> {
                        dismiss()
                        viewModel.authorize(it)
                    }
                }
            },
        ).apply {
            items = arrayListOf()
        }

    /**
     * The layout is inflated by hand here, and the binding delegate binds to this root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment__method_login_account, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet opens fully expanded. The corner helper is handed a lambda so it can read the
        // current dialog later, not at this call.
        dialog.forceExpandedState()
        dialog.forceBackgroundRoundCorners { getDialog() }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.accountMethodRecyclerView.adapter = delegates
        delegates.items = viewModel.getAuthMethodTypes()

        binding.buttonClose.setOnClickListener {
            dismiss()
        }

        // Observing with the view lifecycle stops render calls once the view is destroyed.
        viewModel.accountLoginMethodViewState.observe(viewLifecycleOwner) { render(it) }
    }

    fun render(accountLoginMethodViewState: AccountLoginMethodViewModel.AccountLoginMethodViewState) {
        when (accountLoginMethodViewState) {
            is AccountLoginMethodViewModel.AccountLoginMethodViewState.OpenWebViewForEnterEsia -> {
                requireContext().startWebViewActivity(accountLoginMethodViewState.url)
                dismiss()
            }

            AccountLoginMethodViewModel.AccountLoginMethodViewState.AlternativeAuthState -> {
                // Replacing the whole list leaves AFM as the only option. Setting the items does
                // not refresh rows on its own, so the following notify call redraws them.
                delegates.items = listOf(
                    AuthorizationMethodType.AFM,
                )
                delegates.notifyDataSetChanged()
            }

            // A blank state changes nothing on screen.
            AccountLoginMethodViewModel.AccountLoginMethodViewState.BlankViewState -> Unit
            else -> {}
        }
    }
}
