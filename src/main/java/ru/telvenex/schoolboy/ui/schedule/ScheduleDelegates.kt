/*
 * Builds the RecyclerView adapter delegates for a mixed schedule list: a homework status row, a
 * title, lessons and events, breaks, and the marks inside a lesson. Each delegate pairs a
 * view-binding inflater with a type check on the list item and a bind block that fills the views
 * and sets click handling. The lesson delegate creates a nested marks adapter from markDelegate
 * and attaches the shared decoration. Its bind block then hands the row to bindEvent or bindLesson
 * depending on isEvent. Both helpers set the visibility and listeners of the shared views they
 * touch, because one recycled holder can show a lesson and later an event.
 */
package ru.telvenex.schoolboy.ui.schedule

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemMarkBinding
import ru.telvenex.schoolboy.databinding.ItemScheduleBreakBinding
import ru.telvenex.schoolboy.databinding.ItemScheduleHomeworkStateBinding
import ru.telvenex.schoolboy.databinding.ItemScheduleLessonBinding
import ru.telvenex.schoolboy.databinding.ItemScheduleTitleBinding
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.performance.getBackgroundByMarkValue
import ru.telvenex.schoolboy.domain.performance.getMarkNumber
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemBreak
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.decoration.OverlappingItemDecoration

/**
 * An hour count equal to this produces no hour text, so the break shows minutes only.
 */
private const val HOURS_DEFAULT_VALUE = 0

fun homeworkProgressDelegate(
    clickListener: (HomeworkStatusStateVO) -> Unit,
    reloadListener: () -> Unit
): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<HomeworkStatusStateVO, Any, ItemScheduleHomeworkStateBinding>(
        { layoutInflater, parent ->
            ItemScheduleHomeworkStateBinding.inflate(layoutInflater, parent, false)
        },
        { homeworkStatusStateVO, _, _ ->
            homeworkStatusStateVO is HomeworkStatusStateVO
        }
    ) {
        bind {
            // The reload callback is wrapped in a lambda, so reloadListener runs whenever the
            // status view invokes its retry action.
            binding.homeworkStatusView.applyState(item) { reloadListener() }
            itemView.setOnClickListener {
                // Clicks on the NoMore and NoInformation states are ignored. Every other state is
                // passed to clickListener.
                if (item !is HomeworkStatusStateVO.NoMore &&
                    item !is HomeworkStatusStateVO.NoInformation
                ) {
                    clickListener(item)
                }
            }
        }
    }

fun scheduleTitleDelegate(
    clickListener: () -> Unit
): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<ScheduleTitle, Any, ItemScheduleTitleBinding>(
        { layoutInflater, parent ->
            ItemScheduleTitleBinding.inflate(layoutInflater, parent, false)
        },
        { item, _, _ ->
            item is ScheduleTitle
        }
    ) {
        bind {
            binding.apply {
                // For example, with shouldShowDate true, dateString "Mon" and lessons "5 lessons",
                // the text becomes "Mon, 5 lessons". With the flag false it is only "5 lessons".
                subtitleTextView.text =
                    if (item.shouldShowDate)
                        "${item.dateString}, ${item.lessons}"
                    else
                        item.lessons
                btnAddEventImageView.setOnClickListener {
                    clickListener()
                }
            }
        }
    }

fun lessonEventDelegate(
    clickListener: (ScheduleItemLesson) -> Unit,
    longClickEventListener: (ScheduleItemLesson, View) -> Unit,
    clickEventListener: (ScheduleItemLesson) -> Unit,
    overlappingItemDecoration: OverlappingItemDecoration
): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<ScheduleItemLesson, Any, ItemScheduleLessonBinding>(
        { layoutInflater, parent ->
            ItemScheduleLessonBinding.inflate(layoutInflater, parent, false)
        },
        { item, _, _ ->
            item is ScheduleItemLesson
        }
    ) {
        // This runs once per view holder, not on each bind. Later binds swap their marks into this
        // same adapter.
        val marksAdapter = ListDelegationAdapter(
            markDelegate()
        )
        binding.marksListRecyclerView.apply {
            adapter = marksAdapter
            // The same decoration instance is added to the marks list of every lesson holder.
            addItemDecoration(overlappingItemDecoration)
        }
        bind {
            binding.apply {
                lessonDurationTextView.text =
                    MomentString.timePeriod(
                        item.period.begin,
                        item.period.end,
                        context.getString(R.string.common_period_delimiter)
                    )

                subjectNameTextView.text = item.text

                // isEvent is nullable, and a null value is bound as a lesson.
                if (item.isEvent == true) {
                    bindEvent(this, item, itemView, longClickEventListener, clickEventListener)
                } else {
                    bindLesson(this, item, itemView, clickListener, marksAdapter)
                }
            }
        }
    }

fun bindLesson(
    itemScheduleLessonBinding: ItemScheduleLessonBinding,
    item: ScheduleItemLesson,
    itemView: View,
    clickListener: (ScheduleItemLesson) -> Unit,
    marksAdapter: ListDelegationAdapter<List<Any>>
) {
    // Both skip views are hidden when skip is null or empty, so a recycled row does not keep the
    // flags of an earlier lesson.
    when {
        item.skip != null && item.skip.isNotEmpty() -> {
            // Skip markers: "н" marks an absence, "б" marks an illness
            itemScheduleLessonBinding.apply {
                haveNot.isVisible = item.skip.contains("н")
                ill.isVisible = item.skip.contains("б")
            }
        }
        else -> {
            itemScheduleLessonBinding.apply {
                haveNot.isVisible = false
                ill.isVisible = false
            }
        }
    }
    itemScheduleLessonBinding.apply {
        classRoomNumberTextView.apply {
            // The classroom title may be null, which leaves the text empty. The view is still made
            // visible because bindEvent may have hidden it.
            text = item.classroom?.title
            isVisible = true
        }
        myEventTextView.isVisible = false

        // A null mark list is treated as empty. The adapter is then cleared and the marks list
        // hidden.
        val markList = item.markList ?: emptyList()
        marksAdapter.swapItems(markList)
        marksListRecyclerView.isVisible = markList.isNotEmpty()
    }
    itemView.apply {
        setOnClickListener { clickListener(item) }
        // Removes any long-click handler left by an event previously bound to this recycled view.
        setOnLongClickListener(null)
    }
}

fun bindEvent(
    itemScheduleLessonBinding: ItemScheduleLessonBinding,
    item: ScheduleItemLesson,
    itemView: View,
    longClickListener: (ScheduleItemLesson, View) -> Unit,
    clickEventListener: (ScheduleItemLesson) -> Unit
) {
    itemScheduleLessonBinding.apply {
        haveNot.isVisible = false
        ill.isVisible = false
        classRoomNumberTextView.isVisible = false

        marksListRecyclerView.isVisible = false

        myEventTextView.isVisible = true
    }
    itemView.apply {
        // Returning true reports the long click as handled.
        setOnLongClickListener { v ->
            longClickListener(item, v)
            true
        }
        setOnClickListener { clickEventListener(item) }
    }
}

fun breakDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<ScheduleItemBreak, Any, ItemScheduleBreakBinding>(
        { layoutInflater, parent ->
            ItemScheduleBreakBinding.inflate(layoutInflater, parent, false)
        },
        { item, _, _ ->
            item is ScheduleItemBreak
        }
    ) {
        bind {
            // For example, with hours 1 and minutes 30, hoursFormatted is the plural hour string
            // for 1 followed by a space, and minutesFormatted is the plural for 30. With hours 0,
            // the hour part is the empty string resource.
            val hoursFormatted = when (val hours = item.hours.toInt()) {
                HOURS_DEFAULT_VALUE -> getString(R.string.empty_string)
                else -> "${context.resources.getQuantityString(R.plurals.hours, hours, hours)} "
            }
            // Minutes are always formatted, even when they are zero.
            val minutesFormatted =
                context.resources.getQuantityString(R.plurals.minutes, item.minutes.toInt(), item.minutes.toInt())
            binding.breakDurationTextView.text =
                getString(R.string.duration_break,
                    getString(R.string.schedule_break),
                    hoursFormatted,
                    minutesFormatted
                )
        }
    }

fun markDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<MarkLesson, Any, ItemMarkBinding>(
        { layoutInflater, parent -> ItemMarkBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is MarkLesson }
    ) {
        bind {
            binding.apply {
                // Shows the number that getMarkNumber derives from the mark value.
                markTextView.text =
                    item.value.getMarkNumber().toString()
                // The container tint is changed only when the mark value maps to a background.
                item.value.getBackgroundByMarkValue()?.let {
                    markContainer.backgroundTintList = getColorStateList(it)
                }
                // When there is no point deadline the view is invisible, so it still takes up its
                // space.
                markWhitePointView.isInvisible = item.pointDeadline == null
                markWeightTextView.apply {
                    text = item.weight.toString()
                    // The weight is hidden when it is null or 1. For example, a weight of 2 shows
                    // "2".
                    isGone = item.weight == null || item.weight == 1
                }
            }
        }
    }
