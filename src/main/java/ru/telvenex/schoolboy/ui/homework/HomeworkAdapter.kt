/*
 * Shows a mixed homework list where date headers stick to the top while scrolling, next to
 * homework rows, a loading row and an error row whose button calls back for retry. Each item type
 * is drawn by its own delegate.
 */
package ru.telvenex.schoolboy.ui.homework

import android.view.View
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.ui.common.list.stickyheaders.ListDelegationAdapterWithStickyHeaders
import ru.telvenex.schoolboy.ui.common.list.stickyheaders.forStickyHeaders
import ru.telvenex.schoolboy.ui.lesson.LessonCollections

class HomeworkAdapter(
    onHomeworkCompletedClick: (Homework, Homework) -> Unit,
    onHomeworkClick: (Homework, LessonCollections) -> Unit,
    onErrorPagingButtonClick: () -> Unit
) : ListDelegationAdapterWithStickyHeaders<List<Any>>(
    forStickyHeaders(homeworkDateDelegate()),
    homeworkDelegate(onHomeworkCompletedClick, onHomeworkClick),
    loadingDelegate(),
    errorDelegate(onErrorPagingButtonClick)

) {

    /**
     * Lifts the pinned header with card elevation and marks it activated; teardown undoes both.
     */
    override fun setupStickyHeaderView(stickyHeader: View) {
        stickyHeader.isActivated = true
        stickyHeader.elevation = stickyHeader.resources.getDimension(R.dimen.card_elevation)
    }

    override fun teardownStickyHeaderView(stickyHeader: View) {
        stickyHeader.isActivated = false
        stickyHeader.elevation = 0f
    }

    fun updateClickedHomework(homework: Homework) {
        val items = items ?: return
        // Matches by id rather than by equality, copies only the completed flag into the stored
        // item in place and redraws that one position; a null list or an unknown id changes
        // nothing.
        items.firstOrNull { it is Homework && it.id == homework.id }?.let {
            (it as Homework).completed = homework.completed
            notifyItemChanged(items.indexOf(it))
        }
    }
}
