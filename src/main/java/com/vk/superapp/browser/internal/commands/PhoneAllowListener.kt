/*
 * Handles the sheet's allow button: it grants the phone permission, then lets the command fetch
 * and send the number.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler

internal class PhoneAllowListener(private val command: VkUiGetPhoneNumberCommand) :
    WebAppBottomSheetData.OnButtonClickedListener {

    override fun onClicked() {
        // If the permissions handler is missing or the grant yields null, nothing happens here,
        // not even the analytics event.
        command.permissionsHandler?.addPermission(VkUiPermissionsHandler.Permissions.PHONE)?.let {
            command.disposables?.add(
                it.subscribe(
                    { command.sendPhoneNumberRequest() },
                    { e -> command.bridge?.sendEventFailed(JsApiMethodType.GET_PHONE_NUMBER, e) }
                )
            )
            command.analytics?.addSettingsBoxEvent("get_phone_number", "allow")
        }
    }
}
