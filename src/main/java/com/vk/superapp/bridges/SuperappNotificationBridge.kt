/*
 * Contract for adding and removing callbacks on news-feed and story events, keyed by an Int event
 * code, plus a groups-updated notification.
 */
package com.vk.superapp.bridges

import com.vk.superapp.bridges.dto.EventWallPost

public interface SuperappNotificationBridge {

    public fun registerNewsFeedNotification(event: Int, action: (Int, Int, EventWallPost) -> Unit)

    public fun registerStoryNotification(event: Int, action: (Int, Int, String?) -> Unit)

    /**
     * Unregistering takes only the action and no event code, unlike registering.
     */
    public fun unregisterNewsFeedNotification(action: (Int, Int, EventWallPost) -> Unit)

    public fun unregisterStoryNotification(action: (Int, Int, String?) -> Unit)

    public fun notifyGroupsUpdated()

    /**
     * These event codes have the same Int type as the event parameter of the register methods.
     */
    public companion object {
        public const val WEB_EVENT_NEWSFEED_WALLPOST_REPOSTED: Int = 107

        public const val WEB_EVENT_STORY_UPLOAD_SHARING_DONE: Int = 113
    }
}
