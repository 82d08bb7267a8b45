/*
 * Maps each debug statistics event key to its lowercase event name string.
 */
package com.vk.stat.sak.model

internal enum class DebugStatsEventKey(val eventName: String) {

    SUPERAPPKIT_CRASHES("superappkit_crashes"),

    SUPERAPPKIT_INIT_TIME("superappkit_init_time"),

    SUPERAPPKIT_WIDGET_PERF("superappkit_widget_perf"),

    SUPERAPPKIT_SILENT_AUTH("superappkit_silent_auth")
}
