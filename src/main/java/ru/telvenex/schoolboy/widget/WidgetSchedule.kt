/*
 * Renders a home-screen schedule widget: for each widget id it checks whether a refresh token is
 * stored, then binds either a scrolling list fed by RemoteScheduleProviderService or a sign-in
 * layout chosen by the widget's minimum height. Dependencies are injected through Toothpick on the
 * first onReceive or onUpdate, so localStorage and widgetScheduleDataProvider are set before
 * setRootView reads them. Signed-in widgets each get a forever observer on the provider's widgets
 * LiveData, stored per id in a companion map; a Data state makes the host reload the list, and
 * deletion removes the observer. Clicks broadcast to WidgetClickReceiver, and an OPEN_APP
 * broadcast received here launches AppActivity.
 */
package ru.telvenex.schoolboy.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import javax.inject.Inject
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.di.WidgetModule
import ru.telvenex.schoolboy.domain.analytics.AnalyticsEvent
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.util.getMinWidgetHeight
import ru.telvenex.schoolboy.util.getMinWidgetWidth
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider.WidgetState
import toothpick.Toothpick

class WidgetSchedule : AppWidgetProvider() {

    /**
     * Its refreshToken decides, in setRootView, between the schedule list and the sign-in layout.
     */
    @Inject
    internal lateinit var localStorage: LocalStorage

    /**
     * Supplies the widgets LiveData observed per widget id and addAllNotifications, called on
     * every update batch.
     */
    @Inject
    internal lateinit var widgetScheduleDataProvider: WidgetScheduleDataProvider

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection runs before super.onReceive because AppWidgetProvider dispatches update,
        // delete and resize broadcasts from there into onUpdate, onDeleted and
        // onAppWidgetOptionsChanged, which read the injected fields; only this path installs
        // WidgetModule built from the received context.
        if (!injected && context != null) {
            Toothpick
                .inject(
                    this,
                    Toothpick.openScopes("APP_SCOPE", "WIDGET_SCOPE")
                        .installModules(WidgetModule(context))
                )
            // Set only after inject returns, so a failed injection is retried on the next call.
            injected = true
        }
        super.onReceive(context, intent)
        // The launch intent carries FLAG_ACTIVITY_NEW_TASK, since the context here is the
        // receiver context, not an activity.
        if (intent?.action == ACTION_NAME && context != null) {
            // Runs after super has handled the standard widget actions; any other action, or a
            // null context, starts nothing.
            context.startActivity(
                Intent(
                    context,
                    AppActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Opens the same two scopes as onReceive but installs no module; it only injects when
        // onReceive has not already done so on this instance.
        if (!injected) Toothpick.inject(
            this,
            Toothpick.openScopes("APP_SCOPE", "WIDGET_SCOPE")
        )
        injected = true
        // Called once per update batch, not once per widget id.
        widgetScheduleDataProvider.addAllNotifications()
        AnalyticsEvent.WidgetHomeEvent().sendWithoutParameter()
        // Each id is rendered independently, so one batch can mix signed-in and sign-in layouts
        // only if the token changes between ids.
        appWidgetIds.forEach { widgetId ->
            setRootView(context, appWidgetManager, widgetId)
        }
    }

    companion object {
        /**
         * An incoming intent whose action equals this string makes onReceive open AppActivity.
         */
        const val ACTION_NAME = "OPEN_APP"
        /**
         * Lives in the companion, so it is shared by every provider instance in the process; this
         * lets a later instance or onDeleted detach an observer that an earlier instance
         * registered for the same widget id.
         */
        private val observerRemovals = mutableMapOf<Int, () -> Unit>()
    }

    /**
     * Per-instance guard, so each provider object injects at most once.
     */
    private var injected = false

    private fun setRootView(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Only the presence of the token matters: any non-null value selects the list, null
        // selects the sign-in layout.
        val userData = localStorage.refreshToken
        if (userData != null) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        } else {
            setSignInView(context, appWidgetManager, appWidgetId)
        }
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_widget_schedule)
        val intent = Intent(context, RemoteScheduleProviderService::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The intent's own URI becomes its data so each widget id yields a distinct intent;
        // Intent.filterEquals ignores extras, so without this the host could reuse one list
        // factory for every widget.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

        views.setRemoteAdapter(R.id.widget_schedule_list, intent)
        // Chooses and registers the placeholder the list host shows while the adapter has no rows.
        setEmptyView(context, views, appWidgetManager, appWidgetId)
        val intentOnClickItem = Intent(context, WidgetClickReceiver::class.java)
        // List rows supply fill-in intents that the host merges into this template before
        // broadcasting to WidgetClickReceiver.
        intentOnClickItem.action = "ru.telvenex.schoolboy.widget.WIDGET_CLICK"
        // Request code 0 with this action gives every widget one shared PendingIntent, which
        // FLAG_UPDATE_CURRENT refreshes in place.
        val onClickPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intentOnClickItem,
            getFlagForVersion()
        )
        views.setPendingIntentTemplate(R.id.widget_schedule_list, onClickPendingIntent)

        // Each call replaces the widget's previous forever observer with a new one; only Data
        // states trigger a list refresh.
        observerRemovals.remove(appWidgetId)?.invoke()
        val widgets = widgetScheduleDataProvider.widgets
        val observer = Observer<WidgetState?> {
            refreshList(it, appWidgetManager, appWidgetId)
        }
        widgets.observeForever(observer)
        // The closure captures this exact LiveData and observer, so removal works no matter which
        // provider instance later calls it.
        observerRemovals[appWidgetId] = { widgets.removeObserver(observer) }
        setOpenClick(views, context)

        when {
            // On Xiaomi and vivo devices nothing is set and the layout's own background stays;
            // every other manufacturer gets app_widget_background_for_other_device. The match is
            // case-sensitive.
            Build.MANUFACTURER.contains("Xiaomi") -> {

            }
            Build.MANUFACTURER.contains("vivo") -> {

            }
            else -> {
                views.setInt(R.id.widget_schedule_layout, "setBackgroundResource", R.drawable.app_widget_background_for_other_device)
            }
        }

        // Asks the host to re-query the list factory even when the adapter intent is unchanged,
        // before the new views are pushed.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_schedule_list)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // A null array does nothing; ids with no stored observer are skipped by the safe call.
        appWidgetIds?.forEach { id ->
            observerRemovals.remove(id)?.invoke()
        }
        super.onDeleted(context, appWidgetIds)
    }

    private fun setEmptyView(context: Context, views: RemoteViews, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val minWidth = appWidgetManager.getAppWidgetOptions(widgetId).getMinWidgetWidth()
        // The same options bundle is fetched a second time for the height.
        val minHeight = appWidgetManager.getAppWidgetOptions(widgetId).getMinWidgetHeight()
        getEmptyView(context, minWidth, minHeight, views)
    }

    private fun getEmptyView(context: Context, minWidth: Int, minHeight: Int, views: RemoteViews) {
        when {
            // Only the width decides here: minWidth 300 picks the wide placeholder, while exactly
            // 250 falls to the two-to-three variant.
            minWidth > 250 -> bindEmptyViewMoreToMore(context, views)
            else -> bindEmptyViewTwoToThree(context, views)
        }
    }

    private fun bindEmptyViewMoreToMore(context: Context, views: RemoteViews) {
        views.setViewVisibility(R.id.empty_schedule_list_more, View.VISIBLE)
        // The wide placeholder starts visible and the narrow one hidden; setEmptyView below then
        // lets the list host toggle the wide one against the list.
        views.setViewVisibility(R.id.empty_schedule_list, View.INVISIBLE)
        when {
            Build.MANUFACTURER.contains("Xiaomi") -> {

            }
            Build.MANUFACTURER.contains("vivo") -> {

            }
            else -> {
                // Resources.getSystem reads the system configuration, not any night mode the app
                // overrides; each of the three mode values sets realWhite text.
                when (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO ->
                        views.setTextColor(R.id.emptyListTextView, ContextCompat.getColor(context, R.color.realWhite))
                    Configuration.UI_MODE_NIGHT_YES ->
                        views.setTextColor(R.id.emptyListTextView, ContextCompat.getColor(context, R.color.realWhite))
                    else ->
                        views.setTextColor(R.id.emptyListTextView, ContextCompat.getColor(context, R.color.realWhite))
                }

            }
        }

        views.setEmptyView(R.id.widget_schedule_list, R.id.empty_schedule_list_more)
    }

    private fun bindEmptyViewTwoToThree(context: Context, views: RemoteViews) {
        // Both placeholders start hidden; the list host shows empty_schedule_list once it is
        // registered as the empty view below.
        views.setViewVisibility(R.id.empty_schedule_list_more, View.INVISIBLE)
        views.setViewVisibility(R.id.empty_schedule_list, View.INVISIBLE)
        when {
            Build.MANUFACTURER.contains("Xiaomi") -> {

            }
            Build.MANUFACTURER.contains("vivo") -> {

            }
            else -> {
                when (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO ->
                        views.setTextColor(R.id.empty_schedule_text, ContextCompat.getColor(context, R.color.realWhite))
                    Configuration.UI_MODE_NIGHT_YES ->
                        views.setTextColor(R.id.empty_schedule_text, ContextCompat.getColor(context, R.color.realWhite))
                    else ->
                        views.setTextColor(R.id.empty_schedule_text, ContextCompat.getColor(context, R.color.realWhite))
                }
            }
        }
        views.setEmptyView(R.id.widget_schedule_list, R.id.empty_schedule_list)
    }

    /**
     * From Android 12 a PendingIntent must declare mutability; FLAG_MUTABLE lets the host merge
     * list-row fill-in intents into the template.
     */
    private fun getFlagForVersion(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * Null and non-Data states are ignored, so the list reloads only once content has arrived; the
     * manager is nullable but every caller here passes one.
     */
    private fun refreshList(
        widgetState: WidgetState?,
        appWidgetManager: AppWidgetManager? = null, appWidgetId: Int,
    ) {
        if (widgetState is WidgetState.Data) {
            appWidgetManager?.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_schedule_list)
        }
    }

    /**
     * Makes a tap anywhere on the root layout broadcast to WidgetClickReceiver; the intent has no
     * action, so filterEquals keeps it apart from the list template despite the shared request
     * code 0.
     */
    private fun setOpenClick(view: RemoteViews, context: Context) {
        view.setOnClickPendingIntent(
            R.id.widget_schedule_layout,
            PendingIntent.getBroadcast(
                context.applicationContext,
                0,
                Intent(context, WidgetClickReceiver::class.java),
                getFlagForVersion()
            )
        )
    }

    private fun setSignInView(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val minWidth = appWidgetManager.getAppWidgetOptions(appWidgetId).getMinWidgetWidth()
        val minHeight = appWidgetManager.getAppWidgetOptions(appWidgetId).getMinWidgetHeight()
        // Width is passed along, but only height selects the layout below.
        getSignInView(minWidth, minHeight, context, appWidgetManager, appWidgetId)
    }

    private fun getSignInView(minWidth: Int, minHeight: Int, context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        when {
            // Height decides here, unlike the empty view: minHeight 300 picks the more-to-more
            // layout, 250 picks two-to-three.
            minHeight > 250 -> bindSignInViewMoreToMore(context, appWidgetManager, widgetId)
            else -> bindSignInViewTwoToThree(context, appWidgetManager, widgetId)
        }
    }

    /**
     * Builds the tall sign-in layout; outside Xiaomi and vivo it applies day or night colours and
     * app_widget_background before pushing the views.
     */
    private fun bindSignInViewMoreToMore(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_schedule_widget_sign_in_more_to_more)
        setOpenClick(views, context)

        when {
            Build.MANUFACTURER.contains("Xiaomi") -> {
            }
            Build.MANUFACTURER.contains("vivo") -> {
            }
            else -> {
                setDayNightTheme(context, views)
                views.setInt(R.id.widget_schedule_layout, "setBackgroundResource", R.drawable.app_widget_background)
            }
        }
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    /**
     * Same steps as the tall variant, but with the max layout and the other-device background.
     */
    private fun bindSignInViewMax(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_schedule_widget_sign_in_max)
        setOpenClick(views, context)

        when {
            Build.MANUFACTURER.contains("Xiaomi") -> {
            }
            Build.MANUFACTURER.contains("vivo") -> {
            }
            else -> {
                setDayNightTheme(context, views)
                views.setInt(R.id.widget_schedule_layout, "setBackgroundResource", R.drawable.app_widget_background_for_other_device)
            }
        }
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    /**
     * Sets the sign-in prompt to realWhite and the button text to the secondary title colour.
     */
    private fun setLightThemeForSignInMore(context: Context, views: RemoteViews) {
        views.setTextColor(R.id.signInTextView, ContextCompat.getColor(context, R.color.realWhite))
        views.setTextColor(R.id.signInButton, ContextCompat.getColor(context, R.color.widget_secondary_title))
    }

    private fun bindSignInViewTwoToThree(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_schedule_widget_sign_in_two_to_three)
        setOpenClick(views, context)

        when {
            Build.MANUFACTURER.contains("Xiaomi") -> {
            }
            Build.MANUFACTURER.contains("vivo") -> {
            }
            else -> {
                setDayNightTheme(context, views)
                views.setInt(R.id.widget_schedule_layout, "setBackgroundResource", R.drawable.app_widget_background)
            }
        }
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    /**
     * Light mode applies the sign-in text colours plus light skeleton backgrounds to three
     * placeholder rows; night mode applies only dark skeleton backgrounds and keeps the layout's
     * text colours; an undefined mode gets the text colours alone. The layout must contain all of
     * these view ids.
     */
    private fun setDayNightTheme(context: Context, views: RemoteViews) {
        when (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                setLightThemeForSignInMore(context, views)
                views.setInt(R.id.subjectLoadNotificationTextView1, "setBackgroundResource", R.drawable.skelet_row_light_view)
                views.setInt(R.id.markLoadTextView1, "setBackgroundResource", R.drawable.skelet_row_light_view)
                views.setInt(R.id.typeLoadWorkNotificationTextView1, "setBackgroundResource", R.drawable.skelet_row_light_view)
                views.setInt(R.id.subjectLoadNotificationTextView2, "setBackgroundResource", R.drawable.skelet_row_light_view)
                views.setInt(R.id.markLoadTextView2, "setBackgroundResource", R.drawable.skelet_row_light_view)
                views.setInt(R.id.typeLoadWorkNotificationTextView2, "setBackgroundResource", R.drawable.skelet_row_light_view)
                views.setInt(R.id.subjectLoadNotificationTextView3, "setBackgroundResource", R.drawable.skelet_row_light_view)
                views.setInt(R.id.markLoadTextView3, "setBackgroundResource", R.drawable.skelet_row_light_view)
                views.setInt(R.id.typeLoadWorkNotificationTextView3, "setBackgroundResource", R.drawable.skelet_row_light_view)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                views.setInt(R.id.subjectLoadNotificationTextView1, "setBackgroundResource", R.drawable.skelet_row_dark_view)
                views.setInt(R.id.markLoadTextView1, "setBackgroundResource", R.drawable.skelet_row_dark_view)
                views.setInt(R.id.typeLoadWorkNotificationTextView1, "setBackgroundResource", R.drawable.skelet_row_dark_view)
                views.setInt(R.id.subjectLoadNotificationTextView2, "setBackgroundResource", R.drawable.skelet_row_dark_view)
                views.setInt(R.id.markLoadTextView2, "setBackgroundResource", R.drawable.skelet_row_dark_view)
                views.setInt(R.id.typeLoadWorkNotificationTextView2, "setBackgroundResource", R.drawable.skelet_row_dark_view)
                views.setInt(R.id.subjectLoadNotificationTextView3, "setBackgroundResource", R.drawable.skelet_row_dark_view)
                views.setInt(R.id.markLoadTextView3, "setBackgroundResource", R.drawable.skelet_row_dark_view)
                views.setInt(R.id.typeLoadWorkNotificationTextView3, "setBackgroundResource", R.drawable.skelet_row_dark_view)
            }
            else ->
                setLightThemeForSignInMore(context, views)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        // Called on resize; super runs first, then setRootView re-reads the new minimum sizes so
        // the width and height thresholds pick a fitting layout. A null context or manager skips
        // the redraw.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (context != null && appWidgetManager != null) {
            setRootView(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onDisabled(context: Context) {
    }

    override fun onEnabled(context: Context) {
    }
}
