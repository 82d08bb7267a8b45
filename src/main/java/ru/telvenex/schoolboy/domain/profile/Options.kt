/*
 * Enumerates two option names with no attached data.
 */
package ru.telvenex.schoolboy.domain.profile

enum class Options {
    Tatar,
    Dart,
}
