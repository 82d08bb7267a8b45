/*
 * Shows application info as a bottom sheet with the version line, a close action and a privacy
 * policy link. onCreateDialog builds the sheet with rounded corners and applies full height each
 * time it is shown. onCreateView inflates the layout, and the binding later reads that view.
 * onViewCreated fills in the version text, and onActivityCreated adjusts system-window fitting and
 * wires both click handlers.
 */
package ru.telvenex.schoolboy.ui.profile.applicationInfo

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentApplicationInfoBinding
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.setupFullHeight
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.util.startWebViewActivity
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar

class ApplicationInfoFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the view returned by onCreateView, so it is read only while that view exists.
     */
    private val binding by viewBinding(FragmentApplicationInfoBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog?.setCancelable(false)
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            forceBackgroundRoundCorners { dialog }
            // Full height is applied in the show listener, on every show, using the dialog passed
            // to the listener and the host activity.
            setOnShowListener { di ->
                (di as BottomSheetDialog).apply {
                    setupFullHeight(activity as Activity)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_application_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the two format arguments of R.string.version with fixed version-name and build
        // strings.
        binding.textAppVersion.text = getString(R.string.version, "3.4", "501030")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Parent views fit system windows only when versionAllowsToFullyColorizeNavBar returns
        // true; otherwise they are left as they are.
        if (versionAllowsToFullyColorizeNavBar())
            requireView().setFitsSystemWindowsForParents(true)
        // Click handlers are set here, after the view exists, so binding can be read safely.
        binding.textToolbarClose.setOnClickListener {
            dialog?.dismiss()
        }
        binding.buttonPrivacyPolicyLink.setOnClickListener {
            // Opens the privacy policy in the web view activity, then dismisses the sheet so the
            // user does not return to it.
            requireContext().startWebViewActivity("https://privacy-site.example/privacy-policy")
            dialog?.dismiss()
        }
    }

    companion object {
        const val APPLICATION_INFO_FRAGMENT_TAG = "APPLICATION_INFO_FRAGMENT_TAG"
    }
}
