/*
 * Builds the adapter delegates for a weekly schedule list that mixes date headers, an
 * empty-schedule placeholder and one entry per day holding that day's lessons. Each day entry
 * hosts its own vertical RecyclerView, and every row in it is bound either as a lesson or as an
 * event. Both paths toggle the same views in a reused holder, so each must reset what the other
 * changed. Row clicks pass through the lambda given to dailyScheduleDelegate.
 */
package ru.telvenex.schoolboy.ui.schedule.weekly

import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemDailyLessonBinding
import ru.telvenex.schoolboy.databinding.ItemDailyScheduleBinding
import ru.telvenex.schoolboy.databinding.ItemNoScheduleBinding
import ru.telvenex.schoolboy.databinding.ItemScheduleDateBinding
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.decoration.OverlappingItemDecoration
import ru.telvenex.schoolboy.ui.schedule.markDelegate

/**
отображает дату дня в расписании
 */
fun scheduleDateDelegate() = adapterDelegateViewBinding<DailyDateVO, Any, ItemScheduleDateBinding>(
    { layoutInflater, parent ->
        ItemScheduleDateBinding.inflate(layoutInflater, parent, false)
    }
) {
    bind {
        binding.scheduleDayTextView.text = item.text
    }
}

/**
 * Has no bind block, because the inflated layout shows the same fixed content for every
 * NoScheduleVO.
 */
fun noScheduleDelegate() = adapterDelegateViewBinding<NoScheduleVO, Any, ItemNoScheduleBinding>(
    { layoutInflater, parent ->
        ItemNoScheduleBinding.inflate(layoutInflater, parent, false)
    }
) {}

fun dailyScheduleDelegate(
    navigateToLesson: (ScheduleItemLesson) -> Unit
) = adapterDelegateViewBinding<List<ScheduleItemLesson>, Any, ItemDailyScheduleBinding>(
    { layoutInflater, parent -> ItemDailyScheduleBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        // Each bind builds a new nested adapter and layout manager and then assigns the day's
        // lessons, so nothing from the previously shown day is carried over.
        val adapter = ListDelegationAdapter(
            lessonEventDelegate() {
                navigateToLesson(it)
            }
        )

        binding.lessonsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
            (layoutManager as? LinearLayoutManager)?.let {
            }
        }

        // The whole lesson list becomes the nested adapter's data, so its order is the display
        // order.
        adapter.items = item
    }
}

fun lessonEventDelegate(clickListener: (ScheduleItemLesson) -> Unit) =
    adapterDelegateViewBinding<ScheduleItemLesson, Any, ItemDailyLessonBinding>(
        { layoutInflater, parent -> ItemDailyLessonBinding.inflate(layoutInflater, parent, false) }
    ) {
        // Runs once per created holder rather than per bind, so the overlapping decoration is
        // added only once; adding it inside bind would stack a new decoration on every rebind.
        val marksAdapter = ListDelegationAdapter(
            markDelegate()
        )
        binding.marksListRecyclerView.adapter = marksAdapter
        binding.marksListRecyclerView.addItemDecoration(OverlappingItemDecoration())

        bind {
            with(binding) {
                lessonDurationTextView.text =
                    with(item.period) {
                        MomentString.timePeriod(
                            begin,
                            end,
                            getString(R.string.common_period_delimiter)
                        )
                    }
                subjectNameTextView.text = item.text


                // isInvisible keeps the delimiter's space, so the last row keeps the same height
                // as the others.
                delimeter.isInvisible = item.lastLesson

                // A null isEvent counts as a lesson, because only an explicit true takes the event
                // path.
                if (item.isEvent == true) {
                    bindEvent(binding)
                } else {
                    bindLesson(
                        binding,
                        item,
                        itemView,
                        clickListener,
                        marksAdapter
                    )
                }
            }
        }
    }

fun bindLesson(
    itemDailyLessonBinding: ItemDailyLessonBinding,
    item: ScheduleItemLesson,
    itemView: View,
    clickListener: (ScheduleItemLesson) -> Unit,
    marksAdapter: ListDelegationAdapter<List<Any>>
) {
    // The skip string is tested for each letter on its own, so "нб" shows both indicators and "н"
    // shows only haveNot; a null or empty string hides both.
    item.skip?.let {
        if (it.isNotEmpty()) {
            itemDailyLessonBinding.haveNot.isVisible = "н" in it
            itemDailyLessonBinding.ill.isVisible = "б" in it
        } else {
            itemDailyLessonBinding.haveNot.isGone = true
            itemDailyLessonBinding.ill.isGone = true
        }
    }
        ?: run {
            itemDailyLessonBinding.haveNot.isGone = true
            itemDailyLessonBinding.ill.isGone = true
        }

    itemDailyLessonBinding.classRoomNumberTextView.apply {
        // bindEvent hides this view, so a reused holder has to show it again
        isVisible = true
        text = item.classroom?.title
    }

    itemDailyLessonBinding.myEventTextView.isGone = true

    // A null mark list is treated as empty, which also hides the marks RecyclerView below.
    val marks = item.markList ?: emptyList()

    marksAdapter.swapItems(marks)
    itemDailyLessonBinding.marksListRecyclerView.isVisible = marks.isNotEmpty()
    // The listener is replaced on every bind, so a click reports the item currently shown.
    itemView.setOnClickListener {
        clickListener(item)
    }
}

/**
 * Hides every lesson-only view and shows myEventTextView, the reverse of what bindLesson sets.
 */
fun bindEvent(itemDailyLessonBinding: ItemDailyLessonBinding) {
    itemDailyLessonBinding.haveNot.isGone = true
    itemDailyLessonBinding.ill.isGone = true
    itemDailyLessonBinding.classRoomNumberTextView.isGone = true
    itemDailyLessonBinding.marksListRecyclerView.isGone = true
    itemDailyLessonBinding.myEventTextView.apply {
        isGone = false
    }
}
