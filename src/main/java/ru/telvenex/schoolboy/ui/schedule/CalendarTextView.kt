/*
 * A Material text view that can be checked and also marked as "current". Each of the two flags
 * adds its own state to the drawable state, so selectors can style a checked day and the current
 * day separately. Checked state is also reported to accessibility services.
 */
package ru.telvenex.schoolboy.ui.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import com.google.android.material.textview.MaterialTextView
import ru.telvenex.schoolboy.R

class CalendarTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr), Checkable {
    private var _checked: Boolean = false

    /**
     * Unlike setChecked, this refreshes the drawable state on every assignment, even when the
     * value does not change.
     */
    var isCurrent: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    override fun isChecked(): Boolean = _checked

    override fun setChecked(checked: Boolean) {
        // Refreshes only on a real change, so setting the same value twice does no extra work.
        if (_checked != checked) {
            _checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        setChecked(!_checked)
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        super.onInitializeAccessibilityEvent(event)
        event?.isChecked = _checked
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.isCheckable = true
        info.isChecked = _checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves two extra slots so both custom states can be merged into the array without
        // overflowing it.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 2)
        if (isCurrent) {
            mergeDrawableStates(
                drawableState,
                CURRENT_STATE_SET
            )
        }
        if (isChecked) {
            mergeDrawableStates(
                drawableState,
                CHECKED_STATE_SET
            )
        }
        return drawableState
    }

    companion object {
        /**
         * Uses the app's own attribute, so selectors must declare the state through
         * R.attr.state_current.
         */
        private val CURRENT_STATE_SET: IntArray = intArrayOf(R.attr.state_current)
        private val CHECKED_STATE_SET: IntArray = intArrayOf(android.R.attr.state_checked)
    }
}
