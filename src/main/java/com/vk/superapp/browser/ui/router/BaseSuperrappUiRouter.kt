/*
 * Opens superapp screens through the router's current fragment or a given context. The ban screen
 * starts as an activity for result, and account verification shows as a dialog on the fragment's
 * parent manager. The about page and the debug logs start activities directly. Methods that need
 * the fragment or its context do nothing when it is missing.
 */
package com.vk.superapp.browser.ui.router

import android.content.Context
import android.content.Intent

import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.api.models.BanInfo
import com.vk.core.extensions.toActivitySafe
import com.vk.superapp.logs.SuperappDebugLogsActivity
import com.vk.superapp.verification.account.VkVerificationAccountFragment

/**
 * The suppression covers the deprecated startActivityForResult and setTargetFragment calls below.
 */
@Suppress("deprecation")
public open class BaseSuperrappUiRouter : BaseBrowserSuperrappUiRouter() {

    override fun openBannedScreen(banInfo: BanInfo) {
        val fragment = getFragment() ?: return
        val context = fragment.context ?: return
        val intent = VkBrowserActivity.createIntent(
            context,
            VkAuthBrowserFragment::class.java,
            VkAuthBrowserFragment.createArgsForBanedUser(banInfo)
        )
        // The result goes to the host activity, not to the fragment. If toActivitySafe yields
        // null, nothing is started.
        context.toActivitySafe()?.startActivityForResult(intent, 140)
    }

    override fun openVerificationAccount(context: Context, service: String) {
        val fragment = getFragment()?.parentFragmentManager ?: return
        VkVerificationAccountFragment.create(true, service)
            .apply {
                // The target fragment lets the dialog send its result back to the current fragment
                // under this request code.
                setTargetFragment(getFragment(), 124)
            }.also { dialog ->
                dialog.show(fragment, "vkVerificationAccount")
            }
    }

    override fun openAboutAppRedesign(context: Context, appId: Int, url: String) {
        VkBrowserActivity.startWithVkUi(context, url)
    }

    override fun openDebugLogs(context: Context) {
        // The new-task flag lets this start from a context that is not an activity, such as the
        // application.
        context.startActivity(
            Intent(context, SuperappDebugLogsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
