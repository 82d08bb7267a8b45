/*
 * Answers a web app's GET_PHONE_NUMBER request. execute stores the request id, then fetches the
 * number at once when the phone permission is already held, or else shows a consent bottom sheet
 * whose allow, deny and cancel listeners call back into this command. The stored requestId is
 * shared with sendPhoneNumberRequest, so execute must run before any listener reaches it. Results
 * and errors go back through the bridge as success or failure events.
 */
package com.vk.superapp.browser.internal.commands

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler
import org.json.JSONObject

@SuppressLint("CheckResult")
internal class VkUiGetPhoneNumberCommand(val fragment: Fragment) : VkUiBaseCommand() {

    /**
     * Set by each execute call and read later by sendPhoneNumberRequest, possibly only after the
     * user answers the sheet.
     */
    private var requestId: Long = 0

    override fun execute(data: String?) {
        // A missing data value becomes 0. A non-numeric string sends a failure event to the
        // bridge and stops here.
        requestId = try {
            data?.toLong() ?: 0
        } catch (e: NumberFormatException) {
            bridge?.sendEventFailed(JsApiMethodType.GET_PHONE_NUMBER, e)
            return
        }

        // With no activity attached to the fragment nothing is sent, so the web app gets no reply.
        fragment.activity?.let { activity ->
            if (permissionsHandler?.hasPermission(VkUiPermissionsHandler.Permissions.PHONE) == true) {
                sendPhoneNumberRequest()
            } else {
                // When this check does not return true, no sheet is shown and no event is sent
                // from here.
                if (bridge?.checkForBackgroundWork(JsApiMethodType.GET_PHONE_NUMBER) == true) {
                    superappUiRouter.showBottomSheet(
                        WebAppBottomSheetData.Builder()
                            .setIcon(R.drawable.vk_icon_phone_outline_56)
                            .setTitle(activity.getString(R.string.vk_apps_permissions_phone_title))
                            .setMessage(activity.getString(R.string.vk_apps_permissions_phone_subtitle))
                            .setPositiveButton(
                                activity.getString(R.string.vk_apps_access_allow),
                                PhoneAllowListener(this)
                            )
                            .setNegativeButton(
                                activity.getString(
                                    R.string.vk_apps_access_disallow
                                ),
                                PhoneDenyListener(this)
                            )
                            .setOnCancelListener(PhoneCancelListener(this))
                            .build()
                    )
                    // Logged only when the sheet is actually shown.
                    analytics?.addSettingsBoxEvent("get_phone_number", "show")
                }
            }
        }
    }

    /**
     * Called directly when the permission is held, or from PhoneAllowListener after the grant; the
     * reply carries the sign and phone_number fields taken from the account API result.
     */
    internal fun sendPhoneNumberRequest() {
        disposables?.add(
            superappApi.account.sendAccountGetPhoneNumber(requestId)
                .subscribe(
                    {
                        bridge?.sendEventSuccess(
                            JsApiMethodType.GET_PHONE_NUMBER, JSONObject().apply {
                                put("sign", it.sign)
                                put("phone_number", it.data)
                            })
                    },
                    { e -> bridge?.sendEventFailed(JsApiMethodType.GET_PHONE_NUMBER, e) }
                )
        )
    }
}
