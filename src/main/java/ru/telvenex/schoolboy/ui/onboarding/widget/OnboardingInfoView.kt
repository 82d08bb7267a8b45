/*
 * A MotionLayout that inflates the onboarding info layout into itself and exposes setters for its
 * image, title and subtitle. The binding is created during construction, so the setters work right
 * after the view exists. @JvmOverloads generates the constructors that XML inflation calls.
 */
package ru.telvenex.schoolboy.ui.onboarding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes
import androidx.constraintlayout.motion.widget.MotionLayout

import ru.telvenex.schoolboy.databinding.LayoutOnboardingInfoBinding

class OnboardingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutOnboardingInfoBinding.inflate(LayoutInflater.from(context), this)

    fun setImageResource(@DrawableRes resId: Int) {
        binding.imageView.setImageResource(resId)
    }

    fun setTitle(text: CharSequence) {
        binding.titleTextView.text = text
    }

    fun setSubtitle(text: CharSequence) {
        binding.subtitleTextView.text = text
    }
}
