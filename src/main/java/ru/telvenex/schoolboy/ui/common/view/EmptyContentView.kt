package ru.telvenex.schoolboy.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutEmptyContentBinding

/**
 * The block shown in place of a list that is empty or failed to load: an image, a title, a
 * subtitle and an action button, placed by the layout's constraints. The title and subtitle come
 * from the layout (`ecvTitle`, `ecvSubtitle`) until code sets them. The button shows once it
 * has a listener.
 */
class EmptyContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root attaches the layout's views as children of this view.
     */
    private val binding = LayoutEmptyContentBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The typed array is recycled right after use. A missing attribute reads as null, which
        // hides that text view.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EmptyContentView)
        setTitleText(attributes.getText(R.styleable.EmptyContentView_ecvTitle))
        setSubtitleText(attributes.getText(R.styleable.EmptyContentView_ecvSubtitle))
        attributes.recycle()
    }

    fun setTitleText(text: CharSequence?) {
        binding.titleTextView.text = text
        binding.titleTextView.isVisible = !text.isNullOrEmpty()
    }

    fun setSubtitleText(text: CharSequence?) {
        binding.subtitleTextView.text = text
        binding.subtitleTextView.isVisible = !text.isNullOrEmpty()
    }

    fun setActionButtonOnClickListener(listener: View.OnClickListener?) {
        binding.actionButton.setOnClickListener(listener)
        // Passing null removes the listener and hides the button again.
        binding.actionButton.isVisible = listener != null
    }
}
