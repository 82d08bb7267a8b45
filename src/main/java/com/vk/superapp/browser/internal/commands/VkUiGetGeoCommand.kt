/*
 * Answers a web app's geodata request over the bridge. execute chooses how permission is checked,
 * showGeoBottomSheet asks the user for the app-level GEO grant when it is missing, and
 * requestLocation fetches a fix and reports it. Every outcome is sent back as a GET_GEODATA event,
 * either a failure error or a success payload built by sendUnavailable or createGeoDataJson. The
 * fromVkPay field is set at the start of each execute and read by both payload builders, so it
 * fixes the format of the available flag for that request.
 */
package com.vk.superapp.browser.internal.commands

import android.location.Location
import androidx.fragment.app.Fragment
import com.vk.permission.PermissionHelper
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.bridges.superappLocationBridge
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class VkUiGetGeoCommand(
    private val fragment: Fragment,
    val appId: Long,
    private val appName: String
) : VkUiBaseCommand() {

    /**
     * Makes both payload builders write the available flag as 1/0 instead of true/false. It keeps
     * its value until the next execute call.
     */
    private var fromVkPay: Boolean = false

    override fun execute(data: String?) {
        fromVkPay = data == "from_vk_pay"
        // The literal "from_vk_pay" is not JSON, so it is excluded before parsing. For it and for
        // null data, waitForResult stays false.
        val waitForResult = data?.takeIf { !fromVkPay }?.let {
            JSONObject(data).optBoolean("wait_for_result", false)
        } ?: false
        // The VK Pay path never prompts the user. It proceeds only when location permissions are
        // already granted, and it skips the location-services check.
        if (fromVkPay) {
            val isAllowed = fragment.activity?.let {
                PermissionHelper.allPermissionGranted(it, PermissionHelper.requiredLocationPermissions)
            } ?: false
            if (isAllowed) {
                requestLocation(waitForResult)
            } else {
                sendUnavailable()
            }
        } else {
            val activity = fragment.activity
            if (activity == null) {
                bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.UNKNOWN_ERROR)
            } else if (superappLocationBridge.isLocationEnabled(activity).not()) {
                sendUnavailable()
            } else {
                // This is captured before the request, so it is true only when permissions were
                // already granted. In that case showGeoBottomSheet runs the background-work check,
                // which is skipped right after the user has granted permissions in the system
                // dialog.
                val result = PermissionHelper.allPermissionGranted(activity, PermissionHelper.requiredLocationPermissions)
                PermissionHelper.checkAndRequestPermissionsWithCallback(
                    activity = activity,
                    permissions = PermissionHelper.requiredLocationPermissions,
                    requestPermissions = PermissionHelper.locationPermissions,
                    messageIds = activity.resources.getString(R.string.vk_apps_location_permission, appName),
                    callback = { showGeoBottomSheet(result, waitForResult) },
                    onDeniedCallback = { sendUnavailable() }
                )
            }
        }
    }

    private fun showGeoBottomSheet(checkBackground: Boolean, waitForResult: Boolean) {
        val activity = fragment.activity
        // The permission callback can arrive after the activity is finishing or destroyed, so the
        // activity is checked again here.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.UNKNOWN_ERROR)
            return
        }
        if (permissionsHandler?.hasPermission(VkUiPermissionsHandler.Permissions.GEO) == true) {
            requestLocation(waitForResult)
        } else {
            // When the bridge check does not pass, this returns without sending any event.
            if (checkBackground && bridge?.checkForBackgroundWork(JsApiMethodType.GET_GEODATA) != true) return
            superappUiRouter.openConfirmationScreen(
                SuperappUiRouterBridge.ClientPermission.Location,
                object : WebAppBottomSheetData.OnClickListener {
                    override fun onCancel() {
                        bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.USER_DENIED)
                        analytics?.addSettingsBoxEvent("get_geodata", "deny")
                    }

                    override fun onNegative() {
                        bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.USER_DENIED)
                        analytics?.addSettingsBoxEvent("get_geodata", "deny")
                    }

                    override fun onPositive() {
                        // Location is requested only after the grant completes. If
                        // permissionsHandler is null, nothing is sent and no "allow" event is
                        // logged.
                        permissionsHandler?.addPermission(VkUiPermissionsHandler.Permissions.GEO)?.let {
                            disposables?.add(
                                it.subscribe(
                                    { requestLocation(waitForResult) },
                                    { e ->
                                        bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, e)
                                    }
                                )
                            )
                            analytics?.addSettingsBoxEvent("get_geodata", "allow")
                        }
                    }
                }
            )
            analytics?.addSettingsBoxEvent("get_geodata", "show")
        }
    }

    private fun requestLocation(waitForResult: Boolean) {
        val activity = fragment.activity
        // When waitForResult is true, the high-accuracy call is used. Otherwise the fast variant
        // is used and gets 3_000 as its extra argument.
        val locationObservable = if (waitForResult) {
            superappLocationBridge.getCurrentLocationHighAccuracy(activity!!)
        } else {
            superappLocationBridge.getCurrentLocationHighAccuracyFast(activity!!, 3_000)
        }
        // toInt truncates toward zero, so any fix whose latitude and longitude both lie strictly
        // between -1 and 1 (for example 0.7 and -0.3) is also reported as unavailable. Any
        // subscription error is reported as unavailable too.
        disposables?.add(
            locationObservable
                .subscribe(
                    {
                        // Coordinates (0, 0) are treated as no location
                        if (it.latitude.toInt() == 0 && it.longitude.toInt() == 0) {
                            sendUnavailable()
                        } else {
                            bridge?.sendEventSuccess(JsApiMethodType.GET_GEODATA, createGeoDataJson(it))
                        }
                    },
                    { sendUnavailable() }
                )
        )
    }

    /**
     * This is sent as a success event, not a failure, so the web app sees available false (or 0
     * for VK Pay) instead of an error code.
     */
    private fun sendUnavailable() {
        val response = JSONObject()
        if (fromVkPay) {
            response.put("available", 0)
        } else {
            response.put("available", false)
        }
        bridge?.sendEventSuccess(JsApiMethodType.GET_GEODATA, response)
    }

    /**
     * Builds the success payload with lat, long and accuracy copied from the Location, plus the
     * available flag in the format chosen by fromVkPay.
     */
    private fun createGeoDataJson(location: Location): JSONObject {
        val response = JSONObject()
        if (fromVkPay) {
            response.put("available", 1)
        } else {
            response.put("available", true)
        }
        response.put("lat", location.latitude)
        response.put("long", location.longitude)
        response.put("accuracy", location.accuracy)
        return response
    }
}
