/*
 * A compound LinearLayout for one settings row: it inflates its binding as its own children, fills
 * the title and icon from XML styleable attributes, and routes row clicks to a Kotlin lambda.
 */
package ru.telvenex.schoolboy.ui.profile.settingMore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutSettingsMoreItemBinding

class SettingMoreItemView @JvmOverloads
constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    private val binding =
        LayoutSettingsMoreItemBinding.inflate(LayoutInflater.from(context), this)

    // The lambda is looked up on each click, so it may be set after inflation; while null, clicks
    // do nothing.
    var onClickListener: (() -> Unit)? = null

    init {

        val attrs =
            context.theme.obtainStyledAttributes(
                attr,
                R.styleable.SettingMoreItemView,
                0,
                0
            )
        // Index 1 holds the title text, index 0 the icon drawable
        val text = attrs.getString(1)
        val drawable = attrs.getDrawable(0)

        binding.textTitle.text = text
        binding.itemIcon.setImageDrawable(drawable)

        binding.settingsMoreItem.setOnClickListener {
            onClickListener?.invoke()
        }

        // Recycling comes after both values are read, since the TypedArray must not be used once
        // recycled.
        attrs.recycle()
    }

}
