/*
 * Sets up an absence row's view holder with a bind block that shows or hides two reason
 * indicators. Each indicator depends only on whether the item's reasons contain its matching
 * value.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonAbsenceBinding
import ru.telvenex.schoolboy.domain.lesson.AbsentReason

internal object LessonAbsenceBinding :
    (@JvmSuppressWildcards AdapterDelegateViewBindingViewHolder<LessonAbsence, ItemLessonAbsenceBinding>) -> Unit {

    override fun invoke(viewHolder: AdapterDelegateViewBindingViewHolder<LessonAbsence, ItemLessonAbsenceBinding>) {
        viewHolder.bind {
            // The two indicators are set independently, so both can appear together, and GONE
            // gives up the layout space when a reason is missing.
            viewHolder.binding.lessonAbsentReasonSick.visibility = if (viewHolder.item.reasons.contains(AbsentReason.SICK)) View.VISIBLE else View.GONE
            viewHolder.binding.lessonAbsentReasonSkipped.visibility = if (viewHolder.item.reasons.contains(AbsentReason.SKIPPED)) View.VISIBLE else View.GONE
        }
    }
}
