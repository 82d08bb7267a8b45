/*
 * Shows the user's saved accounts in a bottom sheet and lets the user open an action menu for one
 * of them or start adding another. The view model's accounts live data delivers a JSON string.
 * render parses it into AccountInfo items, refills the delegation adapter, hides the add button
 * once there are five entries and recounts the accounts that hold a refresh token. Tapping an item
 * sends that item and the count to the action-menu destination. The add button closes this sheet
 * and opens the login-method dialog.
 */
package ru.telvenex.schoolboy.ui.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentChangeAccountBinding
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.ui.profile.accoutnLoginMethod.AccountLoginMethodDialogFragment
import ru.telvenex.schoolboy.ui.profile.story.adapters.accountDelegate
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class AccountChangeDialogFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentChangeAccountBinding::bind)
    // The view model is taken from the profile Toothpick scope
    private val viewModel by viewModels<AccountChangeViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                Toothpick.openScopes("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE").apply {
                    if (!Toothpick.isScopeOpen(this)) closeOnViewModelCleared(this@AccountChangeDialogFragment)
                }.getInstance(modelClass)
        }
    }
    private val delegates = ListDelegationAdapter<List<Any>>(
        accountDelegate(::showAction)
    ).apply {
        // Starts with an empty list so the adapter has items before the first render call.
        items = mutableListOf<AccountInfo>()
    }
    /**
     * Stays -1 until render runs, and is set back to -1 when the parsed list is null.
     */
    private var countActiveAccount = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_account, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The smart cast lets the BottomSheetDialog extensions below be called on the dialog;
            // any other dialog type would throw ClassCastException here.
            this as BottomSheetDialog
            forceExpandedState()
            forceBackgroundRoundCorners { dialog }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.accounts.adapter = delegates
        setControlElements()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so render
        // never touches a dead binding.
        viewModel.accounts.observe(viewLifecycleOwner, ::render)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
        }
    }

    fun render(accounts: String?) {
        val list = accounts?.let {
            // The anonymous TypeToken subclass keeps the generic List<AccountInfo> type at
            // runtime, so Gson builds AccountInfo elements rather than untyped maps.
            defaultGson.fromJson<List<AccountInfo>>(it, object : TypeToken<List<AccountInfo>>() {}.type)
        }
        delegates.items = list
        // The item list is replaced as a whole, so the entire RecyclerView is redrawn rather than
        // given per-item changes.
        delegates.notifyDataSetChanged()
        // With 4 accounts the button stays visible; with 5 it is hidden.
        binding.addAccountButton.isVisible = delegates.itemCount < 5
        // Example: three accounts, two with a refresh token, gives 2.
        countActiveAccount = list?.count { it.refreshToken != null } ?: -1
    }

    private fun showAction(accountInfo: AccountInfo) {
        // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so
        // AccountInfo must be a type bundleOf accepts.
        findNavController().navigateSafe(
            R.id.accountChangeDialogFragment,
            R.id.action_changeAccount_to_actionMenuDialog,
            bundleOf(
                "ACCOUNT_INFO_KEY" to accountInfo,
                "COUNT_ACCOUNT_KEY" to countActiveAccount
            )
        )
    }

    private fun setControlElements() {
        binding.addAccountButton.setOnClickListener {
            dismiss()
            // Shown through the parent fragment manager because this sheet is being dismissed, and
            // a child fragment manager would go away with it.
            AccountLoginMethodDialogFragment().show(
                parentFragmentManager,
                "AccountLoginMethodDialogFragment"
            )
        }
    }
}
