/*
 * Turns check-access, passport and restore requests into explicit Intents and starts them from the
 * held context. The check-access screen opens in the bottom-sheet activity, with its four
 * arguments packed into one VkCheckAccessRequiredData. Passport and restore open in the activity
 * class that AuthLibBridge supplies, flagged to close when its backstack empties. Each method
 * builds and launches its Intent at once and keeps nothing between calls.
 */
package com.vk.auth.verification.checkaccess.router

import android.content.Context
import android.content.Intent
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.restore.RestoreReason
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.verification.checkaccess.VkCheckAccessRequiredData

open class VkCheckAccessBottomSheetRouter(protected val context: Context) : VkCheckAccessContract.Router {

    override fun openCheckAccessScreen(
        satToken: String?,
        isFullscreen: Boolean,
        phoneMask: String?,
        requestAccessFactor: Boolean
    ) {
        val requiredData = VkCheckAccessRequiredData(
            satToken,
            isFullscreen,
            phoneMask,
            requestAccessFactor
        )
        // with(DefaultAuthActivity) puts the companion's Intent helpers, such as
        // addValidateAccess, in scope for the chained calls.
        val intent = with(DefaultAuthActivity) {
            Intent(context, DefaultAuthActivity.BottomSheetActivity::class.java)
                .addValidateAccess(requiredData)
        }
        context.startActivity(intent)
    }

    override fun openPassportScreen(vkPassportRouterInfo: VkPassportRouterInfo) {
        val intent = with(DefaultAuthActivity) {
            Intent(context, AuthLibBridge.authActivityClass)
                .addPassportData(vkPassportRouterInfo)
                .closeActivityOnEmptyBackstack()
        }
        context.startActivity(intent)
    }

    override fun openRestoreScreen(restoreReason: RestoreReason) {
        val intent = with(DefaultAuthActivity) {
            Intent(context, AuthLibBridge.authActivityClass)
                .addRestoreReason(restoreReason)
                .closeActivityOnEmptyBackstack()
        }
        context.startActivity(intent)
    }

}
