/*
 * Builds RecyclerView adapter delegates for a mark's change-history list: one for a historical
 * mark with its date, one for an empty-history placeholder and one for an arrow item. Each
 * delegate picks its items with an is-check on RecyclerItem and inflates its own view binding
 * using the parent's context. The mark delegate fills its row through two top-level helpers,
 * bindMarkDataToView and formatLessonUpdateDate.
 */
package ru.telvenex.schoolboy.ui.lesson.markDetail

import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.time.LocalDate
import kotlin.math.round
import ru.telvenex.schoolboy.data.network.response.MarkLessonResponse
import ru.telvenex.schoolboy.databinding.ItemHistoryArrowBinding
import ru.telvenex.schoolboy.databinding.ItemHistoryMarkBinding
import ru.telvenex.schoolboy.databinding.ItemHistoryMarkPlaceholderBinding
import ru.telvenex.schoolboy.databinding.MarkViewBinding
import ru.telvenex.schoolboy.domain.performance.getBackgroundByString
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

/**
 * A weight equal to this value counts as ordinary, so the weight badge stays hidden.
 */
const val MARK_LESSON_DEFAULT_WEIGHT = 1

fun changeHistoryDelegate(): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<MarkInHistory, RecyclerItem, ItemHistoryMarkBinding>(
        { inflater, parent -> ItemHistoryMarkBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is MarkInHistory },
        block = {
            bind {
                val binding = binding
                val markView = binding.markView
                // The shared mark view gets its colour, value, weight badge and deadline dot from
                // the helper below.
                bindMarkDataToView(markView, item.markLesson)
                binding.markDateTextView.text = formatLessonUpdateDate(item.markLesson)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )

fun emptyHistoryDelegate(): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<MarkInHistoryPlaceholder, RecyclerItem, ItemHistoryMarkPlaceholderBinding>(
        { inflater, parent -> ItemHistoryMarkPlaceholderBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is MarkInHistoryPlaceholder },
        block = {},
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
fun bindMarkDataToView(markViewBinding: MarkViewBinding, markLesson: MarkLessonResponse) {
    // A non-numeric value gives null, which leads to a transparent background and empty mark text.
    val markValue = markLesson.value.toDoubleOrNull()
    markViewBinding.markContainer.backgroundTintList = markViewBinding.markContainer.context.getColorStateList(
        markValue?.getBackgroundByString() ?: android.R.color.transparent
    )
    // kotlin.math.round rounds halves to even, so "4.5" shows 4 while "3.5" shows 4 too.
    markViewBinding.markTextView.text = markValue?.let { round(it).toInt().toString() }
    markViewBinding.markWeightTextView.apply {
        // The text is set even when the badge is hidden, so a null weight becomes the hidden text
        // "null".
        visibility = if (markLesson.weight == null || markLesson.weight == MARK_LESSON_DEFAULT_WEIGHT)
            View.GONE
        else
            View.VISIBLE
    }.text = markLesson.weight.toString()
    markViewBinding.markWhitePointView.apply {
        // The dot appears only when the mark has a point deadline.
        visibility = if (markLesson.pointDeadline == null)
            View.GONE
        else
            View.VISIBLE
    }
}
/**
 * Takes the first date present in the order updated, created, lesson start, and falls back to
 * today.
 */
fun formatLessonUpdateDate(markLesson: MarkLessonResponse): String = MomentString.dayMonth(
    markLesson.updatedAt ?: markLesson.createdAt ?: markLesson.lessonStartDateTime ?: LocalDate.now()
)

fun arrowDelegate(): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<ArrowHistory, RecyclerItem, ItemHistoryArrowBinding>(
        { inflater, parent -> ItemHistoryArrowBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is ArrowHistory },
        block = {},
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
