/*
 * A mark cell widget that puts its caption and value text views directly inside itself, fills them
 * from an Item, and switches between outline and solid looks. A caption color given as a theme
 * attribute is applied once at construction, but any later setStyle call replaces it with the
 * style's own color.
 */
package ru.telvenex.schoolboy.ui.performance.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutSubjectMarkCellBinding

class SubjectMarkCellView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Passing this as the parent attaches the inflated caption and value views straight into this
   * ConstraintLayout.
   */
  private val binding =
    LayoutSubjectMarkCellBinding.inflate(LayoutInflater.from(context), this)

  init {
    val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.SubjectMarkCellView, defStyleAttr, 0)
    try {
      // First attribute of the SubjectMarkCellView styleable: caption text color
      ta.getColorStateList(0)
        ?.let {
          binding.nameTextView.setTextColor(it)
        }
    } finally {
      // Recycling in finally returns the typed array even when reading the color throws.
      ta.recycle()
    }
  }

  fun setItem(item: Item) {
    binding.nameTextView.text = item.caption
    binding.markValueTextView.text = item.value
  }

  enum class Style {
    OUTLINE,
    SOLID,
  }


  /**
   * Each branch sets both the background and the caption color, so switching styles on a reused
   * cell leaves nothing from the previous style.
   */
  fun setStyle(style: Style) {
    val resources = resources

    when (style) {
      Style.OUTLINE -> {
        setBackgroundResource(R.drawable.bg_subject_mark_cell_outline)
        binding.nameTextView.setTextColor(
          resources.getColorStateList(R.color.black_35, null)
        )
      }

      Style.SOLID -> {
        setBackgroundResource(R.drawable.bg_subject_mark_cell_solid)
        binding.nameTextView.setTextColor(
          resources.getColorStateList(R.color.black_80, null)
        )
      }
    }
  }

  data class Item(val caption: String, val value: String)
}
