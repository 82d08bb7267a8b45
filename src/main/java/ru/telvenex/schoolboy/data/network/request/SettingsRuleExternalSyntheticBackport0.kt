/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package ru.telvenex.schoolboy.data.network.request

class SettingsRuleExternalSyntheticBackport0
