/*
 * Describes named analytics events that report to YandexMetrica. send turns the optional attribute
 * map into pretty-printed JSON with one shared Gson instance that is built lazily.
 * sendWithoutParameter reports only the name. Both methods swallow any exception. The nested
 * subclasses fix the event name and wrap one value under a section key.
 */
package ru.telvenex.schoolboy.domain.analytics

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.yandex.metrica.YandexMetrica

open class AnalyticsEvent(
    private val name: String,
    private val attributes: Map<String, Any>?,
) {
    fun send() {
        try {
            // Any reporting or serialization failure is ignored, so a call never throws and gives
            // no sign that it failed.
            YandexMetrica.reportEvent(name, gson.toJson(attributes))
        } catch (e: Exception) {
        }
    }

    fun sendWithoutParameter() {
        try {
            YandexMetrica.reportEvent(name)
        } catch (e: Exception) {
        }
    }

    companion object {
        private val gson: Gson by lazy {
            GsonBuilder().setPrettyPrinting().create()
        }
    }

    open class ScheduleEvent(attributes: Map<String, Any>) : AnalyticsEvent("Main schedule", attributes) {
        /**
         * For example, HomeworkWidget.Clicked sends the name "Main schedule" with {"Homework
         * widget": "dz_widget_usage"}.
         */
        open class HomeworkWidget(attributes: Any) : ScheduleEvent(
            mapOf("Homework widget" to attributes)
        ) {
            class Clicked : HomeworkWidget("dz_widget_usage")
        }
    }

    open class PerformanceEvent(attributes: Map<String, Any>) : AnalyticsEvent("Subject performance", attributes) {
        open class CalculatorDialog(attributes: Any) : PerformanceEvent(
            mapOf("Calculator dialog" to attributes)
        ) {
            class Clicked : CalculatorDialog("forecast_usage")
        }
    }

    open class SettingsEvent(attributes: Map<String, Any>) : AnalyticsEvent("Settings", attributes) {
        open class Theme(attributes: Any) : SettingsEvent(
            mapOf("Theme" to attributes)
        )

        open class Language(attributes: Any) : SettingsEvent(
            mapOf("Language" to attributes)
        )
    }

    /**
     * Built with null attributes, so this event fits sendWithoutParameter.
     */
    open class WidgetHomeEvent : AnalyticsEvent("home_screen_widget", null)
}
