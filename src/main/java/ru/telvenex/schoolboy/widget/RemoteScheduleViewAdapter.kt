/*
 * Supplies the rows of a home-screen schedule widget as an Android RemoteViewsFactory that keeps a
 * list of ScheduleItemLesson entries and turns each into a RemoteViews row. onCreate injects
 * dependencies through Toothpick and starts the data provider. The host then calls
 * onDataSetChanged, which refills the list from the provider's current state or, when that state
 * is null, from JSON cached in LocalStorage. getCount and getViewAt read that same list, so rows
 * reflect whatever the last refill left there. Row and loading layouts are chosen by the widget's
 * minimum width from AppWidgetManager options, while text colours and skeleton drawables depend on
 * system night mode and the device manufacturer.
 */
package ru.telvenex.schoolboy.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat

import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.ScheduleRepository
import ru.telvenex.schoolboy.di.WidgetModule
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.getMinWidgetWidth

import toothpick.Toothpick

class RemoteScheduleViewAdapter(
    private val context: Context,
    private val widgetId: Int,
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Shared by onDataSetChanged, getCount and getViewAt; it is replaced wholesale rather than
     * patched, and emptied in onDestroy.
     */
    private val schedules = ArrayList<ScheduleItemLesson>()

    /**
     * Set by the Toothpick injection in onCreate; reading any of these three fields before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var localStorage: LocalStorage

    @Inject
    internal lateinit var scheduleRepository: ScheduleRepository

    @Inject
    internal lateinit var widgetScheduleDataProvider: WidgetScheduleDataProvider

    override fun onCreate() {
        // Injection has to run before the provider call below, because widgetScheduleDataProvider
        // is a lateinit field assigned here; the two scopes are opened by name with a WidgetModule
        // built from this context.
        Toothpick
            .inject(
                this, Toothpick.openScopes("APP_SCOPE", "WIDGET_SCOPE").installModules(
                    WidgetModule(context)
                )
            )

        widgetScheduleDataProvider.collectNewNotifications()
    }

    override fun onDataSetChanged() {
        // Three outcomes: a Data state replaces the list, a null state loads the cache, and any
        // other state leaves the list untouched, so the rows from the previous pass stay.
        when (val data = widgetScheduleDataProvider.state) {
            is WidgetScheduleDataProvider.WidgetState.Data -> {
                renderData(data.schedule)
            }
            null -> {
                // No fresh state yet: fall back to the cached schedule
                schedules.clear()

                // A null cache string skips parsing and leaves the list empty, so getCount returns
                // zero; the anonymous TypeToken keeps the generic element type that erasure would
                // otherwise lose.
                val json = localStorage.cashedSchedule
                val data: List<ScheduleItemLesson>? = json?.let {
                    defaultGson.fromJson(json, object :
                        TypeToken<List<ScheduleItemLesson>>() {}.type)
                }
                schedules.addAll(data ?: emptyList())
            }
            else -> {}
        }
    }

    private fun renderData(
        schedules: List<ScheduleItemLesson>
    ) {
        // Clearing and then adding copies the entries into the owned list, so later changes to the
        // passed list itself do not change the rows.
        this.schedules.clear()
        this.schedules.addAll(schedules)
    }

    override fun onDestroy() {
        schedules.clear()
    }

    override fun getCount(): Int {
        return schedules.size
    }

    /**
     * Width is read on every call rather than stored, so the layout follows the current options;
     * for example a min width of 300 selects widget_schedule_cells_2_item and bindMoreToMore,
     * while 250 or less selects widget_schedule_item and bindOneToOne.
     */
    override fun getViewAt(position: Int): RemoteViews {
        MomentString.localize(context.resources)
        val remoteView =
            createRemoteViews(AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId).getMinWidgetWidth())

        val views = RemoteViews(context.packageName, remoteView)

        if (remoteView == R.layout.widget_schedule_item) {
            // schedules[position] throws IndexOutOfBoundsException unless position is below
            // getCount.
            bindOneToOne(views, schedules[position])
        } else {
            bindMoreToMore(views, schedules[position])
        }

        // An empty fill-in Intent on the row root; the host merges it with the collection's
        // pending-intent template, so every row fires the same click action.
        views.setOnClickFillInIntent(R.id.widget_schedule_item, Intent())

        return views
    }

    private fun bindOneToOne(remoteViews: RemoteViews, notification: ScheduleItemLesson) {
        remoteViews.setTextViewText(
            R.id.subtitleScheduleTextView,
            notification.text
        )
        val period = notification.period
        val begin = period.begin
        val end = period.end
        val delimiter = context.getString(R.string.common_period_delimiter)

        remoteViews.setTextViewText(
            R.id.titleScheduleTextView,
            MomentString.timePeriod(begin, end, delimiter)
        )

        // When Build.MANUFACTURER contains either listed name, no colour is set and the layout's
        // own colours stay. Night mode comes from the system configuration, not from this context,
        // so it follows the device-wide setting.
        if(!Build.MANUFACTURER.contains("Xiaomi") && !Build.MANUFACTURER.contains("vivo")) {
                when (
                    val currentNightMode =
                        Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                ) {
                    // Only UI_MODE_NIGHT_YES has its own branch; NO, UNDEFINED and any other value
                    // all go to bindOneLightTheme.
                    Configuration.UI_MODE_NIGHT_NO -> bindOneLightTheme(remoteViews)
                    Configuration.UI_MODE_NIGHT_YES -> {
                        remoteViews.setTextColor(
                            R.id.titleScheduleTextView,
                            ContextCompat.getColor(context, R.color.widget_date)
                        )
                        remoteViews.setTextColor(
                            R.id.subtitleScheduleTextView,
                            ContextCompat.getColor(context, R.color.widget_black)
                        )
                    }
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> bindOneLightTheme(remoteViews)
                    else -> bindOneLightTheme(remoteViews)
                }
        }
    }

    /**
     * Light colours for the one-cell row: title with widget_date, subtitle with widget_black.
     */
    private fun bindOneLightTheme(remoteViews: RemoteViews) {
        remoteViews.setTextColor(
            R.id.titleScheduleTextView,
            ContextCompat.getColor(context, R.color.widget_date)
        )
        remoteViews.setTextColor(
            R.id.subtitleScheduleTextView,
            ContextCompat.getColor(context, R.color.widget_black)
        )
    }

    /**
     * Light colours for the wide row: subject and mark with widget_date, work type with
     * widget_black.
     */
    private fun bindMoreLightTheme(remoteViews: RemoteViews) {
        remoteViews.setTextColor(
            R.id.subjectScheduleTextView,
            ContextCompat.getColor(context, R.color.widget_date)
        )
        remoteViews.setTextColor(
            R.id.typeWorkScheduleTextView,
            ContextCompat.getColor(context, R.color.widget_black)
        )
        remoteViews.setTextColor(
            R.id.markScheduleTextView,
            ContextCompat.getColor(context, R.color.widget_date)
        )
    }

    private fun bindMoreToMore(remoteViews: RemoteViews, itemLesson: ScheduleItemLesson) {
        remoteViews.setTextViewText(
            R.id.typeWorkScheduleTextView,
            itemLesson.text
        )

        val period = itemLesson.period
        val begin = period.begin
        val end = period.end
        val delimiter = context.getString(R.string.common_period_delimiter)

        remoteViews.setTextViewText(
            R.id.subjectScheduleTextView,
            MomentString.timePeriod(begin, end, delimiter)
        )

        // A null classroom, a null title and an empty title all end as an empty string, so the
        // mark text is always set explicitly.
        val mark = itemLesson.classroom?.title
        remoteViews.setTextViewText(
            R.id.markScheduleTextView,
            if (mark?.isNotEmpty() == true) mark else ""
        )

        if(!Build.MANUFACTURER.contains("Xiaomi") && !Build.MANUFACTURER.contains("vivo")) {
                when (
                    val currentNightMode =
                        Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                ) {
                    Configuration.UI_MODE_NIGHT_NO -> bindMoreLightTheme(remoteViews)
                    // In night mode the subject switches to widget_black while the mark keeps
                    // widget_date, unlike the light branch.
                    Configuration.UI_MODE_NIGHT_YES -> {
                        remoteViews.setTextColor(
                            R.id.subjectScheduleTextView,
                            ContextCompat.getColor(context, R.color.widget_black)
                        )
                        remoteViews.setTextColor(
                            R.id.typeWorkScheduleTextView,
                            ContextCompat.getColor(context, R.color.widget_black)
                        )
                        remoteViews.setTextColor(
                            R.id.markScheduleTextView,
                            ContextCompat.getColor(context, R.color.widget_date)
                        )
                    }
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> bindMoreLightTheme(remoteViews)
                    else -> bindMoreLightTheme(remoteViews)
                }
        }
    }

    /**
     * Same width threshold as the rows: above 250 gives loading_widget_cells_max, otherwise
     * loading_widget_cells_1_1_layout; bindLoadingView needs the chosen id to know which
     * placeholder views exist.
     */
    override fun getLoadingView(): RemoteViews {
        val remoteView =
            createLoadingViews(AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId).getMinWidgetWidth())

        val remoteViews = RemoteViews(context.packageName, remoteView)

        bindLoadingView(remoteViews, remoteView)

        return remoteViews
    }

    /**
     * setInt with the name setBackgroundResource calls that View method inside the host; each call
     * puts a skeleton drawable on one placeholder, touching only ids that exist in the chosen
     * layout.
     */
    private fun bindLoadingView(remoteView: RemoteViews, loadingLayout: Int) {
        if (loadingLayout == R.layout.loading_widget_cells_1_1_layout) {
            remoteView.setInt(
                R.id.titleLoadNotificationTextView,
                "setBackgroundResource",
                getLoadingResIndicator()
            )
            remoteView.setInt(
                R.id.subtitleLoadNotificationTextView,
                "setBackgroundResource",
                getLoadingResIndicator()
            )
        } else {
            remoteView.setInt(
                R.id.subjectLoadNotificationTextView,
                "setBackgroundResource",
                getLoadingResIndicator()
            )
            remoteView.setInt(
                R.id.typeLoadWorkNotificationTextView,
                "setBackgroundResource",
                getLoadingResIndicator()
            )
            remoteView.setInt(
                R.id.dateLoadNotificationTextView,
                "setBackgroundResource",
                getLoadingResIndicator()
            )
            // The mark placeholder gets the circle drawable instead of the row one.
            remoteView.setInt(
                R.id.markLoadTextView,
                "setBackgroundResource",
                getLoadingMarkResIndicator()
            )
        }
    }

    /**
     * Listed manufacturers always get the light row skeleton; elsewhere only system night mode YES
     * gives the dark one.
     */
    private fun getLoadingResIndicator(): Int {
        return if(Build.MANUFACTURER.contains("Xiaomi") || Build.MANUFACTURER.contains("vivo")) {
            R.drawable.skelet_row_light_view
        } else {
            when (
                val currentNightMode =
                    Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            ) {
                Configuration.UI_MODE_NIGHT_NO -> R.drawable.skelet_row_light_view
                Configuration.UI_MODE_NIGHT_YES -> R.drawable.skelet_row_dark_view
                Configuration.UI_MODE_NIGHT_UNDEFINED -> R.drawable.skelet_row_light_view
                else -> R.drawable.skelet_row_light_view
            }
        }
    }

    private fun getLoadingMarkResIndicator(): Int {
        return if(Build.MANUFACTURER.contains("Xiaomi") || Build.MANUFACTURER.contains("vivo")) {
            R.drawable.skelet_circle_light_view
        } else {
            when (
                val currentNightMode =
                    Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            ) {
                Configuration.UI_MODE_NIGHT_NO -> R.drawable.skelet_circle_light_view
                Configuration.UI_MODE_NIGHT_YES -> R.drawable.skelet_circle_dark_view
                Configuration.UI_MODE_NIGHT_UNDEFINED -> R.drawable.skelet_circle_light_view
                else -> R.drawable.skelet_circle_light_view
            }
        }
    }

    /**
     * Two row layouts can appear: the one-cell item and the two-cell item.
     */
    override fun getViewTypeCount(): Int = 2

    /**
     * Ids equal positions, so an entry's id changes whenever entries before it shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    /**
     * Strictly greater than 250, so a width of exactly 250 still gets the one-cell layout.
     */
    private fun createLoadingViews(minWidth: Int) =
        if (minWidth > 250) R.layout.loading_widget_cells_max else R.layout.loading_widget_cells_1_1_layout

    private fun createRemoteViews(minWidth: Int): Int =
        if (minWidth > 250) R.layout.widget_schedule_cells_2_item else R.layout.widget_schedule_item
}
