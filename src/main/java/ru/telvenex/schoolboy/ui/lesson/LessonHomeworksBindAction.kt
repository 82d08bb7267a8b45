/*
 * Rebinds a homeworks row by passing both callbacks, the holder and the holder's current item to
 * bindLessonHomeworks on every bind.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonHomeworksBinding
import ru.telvenex.schoolboy.domain.homework.Homework

internal class LessonHomeworksBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<LessonHomeworks, ItemLessonHomeworksBinding>,
    private val onHomeworkStatusChanged: (homework: Homework, isDone: Boolean, originDate: String) -> Unit,
    private val onClickHomework: (homework: Homework, lessonCollections: LessonCollections) -> Unit,
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        // The argument order here differs from bindLessonHomework. Payloads are ignored, so any
        // partial update redraws the whole row.
        bindLessonHomeworks(onHomeworkStatusChanged, onClickHomework, holder, holder.item)
    }
}
