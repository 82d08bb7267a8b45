package ru.telvenex.schoolboy.domain.story.widget

/**
 * List item for a poll that can no longer be answered.
 */
class PollOffed
