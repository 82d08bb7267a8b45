package ru.telvenex.schoolboy.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.telvenex.schoolboy.databinding.LayoutFailedContentBinding

/**
 * The compact block shown in place of a part of a screen that failed to load: a title and a retry
 * button, laid out by the layout's constraints. The button shows once it has a listener.
 */
class FailedContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root makes the layout's views children of this view.
     */
    private val binding = LayoutFailedContentBinding.inflate(LayoutInflater.from(context), this)

    fun setActionButtonOnClickListener(listener: View.OnClickListener?) {
        binding.actionButton.setOnClickListener(listener)
        // Passing null removes the listener and hides the retry button.
        binding.actionButton.isVisible = listener != null
    }
}
