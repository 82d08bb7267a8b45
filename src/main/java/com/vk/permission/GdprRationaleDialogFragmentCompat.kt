/*
 * AndroidX counterpart of the rationale dialog. It reads the same arguments bundle, builds a
 * non-cancelable AppCompat AlertDialog and hands clicks to GdprRationaleDialogListener. The
 * companion's show avoids duplicates by tag and skips showing once the manager has saved its
 * state.
 */
package com.vk.permission

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

class GdprRationaleDialogFragmentCompat : androidx.appcompat.app.AppCompatDialogFragment(), GdprDialog {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setCancelable(false)

        val args = GdprRationaleDialogFragmentArgs.fromBundle(requireNotNull(arguments) { "No arguments." })

        // A parent fragment becomes the host so permission results reach it; otherwise the
        // activity is used, and requireActivity throws if the dialog is detached.
        val host =
            parentFragment?.let { FragmentHost(it) } ?: run {
                val activity = this@GdprRationaleDialogFragmentCompat.requireActivity()
                ActivityHost(activity)
            }
        val listener = GdprRationaleDialogListener(host, args, ::dismiss)

        // The theme applies only to the dialog; neither host built here receives the theme id.
        val context = args.themeId?.let { ContextThemeWrapper(requireContext(), it) } ?: requireContext()

        return AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(args.rationaleMsg)
            .setPositiveButton(args.positiveButtonText, listener)
            .setNegativeButton(args.negativeButtonText, listener)
            .create()
    }

    fun showAllowingStateLoss(fragmentManager: FragmentManager, tag: String?) {
        // Committing the show transaction after state is saved would throw IllegalStateException,
        // so the show is dropped silently instead.
        if (fragmentManager.isStateSaved) {
            return // Do not allow the fragment to be shown
        }
        show(fragmentManager, tag)
    }

    companion object {
        fun newInstance(args: GdprRationaleDialogFragmentArgs): GdprRationaleDialogFragmentCompat {
            return GdprRationaleDialogFragmentCompat().apply {
                arguments = args.toBundle()
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            args: GdprRationaleDialogFragmentArgs,
        ): GdprRationaleDialogFragmentCompat? {
            val tag = "com.vk.permission.GdprRationaleDialogFragmentCompat"
            return if (fragmentManager.findFragmentByTag(tag) is GdprRationaleDialogFragmentCompat) {
                null
            } else {
                newInstance(args).also { it.showAllowingStateLoss(fragmentManager, tag) }
            }
        }
    }
}
