/*
 * Handles the sheet's deny button by sending a USER_DENIED failure for GET_PHONE_NUMBER and
 * logging a "deny" event; dismissing the sheet has the same effect.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class PhoneDenyListener(private val command: VkUiGetPhoneNumberCommand) :
    WebAppBottomSheetData.OnButtonClickedListener {

    override fun onClicked() {
        command.bridge?.sendEventFailed(JsApiMethodType.GET_PHONE_NUMBER, VkAppsErrors.Client.USER_DENIED)
        command.analytics?.addSettingsBoxEvent("get_phone_number", "deny")
    }
}
