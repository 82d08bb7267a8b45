/*
 * Shows a single notification mark: the value on a colour-tinted badge, its weight, the subject, a
 * status text supplied by the caller, the notification type as the cause, and the date the mark
 * was set. setNotificationMarkInfo fills the layout inflated once per view and calls
 * getMarkResIdIndicator to turn the mark into a badge colour. Padding is applied again on every
 * call.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutNotificationListBinding
import ru.telvenex.schoolboy.domain.notifications.NotificationInfoEntity

private const val WEIGHT_ONE = 1 // mark's weight equals to one is not displayed

/**
 * View for a single mark of a notification.
 */
class NotificationMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutNotificationListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set [NotificationInfoEntity] and status to view.
     */
    fun setNotificationMarkInfo(notificationInfoEntity: NotificationInfoEntity, statusX: String) = with(binding) {
        (root as ConstraintLayout).setPadding(
            root.resources.getDimensionPixelSize(R.dimen.application___dimen__x4),
            root.resources.getDimensionPixelSize(R.dimen.application___dimen__x3),
            root.resources.getDimensionPixelSize(R.dimen.application___dimen__x4),
            root.resources.getDimensionPixelSize(R.dimen.application___dimen__x3)
        )

        // Inside this apply block, view names resolve to the nested mark layout first.
        markView.apply {
            markTextView.setText(notificationInfoEntity.value.toString())

            // A null mark is treated as 0, and 0 has no colour, so in that case the badge keeps
            // its current tint.
            getMarkResIdIndicator(notificationInfoEntity.value ?: 0)?.let {
                markContainer.backgroundTintList = AppCompatResources.getColorStateList(markContainer.context, it)
            }

            markWeightTextView.setText(notificationInfoEntity.weight.toString())
            // The weight is hidden when it is null as well as when it is one; a weight of 2, for
            // example, is shown as "2".
            notificationInfoEntity.weight.let {
                markWeightTextView.isGone =
                    it == null || it == WEIGHT_ONE
            }

            val isHidden = false
            markWhitePointView.isVisible = isHidden
        }

        subjectNameTextView.text = notificationInfoEntity.subject
        // status comes from the caller's statusX argument, not from the entity; cause and date
        // come from the entity.
        this.status.text = statusX
        this.cause.text = notificationInfoEntity.type

        this.date.text = notificationInfoEntity.setMarkDate
    }

    /**
     * Get mark indicator color id.
     */
    private fun getMarkResIdIndicator(mark: Int): Int? =
        when (mark) {
            1, 2 -> R.color.pink
            3 -> R.color.orange
            4 -> R.color.yellow
            5 -> R.color.green
            else -> null
        }
}
