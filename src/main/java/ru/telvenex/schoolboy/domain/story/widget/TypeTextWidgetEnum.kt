/*
 * Text widget style: either a title or a subtitle.
 */
package ru.telvenex.schoolboy.domain.story.widget

enum class TypeTextWidgetEnum {
    TITLE,
    SUBTITLE
}
