package ru.telvenex.schoolboy.ui.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutHomeworkStatusBinding

/**
 * The homework card of the day schedule. Every view is set on each [applyState], so a recycled
 * card keeps nothing of the state it showed before.
 */
class HomeworkStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent puts the layout's views inside this card.
     */
    private val binding = LayoutHomeworkStatusBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shows [state]; the card's action button, shown only when the progress failed to load, calls
     * [onReload].
     */
    fun applyState(state: HomeworkStatusStateVO, onReload: () -> Unit) = with(binding) {
        homeworkStatusNameTextView.text = state.name

        // Only these three states carry a description; for the rest it is cleared and hidden.
        val description = when (state) {
            is HomeworkStatusStateVO.Completed -> state.description
            is HomeworkStatusStateVO.More -> state.description
            is HomeworkStatusStateVO.NoMore -> state.description
            else -> null
        }
        homeworkStatusDescriptionTextView.text = description
        homeworkStatusDescriptionTextView.isVisible = description != null

        homeworkProgressBar.isVisible = state is HomeworkStatusStateVO.InProgress
        if (state is HomeworkStatusStateVO.InProgress) {
            // Max is set before progress because ProgressBar clamps progress to the current max: 3
            // of 5 set after an old max of 2 would show 2.
            homeworkProgressBar.max = state.total
            homeworkProgressBar.progress = state.completed
        }

        val done = state is HomeworkStatusStateVO.Completed
        homeworkStatusImage.isVisible = done
        // The icon is set only while it is shown.
        if (done) homeworkStatusImage.setImageResource(R.drawable.ic_baseline_check_24)
        cardLayout.setBackgroundResource(if (done) R.drawable.bg_card_subject_homework_done else R.drawable.bg_card)

        actionButton.isVisible = state is HomeworkStatusStateVO.NoInformation
        // Each call replaces the previous listener, so a recycled card calls only the latest
        // onReload.
        actionButton.setOnClickListener { onReload() }
    }
}
