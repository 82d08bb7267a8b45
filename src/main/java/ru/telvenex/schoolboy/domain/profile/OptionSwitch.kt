/*
 * Switch options whose enabled flag is a var shared through the constant.
 */
package ru.telvenex.schoolboy.domain.profile

enum class OptionSwitch(
    var isEnable: Boolean
) {
    ClassRanking(false),
}
