/*
 * Sends a permission request to one of two ScopesControllers. With no group id it uses the user
 * controller; with a group id it first loads the group, then uses the group controller. Each
 * controller is created on first use and reused for later requests.
 */
package com.vk.superapp.browser.internal.ui.scopes

import android.content.Context
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.data.GroupScopeType
import com.vk.superapp.browser.internal.data.UserScopeType
import com.vk.superapp.browser.ui.router.VkWebAppPermissionCallback

class ScopesHolder(val context: Context) {

    /**
     * Keeps the app and title from the request that created it, because later requests reuse this
     * controller.
     */
    private var userController: ScopesController? = null
    private var groupController: ScopesController? = null

    fun requestScopes(
        scopesList: List<String>,
        groupId: Long?,
        app: WebApiApplication,
        callback: VkWebAppPermissionCallback
    ) {
        // A null group id means the scopes are requested for the user, not for a group.
        if (groupId == null) {
            if (userController == null) {
                userController = ScopesController(context, app, UserScopeType(app.title))
            }
            userController?.showEditScopesSummary(context, scopesList, callback)
        } else {
            showGroupScopes(scopesList, app, groupId, callback)
        }
    }

    private fun showGroupScopes(
        scopes: List<String>,
        app: WebApiApplication,
        groupId: Long,
        callback: VkWebAppPermissionCallback
    ) {
        // The group is loaded asynchronously, so the summary appears only after the response
        // arrives; a load error goes straight to the callback.
        superappApi.group.sendGroupsGetById(groupId)
            .subscribe(
                { group ->
                    if (groupController == null) {
                        groupController = ScopesController(context, app, GroupScopeType(group.name))
                    } else {
                        (groupController?.scopeType as GroupScopeType).groupNameForTitle = group.name
                    }
                    groupController?.showEditScopesSummary(context, scopes, callback)
                }, callback::onPermissionsError
            )
    }
}
