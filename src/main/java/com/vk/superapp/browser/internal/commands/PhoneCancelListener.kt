/*
 * Reports a USER_DENIED failure for GET_PHONE_NUMBER when the phone bottom sheet is dismissed, and
 * logs it as a "deny" in analytics, just as the deny button does.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class PhoneCancelListener(private val command: VkUiGetPhoneNumberCommand) :
    WebAppBottomSheetData.OnCancelListener {

    override fun onCancel() {
        command.bridge?.sendEventFailed(JsApiMethodType.GET_PHONE_NUMBER, VkAppsErrors.Client.USER_DENIED)
        command.analytics?.addSettingsBoxEvent("get_phone_number", "deny")
    }
}
