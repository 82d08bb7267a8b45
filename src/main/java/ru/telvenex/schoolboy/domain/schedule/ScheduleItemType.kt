/*
 * Distinguishes the two kinds of schedule entry: a break or a lesson.
 */
package ru.telvenex.schoolboy.domain.schedule

enum class ScheduleItemType {
    BREAK,
    LESSON;
}
