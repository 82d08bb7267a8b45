/*
 * A singleton object with no members, used only by its identity.
 */
package ru.telvenex.schoolboy.ui.homework

object ErrorVO
