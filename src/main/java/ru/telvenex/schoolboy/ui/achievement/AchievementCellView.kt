/*
 * A frame layout that inflates the achievement cell binding into itself when it is constructed, so
 * the inflated views become its children.
 */
package ru.telvenex.schoolboy.ui.achievement

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import ru.telvenex.schoolboy.databinding.AchievementCellViewBinding

class AchievementCellView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val ui: AchievementCellViewBinding

    /**
     * The inflater is created lazily without locking, since it is first read from init on the
     * thread that constructs the view.
     */
    private val inflater: LayoutInflater by lazy(mode = LazyThreadSafetyMode.NONE) {
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    init {
        ui = AchievementCellViewBinding
            .inflate(inflater, this, true)
    }
}
