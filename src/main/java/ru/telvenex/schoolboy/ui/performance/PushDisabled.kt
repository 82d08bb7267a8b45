/*
 * Declares a singleton object with no members in the performance UI package.
 */
package ru.telvenex.schoolboy.ui.performance

object PushDisabled
