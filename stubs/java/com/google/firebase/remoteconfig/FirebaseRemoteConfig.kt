// Stand-in for Firebase Remote Config (not served here): defaults from the app's <defaultsMap> xml, which are also what a fetch gets (as published), overlaid on fetch by the values a run or test gives through FirebaseRemoteConfig.setRemoteValuesForRun(map) or the system property remoteconfig.values (path of a .properties file); fetch and activate always succeed.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()
    /** What the console publishes: the app's defaults xml as first set; reset() keeps it. */
    private val published = HashMap<String, String>()
    private val fetched = HashMap<String, String>()
    private val activated = HashMap<String, String>()
    private var settings: FirebaseRemoteConfigSettings? = null

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        // The settings are kept but never read, so fetches ignore the minimum fetch interval,
        // unlike Firebase, which serves cached values within it.
        this.settings = settings
        return Tasks.forResult(null)
    }

    @Synchronized
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        defaults.clear()
        defaults.putAll(readDefaults(applicationContext().resources.getXml(resourceId)))
        if (published.isEmpty()) published.putAll(defaults)
        return Tasks.forResult(null)
    }

    /**
     * Takes the run's remote values as the fetched set and activates them. The result is true when
     * the activated values changed.
     */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        // Completes at once with no network call, unlike Firebase, whose task completes only after
        // the fetch.
        fetched.clear()
        fetched.putAll(published)
        fetched.putAll(remoteValues())
        val changed = activated != fetched
        activated.clear()
        activated.putAll(fetched)
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun getString(key: String): String = activated[key] ?: defaults[key] ?: DEFAULT_VALUE_FOR_STRING

    /** Clears the fetched, activated and default values. */
    @Synchronized
    fun reset(): Task<Void?> {
        fetched.clear()
        activated.clear()
        defaults.clear()
        return Tasks.forResult(null)
    }

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val result = HashMap<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        parser.use {
            while (it.next() != XmlResourceParser.END_DOCUMENT) {
                when (it.eventType) {
                    XmlResourceParser.START_TAG -> tag = it.name
                    XmlResourceParser.TEXT -> when (tag) {
                        "key" -> key = it.text.trim()
                        "value" -> value = it.text
                    }
                    XmlResourceParser.END_TAG -> {
                        if (it.name == "entry") {
                            key?.let { k -> result[k] = value ?: DEFAULT_VALUE_FOR_STRING }
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
            }
        }
        return result
    }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        private const val VALUES_PROPERTY = "remoteconfig.values"

        private val instance = FirebaseRemoteConfig()
        @Volatile
        private var runValues: Map<String, String>? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** The values that the next fetches return; null falls back to the system property. */
        @JvmStatic
        fun setRemoteValuesForRun(values: Map<String, String>?) {
            runValues = values?.toMap()
        }

        private fun remoteValues(): Map<String, String> {
            runValues?.let { return it }
            val path = System.getProperty(VALUES_PROPERTY) ?: return emptyMap()
            val properties = Properties()
            File(path).reader(Charsets.UTF_8).use { properties.load(it) }
            return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
        }

        // The real library finds the application through FirebaseApp; here it is the process's
        // current application.
        private fun applicationContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}

class FirebaseRemoteConfigSettings private constructor(builder: Builder) {

    val fetchTimeoutInSeconds: Long = builder.fetchTimeoutInSeconds
    val minimumFetchIntervalInSeconds: Long = builder.minimumFetchIntervalInSeconds

    class Builder {
        internal var fetchTimeoutInSeconds = 60L
        internal var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setFetchTimeoutInSeconds(duration: Long): Builder = apply { fetchTimeoutInSeconds = duration }

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder =
            apply { minimumFetchIntervalInSeconds = duration }

        fun build() = FirebaseRemoteConfigSettings(this)
    }
}
