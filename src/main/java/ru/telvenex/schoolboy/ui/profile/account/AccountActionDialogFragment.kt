/*
 * Shows a bottom sheet of actions for one account, reading that account and the total account
 * count from the arguments. The view model supplies the action list through actionLiveData, based
 * on whether the account is the current profile, and the adapter's click callback sends Enter and
 * Delete to the private handlers. Entering an account, or deleting the current profile, relaunches
 * AppActivity with CHANGE_ACCOUNT. When the count is at most one and the account is the current
 * profile, Delete asks for logout confirmation instead. A confirmed logout goes to the view model,
 * and a true value from isLogoutLiveData relaunches AppActivity with LOGOUT_KEY.
 */
package ru.telvenex.schoolboy.ui.profile.account

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.domain.profile.ActionDialog
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.ui.common.extention.setSystemUiFlag
import ru.telvenex.schoolboy.util.BundleExtractorDelegate
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar
import ru.telvenex.schoolboy.databinding.FragmentActionAccountBinding

class AccountActionDialogFragment : BottomSheetDialogFragment() {
    private val binding: FragmentActionAccountBinding by viewBinding(
        FragmentActionAccountBinding::bind,
    )
    private val viewModel: AccountActionViewModel by viewModels(
        "APP_ACTIVITY_SCOPE",
        "PROFILE_SCOPE"
    )

    // Arguments are read lazily; a value of another type is an error
    private val accountCount: Int? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(COUNT_ACCOUNT_KEY)
        // A missing key or an absent arguments bundle yields null rather than an error, and a null
        // count makes possibleDelete return without acting.
        if (value != null && value !is Int) {
            throw ClassCastException("Property $COUNT_ACCOUNT_KEY has different class type")
        }
        value as Int?
    }
    private val currentAccount: AccountInfo? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ACCOUNT_INFO_KEY)
        // A null account makes onViewCreated show a toast and dismiss before any view model call.
        if (value != null && value !is AccountInfo) {
            throw ClassCastException("Property $ACCOUNT_INFO_KEY has different class type")
        }
        value as AccountInfo?
    }
    /**
     * The click callback ignores any action other than Enter and Delete.
     */
    private val menuAction = ListDelegationAdapter(
        accountActionDelegate { action ->
            when (action) {
                ActionDialog.Enter -> enterAccount()
                ActionDialog.Delete -> possibleDelete()
                else -> Unit
            }
        }
    ).apply {
        // Starts empty, so the list shows no rows until render receives the first action list.
        items = mutableListOf<Any>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_action_account,
            container,
            false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState)
                as BottomSheetDialog
        bottomSheetDialog.forceExpandedState()
        bottomSheetDialog.forceBackgroundRoundCorners { dialog }
        return bottomSheetDialog
    }

    companion object {
        const val ACCOUNT_INFO_KEY = "ACCOUNT_INFO_KEY"
        const val COUNT_ACCOUNT_KEY = "COUNT_ACCOUNT_KEY"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips the adapter setup, the view model calls and both observers when no
        // account was passed.
        if (currentAccount == null) {
            Toast.makeText(
                requireContext(),
                "Не удалось загрузить аккаунт",
                Toast.LENGTH_LONG,
            ).show()
            dismiss()
            return
        }
        viewModel.initialize()
        binding.actionsRecyclerView.adapter = menuAction
        // The flag tells the view model whether this account is the current profile, which decides
        // the action list it emits.
        viewModel.loadAction(currentAccount?.currentProfile ?: false)
        // Both observers are tied to viewLifecycleOwner, so updates stop once the sheet's view is
        // destroyed.
        viewModel.actionLiveData.observe(viewLifecycleOwner) { render(it) }
        viewModel.isLogoutLiveData.observe(viewLifecycleOwner) { renderLogout(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
            // 16: light navigation bar flag
            dialog?.window?.decorView?.setSystemUiFlag(16, true)
        }
    }

    fun render(actions: List<ActionDialog>) {
        // Replaces the whole list and redraws every row rather than computing a diff.
        menuAction.items = actions
        menuAction.notifyDataSetChanged()
    }

    fun renderLogout(isLogout: Boolean) {
        // Only a true value acts, and a false emission leaves the sheet as it is.
        if (isLogout) {
            val intent = Intent(requireContext(), AppActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("LOGOUT_KEY", true)
            }
            startActivity(intent)
        }
    }

    private fun enterAccount() {
        val currentAccount = currentAccount ?: return
        // The account switch is requested before AppActivity is relaunched with the CHANGE_ACCOUNT
        // extra.
        viewModel.changeAccount(currentAccount)
        val intent = Intent(requireContext(), AppActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("CHANGE_ACCOUNT", true)
        }
        startActivity(intent)
    }

    private fun possibleDelete() {
        val count = accountCount ?: return
        // Example: with a count of 3, any account is deleted; with a count of 1, a non-current
        // account is deleted, but the current profile falls through to the logout confirmation.
        if (count > 1 || (currentAccount != null && currentAccount?.currentProfile == false))
            deleteAccount()
        else
            logout()
    }

    private fun deleteAccount() {
        viewModel.deleteAccount(currentAccount?.id ?: "")
        // Deleting the current profile relaunches AppActivity with CHANGE_ACCOUNT, while deleting
        // any other account only closes the sheet.
        if (currentAccount?.currentProfile == true) {
            val intent = Intent(requireContext(), AppActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("CHANGE_ACCOUNT", true)
            }
            startActivity(intent)
        } else {
            dismiss()
        }
    }

    private fun logout() {
        showDialogLogout()
    }

    private fun showDialogLogout() {
        // Cancel closes only the alert and leaves the sheet open; confirming calls
        // viewModel.logout, whose outcome comes back through isLogoutLiveData to renderLogout.
        AlertDialog.Builder(context, R.style.MyDialogStyle)
            .setTitle(R.string.profile_logout_alert_message)
            .setPositiveButton(R.string.common_logout) { di: DialogInterface, _: Int ->
                di.dismiss()
                viewModel.logout()
            }
            .setNegativeButton(R.string.cancel) { di: DialogInterface, _: Int ->
                di.dismiss()
            }
            .show()
    }
}
