package ru.telvenex.schoolboy.domain.story.widget

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

/**
 * List item for a poll that can no longer be answered.
 */
class PollOffed : RecyclerItem
