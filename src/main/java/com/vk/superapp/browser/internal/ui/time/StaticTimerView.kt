/*
 * Shows the time left until a moment as two-digit hours and minutes, each followed by a pluralized
 * unit label. The layout is inflated first, and the six text views are then looked up from it.
 * bind takes the target moment in epoch seconds and subtracts the current time. StaticTimerUtils
 * turns the difference into the digit values and counts that fill the views. Nothing updates the
 * display on its own, so bind must be called again to show fresher time.
 */
package com.vk.superapp.browser.internal.ui.time

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.vk.core.extensions.getQuantityString
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.utils.timer.StaticTimerUtils

/**
 * View для отображения таймера
 */
class StaticTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Разметка должна быть загружена до поиска дочерних view
    init {
        View.inflate(context, R.layout.vk_time_view, this)
    }

    /**
     * Первая цифра количества часов
     */
    private val firstHourNumberView: TextView = findViewById(R.id.vk_time_first_hour_number_view)

    /**
     * Вторая цифра количества часов
     */
    private val secondHourNumberView: TextView = findViewById(R.id.vk_time_second_hour_number_view)

    /**
     * Первая цифра количества минут
     */
    private val firstMinuteNumberView: TextView = findViewById(R.id.vk_time_first_minute_number_view)

    /**
     * Вторая цифра количества минут
     */
    private val secondMinuteNumberView: TextView =
        findViewById(R.id.vk_time_second_minute_number_view)
    /**
     * Кол-во часов
     */
    private val hoursView: TextView = findViewById(R.id.vk_time_hours_view)

    /**
     * Кол-во минут
     */
    private val minutesView: TextView = findViewById(R.id.vk_time_minutes_view)

    fun bind(timeInSec: Int) {
        // The target is compared with the current epoch seconds. With now at 1000000 and timeInSec
        // at 1005400, remainingSec is 5400. A past target gives a negative value, which is passed
        // on unchanged.
        val remainingSec = timeInSec - (System.currentTimeMillis() / 1000).toInt()

        // A new StaticTimerUtils instance is created on every bind call.
        val userTime: StaticTimerUtils.TimeResult = StaticTimerUtils().getTime(remainingSec)

        val hours = userTime.hours
        val hoursFirstPart = userTime.hoursFirstPart
        val hoursSecondPart = userTime.hoursSecondPart

        firstHourNumberView.text = hoursFirstPart.toString()
        secondHourNumberView.text = hoursSecondPart.toString()
        // The label's plural form follows the whole hours count, while the two views above show
        // that count's separate digit parts.
        hoursView.text = context.getQuantityString(R.plurals.vk_apps_time_hours, hours)

        val minutes = userTime.minutes
        val minutesFirstPart = userTime.minutesFirstPart
        val minutesSecondPart = userTime.minutesSecondPart

        firstMinuteNumberView.text = minutesFirstPart.toString()
        secondMinuteNumberView.text = minutesSecondPart.toString()
        // Minutes follow the same pattern, with the plural chosen from the whole minutes count.
        minutesView.text = context.getQuantityString(R.plurals.vk_apps_time_minutes, minutes)
    }
}
