/*
 * Opens a web address either in a Custom Tabs browser or, failing that, through a system chooser
 * of apps that can view it. openUrl first asks isCustomTabsPackageAvailable whether any app
 * handling the address also exposes the Custom Tabs connection service, and picks the launch path
 * from that answer. Both paths start activities from the injected Context, so every intent they
 * start carries the new-task flag.
 */
package ru.telvenex.schoolboy.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.net.toUri

import javax.inject.Inject

import ru.telvenex.schoolboy.R

class CustomTabsNavigator @Inject constructor(
    private val context: Context
) {

    /**
     * Only the chooser path turns a missing handler into an ActivityNotFoundException with a
     * localized message, so callers must be ready to catch it.
     */
    fun openUrl(url: String) {
        val uri = Uri.parse(url)

        if (isCustomTabsPackageAvailable(url)) {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.intent.apply {
                // NEW_TASK lets the launch work from a non-Activity context, and NO_HISTORY keeps
                // the opened page out of the task's history once the user leaves it.
                addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
            customTabsIntent.launchUrl(context, uri)
        } else {
            val openUrlIntent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                data = uri
            }
            // The flags are set on both the inner intent and the chooser wrapper, because the
            // chooser is what actually gets started.
            val intent =
                Intent.createChooser(
                    openUrlIntent,
                    context.getString(R.string.choose_browser)
                ).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                throw ActivityNotFoundException(context.getString(R.string.no_browser_error))
            }
        }
    }

    private fun isCustomTabsPackageAvailable(url: String): Boolean {
        val activityIntent = Intent(Intent.ACTION_VIEW, url.toUri())
        // MATCH_ALL lists every activity that can view this address, not only the default handler.
        val defaultViewHandlerInfoList = context.packageManager.queryIntentActivities(
            activityIntent,
            PackageManager.MATCH_ALL
        )
        // The non-browser apps like the messaging or the emailing app also register intent
        // filters for http/https. As we are interested in only the browser package, filter
        // them out.
        val packageNames = defaultViewHandlerInfoList.filter { info ->
            val serviceIntent = Intent().apply {
                action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                `package` = info.activityInfo.packageName
            }
            // A null result means the package has no Custom Tabs service, so it is dropped; one
            // remaining package is enough to return true.
            context.packageManager.resolveService(serviceIntent, 0) != null
        }
        return packageNames.isNotEmpty()
    }
}
