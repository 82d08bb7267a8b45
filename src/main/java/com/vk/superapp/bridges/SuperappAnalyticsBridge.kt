/*
 * Defines the analytics interface used by the superapp. Initialization, parameter updates,
 * exception logging, login and registration, generic events and mini-app lifecycle tracking must
 * be implemented. Menu, dialog, notification-popup and VkRun tracking have empty default bodies.
 * The nested enums and data classes are the values passed to those calls, and Params holds Bundle
 * key names along with a helper that stores a UserId.
 */
package com.vk.superapp.bridges

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.vk.dto.common.id.UserId
import io.reactivex.rxjava3.core.Single

interface SuperappAnalyticsBridge {
    fun isInitialized(): Boolean

    fun initialize(app: Application)
    fun updateParams(newParams: Bundle)
    fun logException(th: Throwable)
    fun trackLogin(vkid: UserId)
    fun trackRegistration(newVkId: UserId)
    fun trackExceptionOrFail(th: Throwable)
    /**
     * The tracker id is delivered asynchronously as an RxJava Single.
     */
    fun getTrackerId(context: Context): Single<String>
    fun trackEvent(name: String, map: Map<String, String>)
    fun trackEvent(name: String)

    /**
     * This and the other defaults that follow do nothing, so an implementation that does not
     * override them drops these events.
     */
    fun trackMenuOpen() {
        // do nothing
    }

    fun trackMenuClose(cause: ActionMenuCloseCause?) {
        // do nothing
    }

    fun trackMenuClick(isGame: Boolean, appId: Long, click: ActionMenuClick) {
        // do nothing
    }

    fun trackDialogActionClick(appId: Long, click: DialogActionClick) {
        // do nothing
    }
    /**
     * appId is Int in the two trackNewMenu open and close methods, but Long in the click methods,
     * so callers may need to convert it.
     */
    fun trackNewMenuOpen(isGame: Boolean, appId: Int, url: String?, trackCode: String?) {
        // do nothing
    }
    fun trackNewMenuClose(
        isGame: Boolean,
        appId: Int,
        cause: ActionMenuCloseCause?,
        url: String?,
        trackCode: String?
    ) {
        // do nothing
    }
    fun trackNewMenuClick(isGame: Boolean, appId: Long, actionMenuClick: ActionMenuClick) {
        // do nothing
    }
    fun trackNotificationsPopup(isGame: Boolean, appId: Long, notificationAction: ActionGamesNotificationsPopup) {
        // do nothing
    }
    fun trackMiniAppOpen(appId: Long, userId: UserId, queryParams: String)
    /**
     * customUserId defaults to null for registration but is required for trackMiniAppLogin.
     */
    fun trackMiniAppRegistration(appId: Long, userId: UserId, customUserId: String? = null)
    fun trackMiniAppLogin(appId: Long, userId: UserId, customUserId: String)
    /**
     * eventName comes after the defaulted customUserId, so a caller that leaves customUserId out
     * must pass eventName by name.
     */
    fun trackMiniAppEvent(
        appId: Long,
        userId: UserId,
        customUserId: String? = null,
        eventName: String,
        eventParams: Map<String, String>? = null,
    )
    fun trackMiniAppClose(appId: Long, userId: UserId)


    fun trackVkRunPermissions(vkRunPermissionItems: List<VkRunPermissionItem>) {
        // do nothing
    }

    fun trackVkRunSyncEvent(event: VkRunSyncEvent) {
        // do nothing
    }

    enum class ActionMenuCloseCause {
        SHARE,
        REMOVE_FROM_FAVORITES,
        COPY,
        ADD_TO_HOME_SCREEN,
        ALL_APPS,
        ABOUT_SCREEN,
        REPORT,
        CLEAR_CACHE,
        DELETE,
        ADD_TO_RECOMMENDATIONS,
        REMOVE_FROM_RECOMMENDATIONS,
        FAVE_ADD,
        FAVE_REMOVE,
    }

    enum class ActionMenuClick {
        ADD_TO_FAVORITES,
        ENABLE_NOTIFICATIONS,
        DISABLE_NOTIFICATIONS,
        ENABLE_BADGES,
        DISABLE_BADGES,
        SHOW_DEBUG_MENU,
        HIDE_DEBUG_MENU,
        ADD_TO_RECOMMENDATIONS,
        REMOVE_FROM_RECOMMENDATIONS,
    }

    enum class ActionGamesNotificationsPopup {
        SHOWED,
        CLOSED_BY_SWIPE,
        CLOSED_BY_TIMEOUT,
        SETTINGS_OPENED,
    }

    enum class DialogActionClick {
        RECOMMENDATION_MODAL_RECOMMEND,
        RECOMMENDATION_MODAL_CANCEL
    }

    data class VkRunPermissionItem(val permission: VkRunPermission, val isGranted: Boolean) {
        enum class VkRunPermission {
            LOCATION,
            GOOGLE_FIT,
            ACTIVITY_RECOGNITION,
            PERMISSION_NOTIFICATION;

            companion object {
                /**
                 * Compares enum names ignoring case, so "google_fit" finds GOOGLE_FIT, and an
                 * unknown string gives null.
                 */
                fun find(item: String): VkRunPermission? {
                    return values().firstOrNull { it.name.equals(item, ignoreCase = true) }
                }
            }
        }
    }

    data class VkRunSyncEvent(val time: Int, val amountOfDays: Int)

    object Params {
        const val USER_ID: String = "USER_ID"
        const val USER_NAME: String = "USER_NAME"
        const val STORE_NAME: String = "STORE_NAME"

        /**
         * Returns a new Bundle holding only the id, stored as a Parcelable under USER_ID. The
         * USER_NAME and STORE_NAME keys are not set here.
         */
        fun withId(id: UserId): Bundle {
            val data = Bundle()
            data.putParcelable(USER_ID, id)
            return data
        }
    }
}
