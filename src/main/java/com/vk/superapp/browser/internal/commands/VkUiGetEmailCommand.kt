/*
 * Answers the get-email bridge call with the account's email and its sign. If the email permission
 * is already held, execute fetches at once. Otherwise it opens a confirmation screen: declining
 * reports a user-denied failure, and accepting grants the permission and then fetches. fetchEmail
 * passes the account request to subscribeEmail, which sends the result or the error back through
 * the bridge. Both steps need the inherited disposables to be non-null.
 */
package com.vk.superapp.browser.internal.commands

import androidx.fragment.app.Fragment
import com.vk.superapp.api.dto.account.AccountSignedResponse
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

internal class VkUiGetEmailCommand(val fragment: Fragment) : VkUiBaseCommand() {

    /**
     * Set by each execute call and read later by fetchEmail, so a fetch uses the id from the
     * latest call.
     */
    private var accountId: Long = 0

    override fun execute(data: String?) {
        // A null payload gives 0, and a non-numeric payload makes toLong throw
        // NumberFormatException.
        accountId = data?.toLong() ?: 0L

        if (permissionsHandler?.hasPermission(VkUiPermissionsHandler.Permissions.EMAIL) == true) {
            fetchEmail()
        } else {
            // The screen opens only when checkForBackgroundWork returns true; otherwise this call
            // sends nothing back.
            if (bridge?.checkForBackgroundWork(JsApiMethodType.GET_EMAIL) == true) {
                val email = SuperappUiRouterBridge.ClientPermission.Email

                superappUiRouter.openConfirmationScreen(
                    email,
                    object : WebAppBottomSheetData.OnClickListener {
                        // Dismissing the screen is handled the same way as declining.
                        override fun onCancel() {
                            bridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, VkAppsErrors.Client.USER_DENIED)
                            analytics?.addSettingsBoxEvent("get_email", "deny")
                        }

                        override fun onNegative() {
                            bridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, VkAppsErrors.Client.USER_DENIED)
                            analytics?.addSettingsBoxEvent("get_email", "deny")
                        }

                        override fun onPositive() {
                            // The fetch waits until the addPermission observable succeeds, and its
                            // error is forwarded instead. With a null handler or a null
                            // observable, nothing is sent and allow is not logged.
                            permissionsHandler?.let {
                                it.addPermission(VkUiPermissionsHandler.Permissions.EMAIL)?.let { observable ->
                                    disposables?.add(
                                        observable.subscribe({
                                            fetchEmail()
                                        }, {
                                            bridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, it)
                                        })
                                    )
                                    analytics?.addSettingsBoxEvent("get_email", "allow")
                                }
                            }
                        }
                    }
                )
                // Logged after openConfirmationScreen returns, before the user has chosen.
                analytics?.addSettingsBoxEvent("get_email", "show")
            }
        }
    }

    /**
     * With null disposables, no request is made and the bridge gets no answer.
     */
    private fun fetchEmail() {
        disposables?.let {
            subscribeEmail(
                superappApi.account.sendAccountGetEmail(accountId),
                it
            )
        }
    }

    private fun subscribeEmail(requests: Observable<AccountSignedResponse>, disposables: CompositeDisposable) {
        disposables.add(requests.subscribe({
            // The response's data field is sent under the email key, together with its sign.
            bridge?.sendEventSuccess(JsApiMethodType.GET_EMAIL, JSONObject().apply {
                put("sign", it.sign)
                put("email", it.data)
            })
        }, {
            bridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, it)
        }))
    }
}
