/*
 * Rebinds a single lesson homework row by passing its holder, the holder's current item and both
 * callbacks to bindLessonHomework each time the adapter binds it.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonHomeworkBinding
import ru.telvenex.schoolboy.domain.homework.Homework

internal class LessonHomeworkBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<LessonHomework, ItemLessonHomeworkBinding>,
    private val onClickHomework: (homework: Homework, lessonCollections: LessonCollections) -> Unit,
    private val onHomeworkStatusChanged: (homework: Homework, isDone: Boolean, originDate: String) -> Unit,
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        // Payloads are ignored, so a partial update redraws the whole row.
        bindLessonHomework(holder, onClickHomework, onHomeworkStatusChanged, holder.item, true)
    }
}
