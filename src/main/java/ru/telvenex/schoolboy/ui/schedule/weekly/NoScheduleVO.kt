/*
 * Declares a singleton object with no members, usable only as a marker value.
 */
package ru.telvenex.schoolboy.ui.schedule.weekly

object NoScheduleVO
