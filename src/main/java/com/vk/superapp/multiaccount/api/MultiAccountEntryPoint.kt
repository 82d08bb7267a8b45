/*
 * Names multi-account entry points with string values; ONBOARDING and SETTINGS_LOGOUT_ONBOARDING
 * share one value.
 */
package com.vk.superapp.multiaccount.api

enum class MultiAccountEntryPoint(val value: String) {
    SETTINGS("settings"),
    LONG_TAP("long tap"),
    ONBOARDING("onboarding"),
    SETTINGS_LOGOUT_ONBOARDING("onboarding"),
    SETTINGS_LOGOUT("settings-logout"),
    SUPERAPP_MENU("services_menu"),
    UNKNOWN("unknown")
}
