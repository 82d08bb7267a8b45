// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.subapp): called members only.
package com.vk.auth.ui.subapp

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.vk.auth.passport.VkPassportContract
import com.vk.core.util.Dismissable
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.api.dto.auth.VkAuthSubAppInfo

/** Shows what a sub app asks for: the requested permissions and the sub app's own scopes. */
internal class VKSubAppConsentDelegate(
    private val activity: FragmentActivity,
    private val permissions: List<VkAuthAppScope>,
    private val scopes: List<VkAuthAppScope>,
    private val subAppInfo: VkAuthSubAppInfo,
) {
    fun showConsent(data: VkPassportContract.ProfileProviderData?) {
        val lines = (permissions + scopes).distinctBy { it.name }.map { it.title }
        AlertDialog.Builder(activity)
            .setTitle(subAppInfo.title)
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

/**
 * Asks whether to sign in to the sub app with the passport's account: OK signs in with its data,
 * cancelling fails. The stand-in's dialog has no link to the consent, so onConsent is not called.
 */
internal class VkSubAppMigrationDelegate(
    private val activity: FragmentActivity,
    private val data: VkPassportContract.ProfileProviderData?,
    private val subAppInfo: VkAuthSubAppInfo,
) {
    fun showAuthSubAppDialog(
        onAuth: (VkPassportContract.ProfileProviderData?) -> Unit,
        onError: (Throwable) -> Unit,
        onConsent: () -> Unit,
    ): Dismissable {
        val name = data?.profileData?.fullName
        val dialog = AlertDialog.Builder(activity)
            .setTitle(subAppInfo.title)
            .setMessage(name)
            .setPositiveButton(android.R.string.ok) { _, _ -> onAuth(data) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onError(IllegalStateException("Sign-in to the sub app was cancelled")) }
            .setCancelable(false)
            .show()
        return object : Dismissable {
            override fun dismiss() = dialog.dismiss()
        }
    }
}
