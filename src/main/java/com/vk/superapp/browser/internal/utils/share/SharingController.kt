/*
 * Reports the outcome of share flows back to the web app as success or failure events for the
 * SHARE method. shareLink only opens the share screen through the router. shareVkApp also
 * registers story and news feed notification callbacks and an RxBus subscription for system
 * sharing events, and hasSharingReceivers tracks that they are registered. Whichever notification
 * callback fires first sends its event and tears down all of these receivers, and onDestroy does
 * the same teardown. handleShareResult turns an activity result into an items array, and
 * calledFromNativeApp, set by the latest share call, decides whether a non-OK result is reported.
 */
package com.vk.superapp.browser.internal.utils.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.vk.rx.RxBus
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.dto.EventWallPost
import com.vk.superapp.bridges.dto.WebTarget
import com.vk.superapp.bridges.superappNotification
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.navigation.data.AppShareType
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONArray
import org.json.JSONObject

internal class SharingController(private val browser: VkBrowser, private val sharingCompleteCallback: ((AppShareType) -> Unit)? = null) {

    /**
     * Both callbacks use lazy, so each is one fixed instance that registration and unregistration
     * receive alike, and each lambda can refer to the other callback.
     */
    private val storyNotificationCallback: (Int, Int, String?) -> Unit by lazy { { _: Int, _: Int, storyShareId: String? ->
        val data = JSONObject()
        data.put("type", AppShareType.STORY.value)
        // If storyShareId is null, JSONObject.put removes the key, so the event then carries only
        // the type.
        data.put("story_id", storyShareId)
        browser.sendSuccessEvent(JsApiMethodType.SHARE, data)

        sharingTimer?.dispose()
        // Teardown runs only while registered, so a late second notification or one after
        // onDestroy does not unregister twice.
        if (hasSharingReceivers) {
            superappNotification?.unregisterStoryNotification(storyNotificationCallback)
            superappNotification?.unregisterNewsFeedNotification(newsFeedNotificationCallback)
            eventSubscription?.dispose()
            hasSharingReceivers = false
        }
    } }

    private val newsFeedNotificationCallback: (Int, Int, EventWallPost) -> Unit by lazy { { _: Int, _: Int, shareId: EventWallPost ->
        val data = JSONObject()
        data.put("type", AppShareType.POST.value)
        // For example, ownerId -5 and postId 12 give the id "-5_12".
        data.put("post_id", "${shareId.ownerId}_${shareId.postId}")
        browser.sendSuccessEvent(JsApiMethodType.SHARE, data)

        sharingTimer?.dispose()
        if (hasSharingReceivers) {
            superappNotification?.unregisterStoryNotification(storyNotificationCallback)
            superappNotification?.unregisterNewsFeedNotification(newsFeedNotificationCallback)
            eventSubscription?.dispose()
            hasSharingReceivers = false
        }
    } }

    /**
     * True from registerSharingReceivers until the first teardown.
     */
    private var hasSharingReceivers = false

    private var sharingTimer: Disposable? = null

    private var eventSubscription: Disposable? = null

    /**
     * Holds the flag from the most recent shareLink or shareVkApp call, and handleShareResult
     * reads it.
     */
    private var calledFromNativeApp = false

    /**
     * Adds {"type": value} and fires the completion callback only when the intent has that type's
     * key set to true, so a null intent or a false flag adds nothing.
     */
    private fun JSONArray.addIfRequested(data: Intent?, type: AppShareType) {
        if (data?.hasExtra(type.value) == true && data.getBooleanExtra(type.value, false)) {
            val obj = JSONObject()
            obj.put("type", type.value)
            sharingCompleteCallback?.invoke(type)
            put(obj)
        }
    }

    @SuppressLint("CheckResult")
    fun handleShareResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val response = JSONArray()

            // MESSAGE is built inline rather than with addIfRequested because it also lists the
            // recipients.
            if (data?.hasExtra(AppShareType.MESSAGE.value) == true && data.getBooleanExtra(AppShareType.MESSAGE.value, false)) {
                val obj = JSONObject()
                obj.put("type", AppShareType.MESSAGE.value)
                sharingCompleteCallback?.invoke(AppShareType.MESSAGE)
                val users = JSONArray().apply {
                    data?.getParcelableArrayListExtra<WebTarget>(EXTRA_TARGETS)?.forEach { target ->
                        if (target.firstName.isNotEmpty() && target.lastName.isNotEmpty()) {
                            val userData = JSONObject()
                            userData.put("id", target.id)
                            userData.put("first_name", target.firstName)
                            userData.put("last_name", target.lastName)
                            userData.put("photo", target.photoUrl)
                            userData.put("sex", target.sex)
                            put(userData)
                        }
                    }
                }
                // If no target qualified, the users key is omitted and the item carries only its
                // type.
                if (users.length() > 0) {
                    obj.put("users", users)
                }
                response.put(obj)
            }

            response.addIfRequested(data, AppShareType.QR)
            response.addIfRequested(data, AppShareType.OTHER)
            response.addIfRequested(data, AppShareType.COPY_LINK)
            response.addIfRequested(data, AppShareType.STORY)
            response.addIfRequested(data, AppShareType.POST)
            response.addIfRequested(data, AppShareType.CREATE_CHAT)
            response.addIfRequested(data, AppShareType.WALL)

            // If no flag was set, an OK result sends no event at all.
            if (response.length() > 0) {
                val resJson = JSONObject().put("items", response)
                browser.sendSuccessEvent(JsApiMethodType.SHARE, resJson)
            }
        } else if (!calledFromNativeApp) {
            browser.sendFailureEvent(JsApiMethodType.SHARE, VkAppsErrors.Client.USER_DENIED)
        }
    }

    /**
     * Calling this with nothing registered only disposes the timer.
     */
    fun onDestroy() {
        if (hasSharingReceivers) {
            superappNotification?.unregisterStoryNotification(storyNotificationCallback)
            superappNotification?.unregisterNewsFeedNotification(newsFeedNotificationCallback)
            eventSubscription?.dispose()
            hasSharingReceivers = false
        }
        sharingTimer?.dispose()
    }

    fun shareLink(app: WebApiApplication?, url: String, requestCode: Int, calledFromNativeApp: Boolean) {
        this.calledFromNativeApp = calledFromNativeApp

        superappUiRouter.shareLinkWithResult(app, url, requestCode)
    }

    fun shareVkApp(app: WebApiApplication, url: String, requestCode: Int, calledFromNativeApp: Boolean) {
        this.calledFromNativeApp = calledFromNativeApp

        // Receivers are registered before the router opens the share screen, so a completion that
        // arrives during the flow is caught.
        registerSharingReceivers()
        superappUiRouter.shareVkApp(app, url, requestCode)
    }

    private fun registerSharingReceivers() {
        // Disposing the previous subscription keeps a single RxBus listener active across repeated
        // shareVkApp calls.
        eventSubscription?.dispose()
        hasSharingReceivers = true
        // notification ids for story and news feed sharing
        superappNotification?.registerStoryNotification(113, storyNotificationCallback)
        superappNotification?.registerNewsFeedNotification(107, newsFeedNotificationCallback)

        // The handler disposes its own subscription on the first event, so only one Sent or Fail
        // is reported for each registration, while the notification callbacks stay registered
        // until one of them fires or onDestroy runs.
        eventSubscription = RxBus.instance.events.ofType(SystemSharingRxEvent::class.java).subscribe { event ->
            eventSubscription?.dispose()
            when (event) {
                is SystemSharingRxEvent.SharingIntentSent -> {
                    val obj = JSONObject()
                    obj.put("type", AppShareType.OTHER.value)
                    sharingCompleteCallback?.invoke(AppShareType.OTHER)
                    browser.sendSuccessEvent(JsApiMethodType.SHARE, obj)
                }
                is SystemSharingRxEvent.SharingIntentFail -> {
                    browser.sendFailureEvent(JsApiMethodType.SHARE, VkAppsErrors.Client.UNKNOWN_ERROR)
                }
            }
        }
    }

    companion object {
        const val ITEMS_KEY = "items"
        const val EXTRA_TARGETS = "targets"
    }
}
