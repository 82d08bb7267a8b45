/*
 * Shows a non-cancelable rationale AlertDialog on the platform fragment API before permissions are
 * requested. The companion's show creates the fragment through newInstance, which stores the
 * arguments bundle that onCreateDialog reads back. It skips showing when a fragment with the same
 * tag already exists. Button clicks go to GdprRationaleDialogListener with an ActivityHost, so
 * permission requests and decline callbacks target the hosting activity.
 */
package com.vk.permission

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper

class GdprRationaleDialogFragment : DialogFragment(), GdprDialog {
    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancellation is turned off on both the fragment and the dialog, so only a button closes
        // it.
        setCancelable(false)

        val args = GdprRationaleDialogFragmentArgs.fromBundle(requireNotNull(arguments) { "No arguments." })

        val activity = activity
        val host = ActivityHost(activity, args.themeId)
        val context = args.themeId?.let { ContextThemeWrapper(activity, it) } ?: activity
        val listener = GdprRationaleDialogListener(host, args, ::dismiss)

        return AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(args.rationaleMsg)
            .setPositiveButton(args.positiveButtonText, listener)
            .setNegativeButton(args.negativeButtonText, listener)
            .create()
    }

    @Suppress("DEPRECATION")
    override fun onSaveInstanceState(outState: Bundle) {
        // Marks this instance as saved; showAllowingStateLoss then declines to show it.
        instanceStateSaved = true
        super.onSaveInstanceState(outState)
    }

    override fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // FragmentManager.isStateSaved exists only from API 26; showing after a state save would
        // fail the commit, so the call is skipped.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            if (manager.isStateSaved) {
                return
            }
        }
        if (instanceStateSaved) {
            return
        }
        show(manager, tag)
    }

    private var instanceStateSaved = false

    companion object {
        fun newInstance(args: GdprRationaleDialogFragmentArgs): GdprRationaleDialogFragment {
            return GdprRationaleDialogFragment().apply {
                arguments = args.toBundle()
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            args: GdprRationaleDialogFragmentArgs,
        ): GdprRationaleDialogFragment? {
            val tag = "com.vk.permission.GdprRationaleDialogFragment"
            // Returns null instead of stacking a second dialog when one is already attached under
            // this tag.
            return if (fragmentManager.findFragmentByTag(tag) is GdprRationaleDialogFragment) {
                null
            } else {
                newInstance(args).also { it.showAllowingStateLoss(fragmentManager, tag) }
            }
        }
    }
}
