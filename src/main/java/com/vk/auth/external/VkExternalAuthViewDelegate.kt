/*
 * Implements the external-auth view on top of a FragmentActivity: it creates the common API error
 * delegate, opens the fast-login bottom sheet, shows toasts and wraps singles with a progress
 * indicator, all using one themed context.
 */
package com.vk.auth.external

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.bridges.superappUiRouter
import com.vk.core.extensions.wrapProgress
import com.vk.superapp.utils.styledSak
import io.reactivex.rxjava3.core.Single

class VkExternalAuthViewDelegate(private val activity: FragmentActivity) : VkExternalAuthContract.View {
    /**
     * Styled once at construction, and every delegate, toast and progress indicator below uses
     * this context rather than the raw activity.
     */
    private val context: Context = activity.styledSak()

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate  = DefaultCommonApiErrorViewDelegate(context)

    override fun showFastLoginDialog(user: SilentAuthInfo?) {
        // A null user opens the sheet with an empty user list, and the "FastLogin" tag names the
        // fragment in the manager.
        VkFastLoginBottomSheetFragment
            .Builder()
            .provideUsers(user?.let { listOf(it) } ?: emptyList())
            .show(activity.supportFragmentManager, "FastLogin")
    }
    override fun showErrorToast(error: String) {
        superappUiRouter.showToast(context, error)
    }

    override fun <T : Any> wrapProgress(single: Single<T>): Single<T> = single.wrapProgress(context)
}
