/*
 * Lets an activity or fragment learn that the rationale dialog was declined.
 */
package com.vk.permission

interface GdprRationaleDialogCallbacks {
    fun onGdprRationaleDialogDismiss(requestCode: Int, permissions: Array<String>)
}
