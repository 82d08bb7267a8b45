/*
 * Handles the widget click broadcast by opening AppActivity in a fresh task, with extras marking a
 * widget click of type MARK.
 */
package ru.telvenex.schoolboy.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ru.telvenex.schoolboy.ui.app.AppActivity

class WidgetClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val intentClick = Intent(context, AppActivity::class.java)
        // NEW_TASK lets a receiver context start an activity; CLEAR_TASK drops any existing task
        // first.
        intentClick.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intentClick.putExtra("WIDGET_CLICK", true)
        intentClick.putExtra("type", "MARK")
        context?.startActivity(intentClick)
    }

    companion object {
        const val CLICK_BCAST_INTENTFILTER = "ru.telvenex.schoolboy.widget.WIDGET_CLICK"
    }
}
