/*
 * Compound view that inflates the bonus layout into this LinearLayout, takes its initial label
 * from the first ButtonBonusView attribute, and forwards button clicks to onClickListener.
 */
package ru.telvenex.schoolboy.ui.profile.achievement

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutBonusBinding

class BonusView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    private val binding: LayoutBonusBinding

    /**
     * Read at click time, so it may be assigned after construction, and while it is null, clicks
     * are ignored.
     */
    var onClickListener: (() -> Unit)? = null

    init {
        binding = LayoutBonusBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        with(context) {
            val typed = theme.obtainStyledAttributes(attr, R.styleable.ButtonBonusView, 0, 0)
            val title = typed.getString(0)
            binding.textBalls.text = title
            binding.btnBalls.setOnClickListener {
                onClickListener?.invoke()
            }
        }
    }

    /**
     * Replaces the label that was set from XML.
     */
    fun setTextPoints(text: String) {
        binding.textBalls.text = text
    }
}
