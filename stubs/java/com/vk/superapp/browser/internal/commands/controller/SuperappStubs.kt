// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.commands.controller): called members only.
package com.vk.superapp.browser.internal.commands.controller

import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.commands.VkUiBaseCommand
import io.reactivex.rxjava3.core.Observable

/** The commands a mini app's bridge can run. */
enum class VkUiCommand { GEO, PHONE, EMAIL, JOIN_GROUP, STORAGE_GET, STORAGE_GET_KEYS, STORAGE_SET, UPDATE_FOLLOWERS_MODE, COMMUNITY_WIDGET_PREVIEW_BOX }

/** Holds the commands of one mini app and its device permissions. */
class VkUiCommandsController internal constructor(private val appId: Long, private val commands: Map<VkUiCommand, VkUiBaseCommand>) {

    var appPermissions: Observable<AppPermissions>? = null
        private set

    internal fun getCmd(command: VkUiCommand): VkUiBaseCommand? = commands[command]

    /** After VK Connect the permissions are asked again. */
    fun onVkConnectPermissionsGranted() {
        appPermissions = getPermissionsIfNeeded(appId).cache()
    }

    companion object {
        fun getPermissionsIfNeeded(appId: Long): Observable<AppPermissions> =
            superappApi.permission.sendAppsGetDevicePermissionsRequest(appId)
    }
}
