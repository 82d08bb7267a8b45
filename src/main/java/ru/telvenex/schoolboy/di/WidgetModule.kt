/*
 * Configures a Toothpick scope with a smaller set of bindings aimed at the widget data providers:
 * the Context, LocalStorage, ErrorHandler, the notification and schedule repositories, and
 * AppWidgetManager. Every class binding is a singleton, so consumers in that scope share one
 * instance of each.
 */
package ru.telvenex.schoolboy.di

import android.appwidget.AppWidgetManager
import android.content.Context

import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.NotificationRepository
import ru.telvenex.schoolboy.data.repository.ScheduleRepository
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.widget.WidgetDataProvider
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider

class WidgetModule(context: Context) : toothpick.config.Module() {
    init {
        bind(Context::class.java).toInstance(context)

        bind(LocalStorage::class.java).singleton()

        // Util
        bind(ErrorHandler::class.java).singleton()

        bind(NotificationRepository::class.java).singleton()
        bind(WidgetDataProvider::class.java).singleton()

        bind(ScheduleRepository::class.java).singleton()
        bind(WidgetScheduleDataProvider::class.java).singleton()

        // The manager is looked up once, when the module is built.
        bind(AppWidgetManager::class.java).toInstance(AppWidgetManager.getInstance(context))
    }
}
