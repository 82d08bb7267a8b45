// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.ui.scopes): called members only.
package com.vk.superapp.browser.internal.ui.scopes

import android.app.AlertDialog
import android.content.Context
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.data.GroupScopeType
import com.vk.superapp.browser.internal.data.ScopeType
import com.vk.superapp.browser.internal.data.UserScopeType
import com.vk.superapp.browser.ui.router.VkWebAppPermissionCallback

/** Asks the user to give a mini app the scopes it wants. */
class ScopesController(private val context: Context, private val app: WebApiApplication, val scopeType: ScopeType) {

    fun showEditScopesSummary(context: Context, scopes: List<String>, callback: VkWebAppPermissionCallback) {
        val title = when (val type = scopeType) {
            is UserScopeType -> type.appTitle
            is GroupScopeType -> type.groupNameForTitle
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(scopes.toTypedArray(), null)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onPermissionsGranted(scopes) }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                callback.onPermissionsError(SecurityException("${app.title}: scopes denied"))
            }
            .show()
    }
}
