package ru.telvenex.schoolboy.ui.profile.story.storyEngine

/**
 * Callbacks of [SegmentedProgressBar]: a move from one segment (story page) to another, and the end
 * of the last segment.
 */
interface SegmentedProgressBarListener {

    /**
     * oldPageIndex is the page being left, -1 when the bar shows its first page for the first
     * time; newPageIndex is the page to show.
     */
    fun onPage(oldPageIndex: Int, newPageIndex: Int)

    /**
     * Called when the last segment ends, since no next page is left to show.
     */
    fun onFinished()
}
