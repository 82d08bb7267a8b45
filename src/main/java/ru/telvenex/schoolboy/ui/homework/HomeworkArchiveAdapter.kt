/*
 * Shows archived homework with sticky date headers, archive-style rows, a loading row and an error
 * row whose button calls the retry callback. Rows report only taps, with no completion callback.
 */
package ru.telvenex.schoolboy.ui.homework

import android.view.View
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.ui.common.list.stickyheaders.ListDelegationAdapterWithStickyHeaders
import ru.telvenex.schoolboy.ui.common.list.stickyheaders.forStickyHeaders
import ru.telvenex.schoolboy.ui.lesson.LessonCollections

class HomeworkArchiveAdapter(
    onErrorButtonClick: () -> Unit,
    onHomeworkClick: (Homework, LessonCollections) -> Unit
) : ListDelegationAdapterWithStickyHeaders<List<Any>>(
    forStickyHeaders(homeworkDateDelegate()),
    homeworkArchiveDelegate(onHomeworkClick),
    loadingDelegate(),
    errorDelegate(onErrorButtonClick)
) {

    override fun setupStickyHeaderView(stickyHeader: View) {
        stickyHeader.isActivated = true
        stickyHeader.elevation = stickyHeader.resources.getDimension(R.dimen.card_elevation)
    }

    /**
     * Clears the activated state and elevation that setup applied, so the view loses the raised
     * look once it is no longer the pinned header.
     */
    override fun teardownStickyHeaderView(stickyHeader: View) {
        stickyHeader.isActivated = false
        stickyHeader.elevation = 0f
    }

}
