/*
 * Declares an empty singleton object with no state, members or behavior.
 */
package ru.telvenex.schoolboy.ui.profile.settings

object ClearCache
