/*
 * Enumerates eight text options with no attached data beyond name and order.
 */
package ru.telvenex.schoolboy.domain.profile

enum class OptionText {
    SystemRatings,
    ScheduleStart,
    HomeworkStart,
    PerformanceStart,
    ProfileStart,
    Light,
    Dark,
    Auto,
}
