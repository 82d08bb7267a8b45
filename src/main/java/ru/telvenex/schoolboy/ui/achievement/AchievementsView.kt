/*
 * A ConstraintLayout that inflates the achievement view binding into itself during construction
 * and keeps the binding for later access to its child views.
 */
package ru.telvenex.schoolboy.ui.achievement

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ru.telvenex.schoolboy.databinding.LayoutAchievementViewBinding

class AchievementsView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val ui: LayoutAchievementViewBinding

    private val inflater: LayoutInflater by lazy(mode = LazyThreadSafetyMode.NONE) {
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * attachToRoot is true, so the inflated views are added as children of this layout rather than
     * left as a detached tree.
     */
    init {
        ui = LayoutAchievementViewBinding
            .inflate(inflater, this, true)
    }
}
