/*
 * Two dialog actions, Enter and Delete, with no JSON name mapping.
 */
package ru.telvenex.schoolboy.domain.profile

enum class ActionDialog {
    Enter, Delete
}
