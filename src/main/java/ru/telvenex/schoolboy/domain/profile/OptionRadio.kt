/*
 * Radio options, each with a mutable checked flag, group number and delimiter flag.
 */
package ru.telvenex.schoolboy.domain.profile

enum class OptionRadio(
    var isCheck: Boolean,
    val group: Int,
    val isDelimiter: Boolean
) {
    Russia(true, 0, false),
    Tatar(false, 0, true),
}
