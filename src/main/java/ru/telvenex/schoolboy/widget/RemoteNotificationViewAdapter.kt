/*
 * Supplies the rows of a home-screen collection widget that lists mark notifications. onCreate
 * opens the app and widget injection scopes, injects the dependencies and asks the data provider
 * to collect new notifications. onDataSetChanged then fills the shared notifications list from the
 * provider's Data state or, while the provider has no state, from JSON cached in local storage.
 * getViewAt and getLoadingView pick a compact or wide layout from the widget's minimum width and
 * bind the subject, date, mark, weight and a mark-coloured background. Text and skeleton colours
 * follow the system night mode, except on manufacturers containing "Xiaomi" or "vivo", where text
 * keeps the layout colours and skeletons use the light drawables.
 */
package ru.telvenex.schoolboy.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.NotificationRepository
import ru.telvenex.schoolboy.di.WidgetModule
import ru.telvenex.schoolboy.domain.notifications.NotificationEntity
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.util.getDefaultGson
import ru.telvenex.schoolboy.util.getMinWidgetWidth
import toothpick.Toothpick

/**
 * widgetId is used only to read this widget's options, whose minimum width decides the row and
 * loading layouts.
 */
class RemoteNotificationViewAdapter(
    private val context: Context,
    private val widgetId: Int
): RemoteViewsService.RemoteViewsFactory {

    /**
     * Filled by Toothpick in onCreate; being lateinit, reading them before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var localStorage: LocalStorage
    @Inject internal lateinit var notificationRepository: NotificationRepository
    @Inject internal lateinit var widgetDataProvider: WidgetDataProvider

    /**
     * Backing list read by getCount and getViewAt; each refresh replaces its contents rather than
     * merging new items into it.
     */
    private val notifications = mutableListOf<NotificationEntity>()
    override fun onCreate() {
        // Opening APP_SCOPE then WIDGET_SCOPE makes the widget scope a child of the app scope, so
        // bindings from both can be injected here.
        val scopeNames = Toothpick.openScopes("APP_SCOPE", "WIDGET_SCOPE")
        val widgetModule = WidgetModule(context)
        Toothpick.inject(this, scopeNames.installModules(widgetModule))
        // The outcome of this request is read later through widgetDataProvider.state in
        // onDataSetChanged.
        widgetDataProvider.collectNewNotifications()
    }

    /**
     * The host calls this before it asks for the count and row views, so the list must be ready
     * when it returns.
     */
    override fun onDataSetChanged() {
        val state = widgetDataProvider.state
        if (state != null) {
            // A non-null state that is not Data leaves the list untouched, so the rows already
            // shown stay on screen.
            if (state is WidgetDataProvider.WidgetState.Data) {
                renderData(state.notification)
            }
        } else {
            // No live state yet: fall back to the notifications cached as JSON
            notifications.clear()
            notifications.addAll(
                this.localStorage.cashedNotification?.run {
                    // A null cached string makes run return null and orEmpty yields an empty list;
                    // the anonymous TypeToken keeps the generic element type so Gson builds
                    // NotificationEntity objects.
                    getDefaultGson().fromJson<List<NotificationEntity>>(this, object : TypeToken<List<NotificationEntity>>() {}.type)
                }.orEmpty()
            )
        }
    }

    /**
     * Clears before adding so the list mirrors exactly the latest Data state.
     */
    private fun renderData(notification: List<NotificationEntity>) {
        notifications.clear()
        notifications.addAll(notification)
    }

    override fun onDestroy() {
        notifications.clear()
    }

    override fun getCount(): Int {
        return notifications.size
    }

    /**
     * The layout is chosen on every call, so a resized widget gets matching rows on the next
     * refresh; position is expected to be below getCount().
     */
    override fun getViewAt(position: Int): RemoteViews {
        MomentString.localize(this.context.resources)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val viewLayout = createRemoteViews(
            getMinWidgetWidth(appWidgetManager.getAppWidgetOptions(widgetId))
        )
        val remoteViews = RemoteViews(context.packageName, viewLayout).apply {
            // The compact layout is bound by bindOneToOne, and every other layout by
            // bindMoreToMore.
            if (viewLayout == R.layout.widget_notification_item) {
                bindOneToOne(this, notifications[position])
            } else bindMoreToMore(this, notifications[position])
            // An empty fill-in intent lets the host combine a row click with the pending intent
            // template set on the collection.
            setOnClickFillInIntent(R.id.widget_item, Intent())
        }
        return remoteViews
    }

    private fun bindOneToOne(remoteViews: RemoteViews, notification: NotificationEntity) {
        with(notification) {
            remoteViews.setTextViewText(R.id.titleNotificationTextView, this.info.subject.toString())
            // With no mark date the subtitle is null, so the subtitle view receives null text.
            val subtitle = this.info.setMarkDateTime?.let { mapperForDate(it) }
            remoteViews.setTextViewText(R.id.subtitleNotificationTextView, subtitle)
            remoteViews.setTextViewText(R.id.markTextView, this.info.value.toString())
            val markWeight = this.info.weight
            markWeight?.let {
                remoteViews.setTextViewText(R.id.markWeightTextView, markWeight.toString())
            }
            // The weight badge shows only for a weight other than 1; for example, weight 2 shows
            // "2", while weight 1 or null hides it and leaves any earlier text unseen.
            remoteViews.setViewVisibility(R.id.markWeightTextView, if (markWeight != null && markWeight != 1) View.VISIBLE else View.GONE)
            // RemoteViews invokes setBackgroundResource by name on the container, which needs the
            // method to accept the drawable id as an int.
            remoteViews.setInt(
                R.id.markRelativeContainer, "setBackgroundResource",
                getMarkResIdRectangleBGIndicator(this.info.value)
            )
            // The match is case-sensitive; on these manufacturers no text colour is set, so the
            // layout's own colours remain.
            if (!Build.MANUFACTURER.contains("Xiaomi")) {
                if (!Build.MANUFACTURER.contains("vivo")) {
                    // Reads the system configuration rather than the app context, so the colours
                    // follow the device night mode; undefined night mode falls to the light
                    // branch.
                    when(Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            remoteViews.setTextColor(R.id.titleNotificationTextView, ContextCompat.getColor(context, R.color.realWhite))
                            remoteViews.setTextColor(R.id.subtitleNotificationTextView, ContextCompat.getColor(context, R.color.widget_sign_in_to))
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                            bindOneLightTheme(remoteViews)
                        }
                        else -> {
                            bindOneLightTheme(remoteViews)
                        }
                    }
                }
            }
        }
    }

    /**
     * Light-theme text colours for the compact row.
     */
    private fun bindOneLightTheme(remoteViews: RemoteViews) {
        remoteViews.setTextColor(R.id.titleNotificationTextView, ContextCompat.getColor(context, R.color.widget_black))
        remoteViews.setTextColor(R.id.subtitleNotificationTextView, ContextCompat.getColor(context, R.color.widget_date))
    }

    /**
     * Binds the same fields as the compact row for the wide layout, but passes the subject
     * directly instead of through toString().
     */
    private fun bindMoreToMore(remoteViews: RemoteViews, notification: NotificationEntity) {
        with(notification) {
            remoteViews.setTextViewText(R.id.markTextView, this.info.value.toString())
            val markWeight = this.info.weight
            markWeight?.let {
                remoteViews.setTextViewText(R.id.markWeightTextView, markWeight.toString())
            }
            remoteViews.setViewVisibility(R.id.markWeightTextView, if (markWeight != null && markWeight != 1) View.VISIBLE else View.GONE)
            remoteViews.setInt(
                R.id.markRelativeContainer, "setBackgroundResource",
                getMarkResIdRectangleBGIndicator(this.info.value)
            )
            remoteViews.setTextViewText(R.id.titleNotificationTextView, this.info.subject)
            val subtitle = this.info.setMarkDateTime?.let { mapperForDate(it) }
            remoteViews.setTextViewText(R.id.subtitleNotificationTextView, subtitle)
            if (!Build.MANUFACTURER.contains("Xiaomi")) {
                if (!Build.MANUFACTURER.contains("vivo")) {
                    when(Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            remoteViews.setTextColor(R.id.titleNotificationTextView, ContextCompat.getColor(context, R.color.realWhite))
                            remoteViews.setTextColor(R.id.subtitleNotificationTextView, ContextCompat.getColor(context, R.color.widget_sign_in_to))
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                            bindMoreLightTheme(remoteViews)
                        }
                        else -> {
                            bindMoreLightTheme(remoteViews)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a mark to its background: 5 green, 4 yellow, 3 orange, 2 pink; anything else, including
     * 1, 0 or null, gets purple.
     */
    private fun getMarkResIdRectangleBGIndicator(value: Int?): Int {
        return when (value) {
            5 -> { R.drawable.green_excelent_bg_rectangle_8_without_stroke }
            4 -> { R.drawable.yellow_good_bg_rectangle_8_without_stroke }
            3 -> { R.drawable.orange_average_bg_rectangle_8_without_stroke }
            2 -> { R.drawable.pink_bad_bg_rectangle_8_without_stroke }
            else -> { R.drawable.purple_awful_bg_rectangle_8_without_stroke }
        }
    }

    private fun bindMoreLightTheme(remoteViews: RemoteViews) {
        remoteViews.setTextColor(R.id.titleNotificationTextView, ContextCompat.getColor(context, R.color.widget_black))
        remoteViews.setTextColor(R.id.subtitleNotificationTextView, ContextCompat.getColor(context, R.color.widget_date))
    }

    /**
     * Compares only the date part against the system-zone current date. With today the 10th: a
     * mark on the 10th gives the today string plus the weekday, the 9th the yesterday string plus
     * the weekday, and the 8th or any future date the full date with weekday.
     */
    private fun mapperForDate(date: LocalDateTime): String {
        var result = ""
        when {
            date.toLocalDate() == LocalDate.now() -> {
                result = context.getString(R.string.today_calendar) + ", " + MomentString.weekday(date)
            }
            date.toLocalDate() == LocalDate.now().minusDays(1) -> {
                result = context.getString(R.string.yesterday_notification) + ", " + MomentString.weekday(date)
            }
            else -> {
                result = MomentString.dateWithWeekday(date)
            }
        }
        return result
    }

    /**
     * Placeholder shown while a row is still being built; it uses the same width threshold as
     * getViewAt so the skeleton matches the row shape.
     */
    override fun getLoadingView(): RemoteViews {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val loadingLayout = createLoadingViews(
            getMinWidgetWidth(appWidgetManager.getAppWidgetOptions(widgetId))
        )
        val remoteViews = RemoteViews(context.packageName, loadingLayout).apply {
            bindLoadingView(this, loadingLayout)
        }
        return remoteViews
    }

    /**
     * The compact skeleton paints two text bars; the wide one paints three bars and a circular
     * mark placeholder.
     */
    private fun bindLoadingView(remoteView: RemoteViews, loadingLayout: Int) {
        if (loadingLayout == R.layout.loading_widget_cells_1_1_layout) {
            remoteView.setInt(R.id.titleLoadNotificationTextView, "setBackgroundResource", getLoadingResIndicator())
            remoteView.setInt(R.id.subtitleLoadNotificationTextView, "setBackgroundResource", getLoadingResIndicator())
        } else {
            remoteView.setInt(R.id.subjectLoadNotificationTextView, "setBackgroundResource", getLoadingResIndicator())
            remoteView.setInt(R.id.typeLoadWorkNotificationTextView, "setBackgroundResource", getLoadingResIndicator())
            remoteView.setInt(R.id.dateLoadNotificationTextView, "setBackgroundResource", getLoadingResIndicator())
            remoteView.setInt(R.id.markLoadTextView, "setBackgroundResource", getLoadingMarkResIndicator())
        }
    }

    /**
     * The when has no else, so any night value outside the three listed, or a matched
     * manufacturer, ends at the light bar drawable.
     */
    private fun getLoadingResIndicator(): Int {
        if (!Build.MANUFACTURER.contains("Xiaomi")) {
            if (!Build.MANUFACTURER.contains("vivo")) {
                when(Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> { return R.drawable.skelet_row_dark_view }
                    Configuration.UI_MODE_NIGHT_NO -> { return R.drawable.skelet_row_light_view }
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> { return R.drawable.skelet_row_light_view }
                }
            }
        }
        return R.drawable.skelet_row_light_view
    }

    /**
     * Same night-mode rule as getLoadingResIndicator, returning circle drawables for the mark
     * placeholder.
     */
    private fun getLoadingMarkResIndicator(): Int {
        if (!Build.MANUFACTURER.contains("Xiaomi")) {
            if (!Build.MANUFACTURER.contains("vivo")) {
                when(Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> { return R.drawable.skelet_circle_dark_view }
                    Configuration.UI_MODE_NIGHT_NO -> { return R.drawable.skelet_circle_light_view }
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> { return R.drawable.skelet_circle_light_view }
                }
            }
        }
        return R.drawable.skelet_circle_light_view
    }

    /**
     * Width above 250 selects the wide loading layout; for example, 251 gives the wide one and
     * exactly 250 the compact one.
     */
    @LayoutRes
    private fun createLoadingViews(minWidth: Int): Int {
        return if (minWidth > 250) R.layout.loading_widget_cells_more_layout
        else R.layout.loading_widget_cells_1_1_layout
    }

    /**
     * Uses the same 250 threshold as createLoadingViews so row and placeholder layouts always
     * agree.
     */
    @LayoutRes
    private fun createRemoteViews(minWidth: Int): Int {
        return if (minWidth > 250) R.layout.widget_notification_cells_2_item
        else R.layout.widget_notification_item
    }

    /**
     * Ids are positions, so with stable ids reported the id stays tied to the slot rather than to
     * a particular notification.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Matches the two row layouts that getViewAt can return.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun hasStableIds(): Boolean {
        return true
    }


}
