/*
 * Builds two AdapterDelegates renderers for a points-achievement list. One fills an example-bonus
 * row from color and string resources and a formatted point count. The other shows a question row
 * whose answer expands or collapses on each tap of the title block. Every bind resets the answer
 * to collapsed before any tap reaches toggleText. toggleText animates the answer's height between
 * zero and its measured size, and rotateArrowIcon turns the arrow between 0 and 180 degrees; all
 * three animations use the same 300 ms duration.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.text.DecimalFormat
import ru.telvenex.schoolboy.databinding.ItemExampleBonusBinding
import ru.telvenex.schoolboy.databinding.ItemQuestionAndAnswerContentBinding
import ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.models.MyPointsAchievementExample
import ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.models.MyPointsAchievementQaA

/**
 * Groups digits in threes with no decimals, so 12500 prints as 12,500 when the default locale uses
 * a comma separator.
 */
internal val examplePointCountFormat = DecimalFormat("##,###")

fun myPointsAchievementsExample() =
    adapterDelegateViewBinding<MyPointsAchievementExample, MyPointsAchievementExample, ItemExampleBonusBinding>(
        { layoutInflater, parent -> ItemExampleBonusBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            with(binding) {
                // The item holds resource ids here, resolved through the delegate's getColor and
                // getString, not ready-made values.
                viewExampleBonusColor.setBackgroundColor(getColor(item.backgroundColor))
                textTitle.text = getString(item.title)
                textDescription.text = getString(item.description)
                textCountPoints.text = examplePointCountFormat.format(item.value)
            }
        }
    }

fun myPointsAchievementsQaA() =
    adapterDelegateViewBinding<MyPointsAchievementQaA, MyPointsAchievementQaA, ItemQuestionAndAnswerContentBinding>(
        { layoutInflater, parent -> ItemQuestionAndAnswerContentBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            with(binding) {
                textTitle.text = getString(item.question)
                textDescription.text = getString(item.answer)
                // A recycled row may still hold the previous item's expanded state, so it starts
                // collapsed.
                textDescription.visibility = View.GONE
                // A finished animation leaves a fixed pixel height on the view, and restoring wrap
                // content lets the new item's text size itself.
                textDescription.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                imageIconArrow.rotation = ANGLE_0_F
                blockMainText.setOnClickListener {
                    toggleText(textDescription, viewDivider, imageIconArrow)
                }
            }
        }
    }

// Expands or collapses the description with a height animation and rotates the arrow accordingly.
private fun toggleText(
    textDescription: View,
    viewDivider: View,
    arrowIcon: ImageView
) {
    // Visibility alone decides the direction, so a tap during an expand starts a collapse from the
    // last measured height.
    if (textDescription.visibility == View.VISIBLE) {
        val animator = ValueAnimator.ofInt(textDescription.measuredHeight, 0)
        animator.addUpdateListener { valueAnimator ->
            val intValue = valueAnimator.animatedValue as Int
            // Each frame writes the interpolated height and requests layout so the row resizes
            // frame by frame.
            textDescription.layoutParams.height = intValue
            textDescription.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The view is hidden only after it has shrunk to 0, and the arrow turns back at
                // the end of a collapse but at the start of an expand.
                textDescription.visibility = View.GONE
                rotateArrowIcon(arrowIcon, ANGLE_180_F, ANGLE_0_F)
            }
        })
        animator.duration = DURATION
        animator.start()
    } else {
        // Measures the hidden text at exactly the divider's width to learn its full height; an
        // answer measuring 150 px then animates from 0 to 150.
        textDescription.measure(
            View.MeasureSpec.makeMeasureSpec(viewDivider.width, View.MeasureSpec.EXACTLY),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val measuredHeight = textDescription.measuredHeight
        // Zeroing the height before showing the view keeps the text from appearing at full size
        // before the first animation frame.
        textDescription.layoutParams.height = 0
        textDescription.visibility = View.VISIBLE

        val animator = ValueAnimator.ofInt(0, measuredHeight)
        animator.addUpdateListener { valueAnimator ->
            val intValue = valueAnimator.animatedValue as Int
            textDescription.layoutParams.height = intValue
            textDescription.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                rotateArrowIcon(arrowIcon, ANGLE_0_F, ANGLE_180_F)
            }
        })
        animator.duration = DURATION
        animator.start()
    }
}

private fun rotateArrowIcon(arrowIcon: ImageView, startAngle: Float, endAngle: Float) {
    // Animates the view's rotation property by name, so going from 0 to 180 turns the arrow to
    // face the opposite way.
    val animator = ObjectAnimator.ofFloat(arrowIcon, ROTATION_ANIMATOR_NAME, startAngle, endAngle)
    animator.duration = DURATION
    animator.start()
}

/**
 * Shared by the height and arrow animations so they finish together.
 */
private const val DURATION = 300L
private const val ANGLE_0_F = 0f
private const val ANGLE_180_F = 180f
private const val ROTATION_ANIMATOR_NAME = "rotation"
