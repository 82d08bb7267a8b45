/*
 * Runs a home-screen widget that shows a list served by RemoteNotificationsProviderService, or a
 * sign-in layout when no refresh token is stored. Each redraw goes through setRootView. Both
 * layouts pick a wide or a narrow variant by comparing the widget's minimum width with 250.
 * Toothpick fills the lateinit fields on the first callback, which must happen before anything
 * reads localStorage or widgetDataProvider. A shared companion map keeps one LiveData observer per
 * widget id, so a later update or onDeleted can detach it.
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
import ru.telvenex.schoolboy.util.getMinWidgetWidth

import toothpick.Toothpick

class WidgetNotification : AppWidgetProvider() {


    /**
     * Stops this instance from injecting twice. It starts false on each new provider instance.
     */
    private var injected = false

    @Inject
    internal lateinit var localStorage: LocalStorage

    @Inject
    internal lateinit var widgetDataProvider: WidgetDataProvider

    override fun onReceive(context: Context?, intent: Intent?) {

        if (!injected && context != null) {
            // WidgetModule is built from this context. A null context skips injection and leaves
            // the lateinit fields unset.
            Toothpick.inject(this, Toothpick.openScopes("APP_SCOPE", "WIDGET_SCOPE").installModules(WidgetModule(context)))
            injected = true
        }

        // super.onReceive dispatches to onUpdate, onDeleted and onAppWidgetOptionsChanged, so the
        // injection above has to run before it.
        super.onReceive(context, intent)
        if (intent?.action == ACTION_NAME && context != null)
            // A receiver's context is not an Activity, so the new-task flag is required to start
            // AppActivity from here.
            context.startActivity(Intent(context, AppActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        if (!injected) {
            // No WidgetModule is installed on this path. It is only reached when onReceive has not
            // already injected this instance.
            Toothpick.inject(this, Toothpick.openScopes("APP_SCOPE", "WIDGET_SCOPE"))
            injected = true
        }
        // Runs once per update batch, before any widget id is drawn.
        widgetDataProvider.addAllNotifications()
        AnalyticsEvent.WidgetHomeEvent().sendWithoutParameter()
        // Each id is drawn on its own, so widgets of different sizes get different layout
        // variants.
        for (i in appWidgetIds) {
            setRootView(context, appWidgetManager, i)
        }
    }

    private fun setRootView(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // A stored refresh token selects the list layout; a null token selects the sign-in layout.
        if (localStorage.refreshToken != null)
            updateAppWidget(context, appWidgetManager, appWidgetId)
        else
            setSignInView(context, appWidgetManager, appWidgetId)
    }

    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = RemoteViews(context.packageName, R.layout.layout_widget_notification)
        val intent = Intent(context, RemoteNotificationsProviderService::class.java)
        // The service reads this extra to know which widget it is feeding.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Data built from the extras makes the intent distinct for each widget id
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.widget_list, intent)
        setEmptyView(context, views, appWidgetManager, appWidgetId)
        // The list items' fill-in intents are merged onto this template, so every item click
        // reaches WidgetClickReceiver with this action.
        val intent2 = Intent(context, WidgetClickReceiver::class.java)
        intent2.action = "ru.telvenex.schoolboy.widget.WIDGET_CLICK"
        views.setPendingIntentTemplate(
            R.id.widget_list,
            PendingIntent.getBroadcast(context, 0, intent2, getFlagForVersion())
        )


        // Each call replaces the forever observer of this widget id with a new one. When a Data
        // state arrives it asks the list adapter to reload.
        observerRemovals.remove(appWidgetId)?.invoke()
        val widgets = widgetDataProvider.widgets
        // The lambda captures this manager and id, so a Data state only reloads the list of this
        // widget.
        val observer = Observer<WidgetDataProvider.WidgetState?> { refreshList(it, appWidgetManager, appWidgetId) }
        widgets.observeForever(observer)
        observerRemovals[appWidgetId] = { widgets.removeObserver(observer) }
        setOpenClick(views, context)
        // The check is case-sensitive substring matching on the manufacturer. Only other devices
        // get this background.
        if (!Build.MANUFACTURER.contains("Xiaomi") && !Build.MANUFACTURER.contains("vivo")) views.setInt(
            R.id.widget_layout,
            "setBackgroundResource",
            R.drawable.app_widget_background_for_other_device
        )
        // Forces the adapter to reload now, even if no Data state has been emitted yet.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // The observer added in updateAppWidget for each deleted widget is removed.
        appWidgetIds?.forEach { appWidgetId ->
            observerRemovals.remove(appWidgetId)?.invoke()
        }
        super.onDeleted(context, appWidgetIds)
    }

    private fun setEmptyView(
        context: Context,
        remoteView: RemoteViews,
        appWidgetManager: AppWidgetManager,
        widgetId: Int
    ) {
        // The options bundle holds the current size of this widget. Only the derived minimum width
        // is used.
        val options = appWidgetManager.getAppWidgetOptions(widgetId)
        val minWidth = getMinWidgetWidth(options)
        getEmptyView(context, minWidth, remoteView)
    }

    private fun getEmptyView(context: Context, minWidth: Int, remoteView: RemoteViews) {
        // The comparison is strict: a width of 300 selects the wide empty view, while 250 selects
        // the narrow one.
        if (minWidth > 250) bindEmptyViewMoreToMore(context, remoteView)
        else bindEmptyViewTwoToThree(context, remoteView)
    }


    private fun bindEmptyViewMoreToMore(context: Context, remoteView: RemoteViews) {

        // Both empty views exist in the list layout, and exactly one is made visible.
        remoteView.setViewVisibility(R.id.empty_list_more, View.VISIBLE)
        remoteView.setViewVisibility(R.id.empty_list, View.INVISIBLE)
        if (!Build.MANUFACTURER.contains("Xiaomi") && !Build.MANUFACTURER.contains("vivo")) {
            // The system resources' uiMode is used rather than the app context's. Night mode gets
            // widget_sign_in_to, while day and undefined modes both get widget_date.
            when (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    remoteView.setTextColor(
                        R.id.emptyListTextView,
                        ContextCompat.getColor(context, R.color.widget_sign_in_to)
                    )
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    remoteView.setTextColor(
                        R.id.emptyListTextView,
                        ContextCompat.getColor(context, R.color.widget_date)
                    )
                }
                else -> {
                    remoteView.setTextColor(
                        R.id.emptyListTextView,
                        ContextCompat.getColor(context, R.color.widget_date)
                    )
                }
            }
        }
        // The host shows this view instead of the list whenever the adapter reports zero items.
        remoteView.setEmptyView(R.id.widget_list, R.id.empty_list_more)

    }

    private fun bindEmptyViewTwoToThree(context: Context, remoteView: RemoteViews) {
        // Mirror of the wide variant. It swaps which empty view is visible and colors empty_list
        // itself.
        remoteView.setViewVisibility(R.id.empty_list_more, View.INVISIBLE)
        remoteView.setViewVisibility(R.id.empty_list, View.VISIBLE)
        if (!Build.MANUFACTURER.contains("Xiaomi") && !Build.MANUFACTURER.contains("vivo")) {
            when (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    remoteView.setTextColor(
                        R.id.empty_list,
                        ContextCompat.getColor(context, R.color.widget_sign_in_to)
                    )
                }

                Configuration.UI_MODE_NIGHT_NO -> {
                    remoteView.setTextColor(
                        R.id.empty_list,
                        ContextCompat.getColor(context, R.color.widget_date)
                    )
                }
                else -> {
                    remoteView.setTextColor(
                        R.id.empty_list,
                        ContextCompat.getColor(context, R.color.widget_date)
                    )
                }
            }
        }
        remoteView.setEmptyView(R.id.widget_list, R.id.empty_list)
    }

    private fun getFlagForVersion(): Int {
        // From SDK 31 the PendingIntent must be mutable so that fill-in intents can be merged into
        // the list template. Older versions use an immutable one.
        return if (Build.VERSION.SDK_INT >= 31)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    }

    private fun refreshList(
        widgetState: WidgetDataProvider.WidgetState?,
        appWidgetManager: AppWidgetManager? = null,
        appWidgetId: Int
    ) {
        // Only a Data state triggers a reload; a null state or any other state is ignored. If the
        // manager argument is left at its null default, nothing happens.
        if (widgetState is WidgetDataProvider.WidgetState.Data && appWidgetManager != null) appWidgetManager.notifyAppWidgetViewDataChanged(
            appWidgetId,
            R.id.widget_list
        )
    }

    /**
     * A click anywhere on the root layout broadcasts to WidgetClickReceiver with no action set. It
     * shares request code 0 with the list template, but the two differ in intent action.
     */
    private fun setOpenClick(view: RemoteViews, context: Context) =
        view.setOnClickPendingIntent(
            R.id.widget_layout,
            PendingIntent.getBroadcast(
                context.applicationContext,
                0,
                Intent(context, WidgetClickReceiver::class.java),
                getFlagForVersion()
            )
        )

    private fun setSignInView(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Same width rule as the list path, so resizing can switch between the two sign-in
        // layouts.
        getSignInView(getMinWidgetWidth(appWidgetManager.getAppWidgetOptions(appWidgetId)), context, appWidgetManager, appWidgetId)
    }

    private fun getSignInView(minWidth: Int, context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        if (minWidth > 250) {
            bindSignInViewMoreToMore(context, appWidgetManager, appWidgetId)
        } else {
            bindSignInViewTwoToThree(context, appWidgetManager, appWidgetId)
        }
    }

    private fun bindSignInViewMoreToMore(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int){
        // The sign-in layouts have no list, so no adapter or observer is set up here.
        val views = RemoteViews(context.packageName, R.layout.layout_widget_sign_in_more_to_more)
        setOpenClick(views, context)
        if (!Build.MANUFACTURER.contains("Xiaomi") && !Build.MANUFACTURER.contains("vivo")) {
            setDayNightTheme(context, views)
            // As on the list path, the text colors and background are only changed for devices
            // other than Xiaomi and vivo.
            views.setInt(R.id.widget_layout, "setBackgroundResource", R.drawable.app_widget_background_for_other_device)
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun setLightThemeForSignInMore(context: Context, remoteView: RemoteViews) {
        // Light palette: widget_date for the prompt text and violet for the button.
        remoteView.setTextColor(R.id.signInTextView, ContextCompat.getColor(context, R.color.widget_date))
        remoteView.setTextColor(R.id.signInButton, ContextCompat.getColor(context, R.color.violet))
    }

    private fun bindSignInViewTwoToThree(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int){
        val views = RemoteViews(context.packageName, R.layout.layout_widget_sign_in_two_to_three)
        setOpenClick(views, context)
        if (!Build.MANUFACTURER.contains("Xiaomi") && !Build.MANUFACTURER.contains("vivo")) {
            setDayNightTheme(context, views)
            views.setInt(R.id.widget_layout, "setBackgroundResource", R.drawable.app_widget_background_for_other_device)
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun setDayNightTheme(context: Context, views: RemoteViews){
        // In night mode the button text becomes realWhite. Day mode and undefined mode fall back
        // to the light palette.
        when (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                views.setTextColor(R.id.signInTextView, ContextCompat.getColor(context, R.color.widget_sign_in_to))
                views.setTextColor(R.id.signInButton, ContextCompat.getColor(context, R.color.realWhite))
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                setLightThemeForSignInMore(context, views)
            }
            else -> {
                setLightThemeForSignInMore(context, views)
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(
            context, appWidgetManager, appWidgetId, newOptions
        )
        // A resize redraws only this widget, and the layout variant is chosen again from the new
        // minimum width.
        if (context != null && appWidgetManager != null)
            setRootView(context, appWidgetManager, appWidgetId)
    }

    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {

    }


    companion object {
        const val ACTION_NAME = "OPEN_APP"
        /**
         * Shared by every provider instance in the process and keyed by widget id. Each value
         * detaches the observer it was stored with.
         */
        private val observerRemovals = mutableMapOf<Int, () -> Unit>()
    }

}
