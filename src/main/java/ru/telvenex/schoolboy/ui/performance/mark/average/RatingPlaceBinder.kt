/*
 * Binds one rating-place list item each time the delegate binds the holder, and ignores the
 * payload list. A non-empty classroom rating makes the root visible, passes the rating to the
 * average-mark view and restores any saved layout params. A null or empty rating hides the root
 * and shrinks it to 0x0. One holder can therefore move between hidden and shown items.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.databinding.ItemRatePlaceBinding
import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity

internal class RatingPlaceBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<ClassRoomRatingBySubjectVO, ItemRatePlaceBinding>,
    private val ratePlaceClickListener: (GetClassroomMarksEntity) -> Unit
) : (List<Any>) -> Unit {
    /**
     * Root params from before the first collapse. They are captured only while this is null, so
     * collapsing twice in a row doesn't replace them with the 0x0 params.
     */
    private var savedLayoutParams: ViewGroup.LayoutParams? = null

    override fun invoke(it: List<Any>) {
        val classroomMarksRatingBySubject = holder.item.classroomMarksRatingBySubject

        holder.binding.root.visibility = if (classroomMarksRatingBySubject != null &&
            classroomMarksRatingBySubject.classroomMarksRating.isNotEmpty()
        ) View.VISIBLE else View.GONE

        if (classroomMarksRatingBySubject != null &&
            classroomMarksRatingBySubject.classroomMarksRating.isNotEmpty()
        ) {
            savedLayoutParams?.let { params -> holder.binding.root.layoutParams = params }
            holder.binding.subjectAverageMarkView.setClassRoomRationBySubjectBinding(
                classroomMarksRatingBySubject
            )
            // The first entry whose isUserAccount is true; false and null both count as no match.
            val accaunt =
                classroomMarksRatingBySubject.classroomMarksRating.firstOrNull { classRoomMarksRatingSubject ->
                    classRoomMarksRatingSubject.isUserAccount == true
                }
            accaunt?.let {
                // When no entry matches, the listener from an earlier bind is removed below.
                holder.binding.subjectAverageMarkView.setOnClickListener {
                    // Sends the whole subject rating, not the matched entry.
                    ratePlaceClickListener.invoke(classroomMarksRatingBySubject)
                }
            } ?: holder.binding.subjectAverageMarkView.setOnClickListener(null)
        } else {
            // Zero-size layout params also take up no space; this branch never restores visibility
            // or size, the other branch restores them on a later bind.
            if (savedLayoutParams == null) savedLayoutParams = holder.binding.root.layoutParams
            holder.binding.root.layoutParams =
                RecyclerView.LayoutParams(0, 0)
        }
    }
}
