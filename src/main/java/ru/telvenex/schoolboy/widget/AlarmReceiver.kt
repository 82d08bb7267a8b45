/*
 * On each received broadcast, both widget data providers are injected from the app scope and told
 * to refresh their widgets and add all notifications again.
 */
package ru.telvenex.schoolboy.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import toothpick.Toothpick

class AlarmReceiver : BroadcastReceiver() {
    @Inject
    internal lateinit var notificationProvider: WidgetDataProvider

    @Inject
    internal lateinit var scheduleProvider: WidgetScheduleDataProvider

    override fun onReceive(context: Context, intent: Intent) {
        // Must run before the providers are touched, because reading an unset lateinit field
        // throws.
        Toothpick.inject(this, Toothpick.openScope("APP_SCOPE"))

        notificationProvider.run {
            broadcastUpdateWidget()
            addAllNotifications()
        }
        scheduleProvider.run {
            broadcastUpdateWidget()
            addAllNotifications()
        }
    }
}
