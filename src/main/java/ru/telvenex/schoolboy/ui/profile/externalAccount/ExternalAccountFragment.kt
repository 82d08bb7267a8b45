/*
 * Shows a bottom sheet with the linked VK profile's full name and phone number, and lets the user
 * unlink that account. The profile arrives as a Parcelable argument set by newInstance. The unlink
 * button starts a logout through VkClientAuthLib. Only the logout's completion callback asks
 * ExternalAccountViewModel to disconnect the account, calls the shared onLogoutExternalAccount
 * hook and closes the sheet. The view model is not built directly but taken from Toothpick scopes.
 */
package ru.telvenex.schoolboy.ui.profile.externalAccount

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.main.VkClientAuthLib
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentExternalAccountBinding
import ru.telvenex.schoolboy.domain.profile.ProfileVk
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.ui.common.extention.setupFullHeight
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

/**
 * Компонент отвечающий за внешние аккаунты
 */
class ExternalAccountFragment : BottomSheetDialogFragment() {

    /**
     * Binds the root view that onCreateView returns, so it can be used only while that view
     * exists.
     */
    private val binding by viewBinding(FragmentExternalAccountBinding::bind)

    private val profile by argument<ProfileVk>(PROFILE_KEY)

    /**
     * The custom factory takes the instance from the opened scope chain, so
     * ExternalAccountViewModel gets its injected VkIdInteractor and ErrorHandler from those
     * scopes.
     */
    private val viewModel: ExternalAccountViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val scope = Toothpick.openScopes(
                    "APP_ACTIVITY_SCOPE",
                    "SETTINGS_SCOPE"
                )
                if (!Toothpick.isScopeOpen(scope)) {
                    scope.closeOnViewModelCleared(this@ExternalAccountFragment)
                }
                return scope.getInstance(modelClass)
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog?.setCancelable(false)

        return super.onCreateDialog(savedInstanceState).also {
            (it as BottomSheetDialog).apply {
                forceBackgroundRoundCorners { dialog }
                setOnShowListener {
                    // Runs each time the dialog is shown, when its window and views exist, and
                    // sizes the sheet against the host activity.
                    setupFullHeight(activity as Activity)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it to container, and the binding delegate later
        // binds this returned view.
        return inflater.inflate(R.layout.fragment_external_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        binding.apply {
            // The profile is read from the PROFILE_KEY argument, so the fragment must be created
            // through newInstance, which puts it there.
            textProfileFIO.text = profile.fullName
            textProfilePhoneNumber.text = profile.phone
            buttonUnlinkAccount.setOnClickListener {
                // Only the SDK logout starts here; the disconnect request waits for
                // logoutVkIdCallback.
                VkClientAuthLib.logout(logoutVkIdCallback)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(true)
        }
    }

    private fun initToolbar() {
        binding.textClose.setOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * Выход из VK ID
     */
    private val logoutVkIdCallback = object : VkClientAuthLib.LogoutListener {
        // Requests the disconnect, then notifies any listener, then closes the sheet; nothing here
        // waits for the disconnect to finish, because it runs in a launched coroutine.
        override fun onLogoutCompleted() {
            viewModel.disconnectVkUser()
            onLogoutExternalAccount?.invoke()
            dialog?.dismiss()
        }
    }

    companion object {
        const val EXTERNAL_ACCOUNT_FRAGMENT_TAG = "EXTERNAL_ACCOUNT_FRAGMENT_TAG"
        private const val PROFILE_KEY = "PROFILE_KEY"
        /**
         * Shared by every instance and kept beyond the life of any single sheet; while it is null,
         * the ?.invoke call does nothing.
         */
        var onLogoutExternalAccount: (() -> Unit)? = null

        /**
         * Stores the profile as a Parcelable under PROFILE_KEY so the profile delegate can read it
         * back, also after recreation, since fragment arguments are kept.
         */
        fun newInstance(profile: ProfileVk): ExternalAccountFragment {
            return ExternalAccountFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PROFILE_KEY, profile)
                }
            }
        }
    }
}
