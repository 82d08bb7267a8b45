package ru.telvenex.schoolboy.domain.story.widget

/**
 * Kind of a widget on a story slide; POLLOFFED is a poll that can no longer be answered.
 */
enum class TypeAbstractWidgetEnum {
    LINK,
    POLL,
    POLLOFFED,
    TEXT
}
