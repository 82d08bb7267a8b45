/*
 * Switches a calendar between a one-week row and a full six-week month grid with a 300 ms
 * animation. toggle reads the current mode from the row count, then builds four animators that run
 * together: the calendar height, the separator height, the overlay alpha and the calendar's bottom
 * margin. The isAnimating flag is set when the set starts and cleared after it ends, so calls made
 * while it is set return at once. When the set ends, onCalendarModeChanged receives true if the
 * calendar is now in month mode.
 */
package ru.telvenex.schoolboy.ui.schedule

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.InDateStyle

class CalendarModeManager(
    private val calendarSeparatorSize: Int,
    private val expandedCalendarPadding: Int,
    val onCalendarModeChanged: (Boolean) -> Unit,
) {

    /**
     * Read-only outside this class; set by the animator set's start listener and cleared in a post
     * after it ends.
     */
    var isAnimating = false
        private set

    fun toggle(calView: CalendarView, calSeparator: View, overlay: View) {
        if (isAnimating) return

        // This one reading decides the direction of all four animators and the value passed to the
        // callback.
        val isMonthMode = isInMonthMode(calView)
        val expandAnimator = prepareCalendarAnimator(
            isInMonthMode = isMonthMode,
            calendarView = calView,
        )
        val dividerAnimator = prepareCalendarSeparatorAnimator(
            isInMonthMode = isMonthMode,
            calendarSeparator = calSeparator,
        )
        val overlayAnimator = prepareOverlayAnimator(
            isInMonthMode = isMonthMode,
            calendarOverlay = overlay,
        )
        val paddingAnimator = prepareCalendarBottomPaddingAnimator(
            isInMonthMode = isMonthMode,
            calendarView = calView,
        )

        AnimatorSet().apply {
            play(expandAnimator)
                .with(dividerAnimator)
                .with(overlayAnimator)
                .with(paddingAnimator)
            duration = CALENDAR_RESIZE_ANIMATION_DURATION

            addListener(
                onStart = { isAnimating = true },
                onEnd = {
                    calView.post {
                        isAnimating = false
                        // Passes the mode the calendar was switched to: expanding reports true and
                        // collapsing reports false.
                        onCalendarModeChanged(!isMonthMode)
                    }
                },
            )

        }.start()
    }

    /**
     * Month mode means the calendar shows six rows; any other row count counts as week mode.
     */
    fun isInMonthMode(
        calendarView: CalendarView,
    ) = calendarView.maxRowCount == MAX_WEEKS_COUNT

    private fun prepareCalendarAnimator(
        isInMonthMode: Boolean,
        calendarView: CalendarView,
    ): Animator {
        // For a day height of 48 px the month height is 288 px and the week height is 288 / 6 = 48
        // px, the height of one row.
        val monthHeight = calendarView.daySize.height * MAX_WEEKS_COUNT
        val weekHeight = monthHeight / MAX_WEEKS_COUNT

        val startValue = if (isInMonthMode) monthHeight else weekHeight
        val endValue = if (isInMonthMode) weekHeight else monthHeight
        val animator = ValueAnimator.ofInt(startValue, endValue)

        animator.addUpdateListener {
            calendarView.layoutParams.apply {
                height = it.animatedValue as Int
            }.let { layoutParams ->
                calendarView.layoutParams = layoutParams
            }
        }

        animator.addListener(
            onStart = {
                if (!isInMonthMode) {
                    // On expand, the full grid is switched on before the height starts to grow, so
                    // the extra rows exist while the view opens.
                    calendarView.inDateStyle = InDateStyle.ALL_MONTHS
                    calendarView.maxRowCount = MAX_WEEKS_COUNT
                    calendarView.hasBoundaries = true
                }
            }
        )

        animator.addListener(
            onEnd = {
                if (isInMonthMode) {
                    // On collapse, the grid is cut to one row only after the height has shrunk, so
                    // the rows stay drawn until they are hidden.
                    calendarView.inDateStyle = InDateStyle.FIRST_MONTH
                    calendarView.maxRowCount = MIN_WEEKS_COUNT
                    calendarView.hasBoundaries = false
                }
            }
        )

        return animator
    }

    private fun prepareCalendarSeparatorAnimator(
        isInMonthMode: Boolean,
        calendarSeparator: View,
    ): Animator {
        // The separator grows from 0 to calendarSeparatorSize on expand and shrinks back on
        // collapse.
        val startValue = if (isInMonthMode) calendarSeparatorSize else 0
        val endValue = if (isInMonthMode) 0 else calendarSeparatorSize

        val animator = ValueAnimator.ofInt(startValue, endValue)

        animator.addUpdateListener {
            calendarSeparator.layoutParams.apply {
                height = it.animatedValue as Int
            }.let { layoutParams ->
                calendarSeparator.layoutParams = layoutParams
            }
        }

        // Made visible before it starts growing, and set to GONE only after it reaches zero
        // height.
        animator.addListener(onStart = { if (!isInMonthMode) calendarSeparator.visibility = View.VISIBLE })

        animator.addListener(onEnd = { if (isInMonthMode) calendarSeparator.visibility = View.GONE })

        return animator
    }

    private fun prepareOverlayAnimator(
        isInMonthMode: Boolean,
        calendarOverlay: View,
    ): Animator {
        // The overlay fades in on expand and fades out on collapse, and is set to GONE once fully
        // transparent.
        val startValue = if (isInMonthMode) 1f else 0f
        val endValue = if (isInMonthMode) 0f else 1f

        val animator = ValueAnimator.ofFloat(startValue, endValue)

        animator.addUpdateListener {
            calendarOverlay.alpha = it.animatedValue as Float
        }

        animator.addListener(onStart = { if (!isInMonthMode) calendarOverlay.visibility = View.VISIBLE })

        animator.addListener(onEnd = { if (isInMonthMode) calendarOverlay.visibility = View.GONE })

        return animator
    }

    private fun prepareCalendarBottomPaddingAnimator(
        isInMonthMode: Boolean,
        calendarView: CalendarView,
    ): Animator {
        val startValue = if (isInMonthMode) expandedCalendarPadding else 0
        val endValue = if (isInMonthMode) 0 else expandedCalendarPadding
        val animator = ValueAnimator.ofInt(startValue, endValue)

        animator.addUpdateListener {
            // The cast throws unless the calendar sits in a ConstraintLayout.
            calendarView.layoutParams = (calendarView.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    // Sets left, top and right margins to 0 on every frame, and only the bottom
                    // margin follows the animated value.
                    setMargins(0, 0, 0, it.animatedValue as Int)
                }
        }

        return animator
    }

    companion object {
        /**
         * Also used by isInMonthMode to detect month mode, so changing it changes how the current
         * mode is read.
         */
        private const val MAX_WEEKS_COUNT = 6
        private const val MIN_WEEKS_COUNT = 1

        private const val CALENDAR_RESIZE_ANIMATION_DURATION = 300L
    }
}
