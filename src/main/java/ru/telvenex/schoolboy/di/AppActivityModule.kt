package ru.telvenex.schoolboy.di

import android.content.Context

import ru.telvenex.schoolboy.ui.CustomTabsNavigator

/**
 * Binds the activity Context into the activity scope, so anything injected here sees the activity
 * rather than the application context.
 */
class AppActivityModule(activitycontext: Context) : toothpick.config.Module() {
    init {
        // ATTENTION: DO NOT inject view elements (View, Presenter, ...) to scope
        // which has a lifecycle bigger than this element in order to avoid memory leaks

        bind(Context::class.java).toInstance(activitycontext)
        // Bound to its own class without singleton(), so each injection in this scope gets a new
        // navigator.
        bind(CustomTabsNavigator::class.java)
    }
}
