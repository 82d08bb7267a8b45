// Stand-in for VK's SDK (not served): the activity that hosts the auth screens opened by intent.
package com.vk.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vk.auth.restore.RestoreReason
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.verification.checkaccess.VkCheckAccessRequiredData

/**
 * Opens the auth screen that its intent asks for; the stand-in account needs none of them (no
 * access check, passport or restore), so the activity closes at once.
 */
open class DefaultAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    /** The same activity shown as a bottom sheet. */
    class BottomSheetActivity : DefaultAuthActivity()

    companion object {
        private const val KEY_VALIDATE_ACCESS = "validate_access_data"
        private const val KEY_PASSPORT = "passport_data"
        private const val KEY_RESTORE_REASON = "restore_reason"
        private const val KEY_CLOSE_ON_EMPTY_BACKSTACK = "close_on_empty_backstack"

        fun Intent.addValidateAccess(data: VkCheckAccessRequiredData): Intent = putExtra(KEY_VALIDATE_ACCESS, data)

        fun Intent.addPassportData(info: VkPassportRouterInfo): Intent = putExtra(KEY_PASSPORT, info)

        fun Intent.addRestoreReason(reason: RestoreReason): Intent = putExtra(KEY_RESTORE_REASON, reason.login)

        fun Intent.closeActivityOnEmptyBackstack(): Intent = putExtra(KEY_CLOSE_ON_EMPTY_BACKSTACK, true)
    }
}
