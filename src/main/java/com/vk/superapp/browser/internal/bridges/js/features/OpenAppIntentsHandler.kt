/*
 * Callback that turns a resolved app into a launch of two activities at once.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.content.Intent
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.browser.ui.VkBrowserActivity

internal class OpenAppIntentsHandler(
    private val context: Context,
    private val intent: Intent
) : (ResolvingResult) -> Unit {
    override fun invoke(result: ResolvingResult) {
        // startActivities stacks the array in order, so the browser activity built from the
        // resolved app and its original URL opens on top of the given intent.
        context.startActivities(
            arrayOf<Intent>(
                intent,
                VkBrowserActivity.getIntentWithApp(
                    context,
                    result.app,
                    result.embeddedUrl.originalUrl
                )
            )
        )
    }
}
