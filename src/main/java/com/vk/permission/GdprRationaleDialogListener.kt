/*
 * Handles both rationale dialog buttons. Positive asks the easypermissions PermissionHelper to
 * request the permissions directly from the host activity or fragment. Any other button notifies
 * the host if it implements GdprRationaleDialogCallbacks, then dismisses the dialog.
 */
package com.vk.permission

import android.content.DialogInterface
import pub.devrel.easypermissions.helper.PermissionHelper

internal class GdprRationaleDialogListener(
    val host: PermissionHost,
    val args: GdprRationaleDialogFragmentArgs,
    val dismiss: () -> Unit,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val requestCode = args.requestCode
        val permissions = args.permissions

        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A PermissionHost that is neither ActivityHost nor FragmentHost makes no request.
            when (host) {
                is ActivityHost -> PermissionHelper.newInstance(host.activity).directRequestPermissions(requestCode, *permissions)
                is FragmentHost -> PermissionHelper.newInstance(host.fragment).directRequestPermissions(requestCode, *permissions)
            }
        } else {
            // At most one of these is non-null, chosen by the host's concrete type.
            val activity = (host as? ActivityHost)?.activity
            val fragment = (host as? FragmentHost)?.fragment
            if (activity is GdprRationaleDialogCallbacks) {
                activity.onGdprRationaleDialogDismiss(requestCode, permissions)
            } else if (fragment is GdprRationaleDialogCallbacks) {
                fragment.onGdprRationaleDialogDismiss(requestCode, permissions)
            }
            dismiss()
        }
    }
}
