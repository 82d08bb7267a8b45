package ru.telvenex.schoolboy.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Serves the rows of a schedule widget's list; the widget id comes in the intent's extras.
 */
class RemoteScheduleProviderService : RemoteViewsService() {

    /**
     * A missing extra passes INVALID_APPWIDGET_ID. Factories are reused per intent by
     * filterEquals, which ignores extras.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        RemoteScheduleViewAdapter(
            applicationContext,
            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID),
        )
}
