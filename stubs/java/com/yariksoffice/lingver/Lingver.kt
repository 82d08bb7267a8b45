// Stand-in for Lingver (not served here): keeps the app's language in SharedPreferences and applies it as the default Locale and to the resources of the application and of each activity.
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import java.util.Locale

class Lingver private constructor(private val application: Application, defaultLanguage: String) {

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private var locale: Locale = Locale(preferences.getString(KEY_LANGUAGE, null) ?: defaultLanguage)

    init {
        apply(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = apply(activity)
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    fun getLocale(): Locale = locale

    /** Stores the language and applies it at once to [context] and to the application. */
    fun setLocale(context: Context, language: String) {
        locale = Locale(language)
        preferences.edit().putString(KEY_LANGUAGE, language).apply()
        apply(application)
        if (context !== application) apply(context)
    }

    private fun apply(context: Context) {
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private const val PREFERENCES_NAME = "lingver"
        private const val KEY_LANGUAGE = "language"

        private var instance: Lingver? = null

        fun init(application: Application, defaultLanguage: String): Lingver =
            Lingver(application, defaultLanguage).also { instance = it }

        fun getInstance(): Lingver =
            instance ?: throw IllegalStateException("Lingver.init must be called first")
    }
}
