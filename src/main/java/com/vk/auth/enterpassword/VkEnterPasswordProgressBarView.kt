/*
 * Shows a password-strength label above an animated progress bar, both inflated from a layout into
 * this vertical LinearLayout. setState applies the label text, the target progress and one color
 * used for both the text and the bar tint. setProgress animates from the last requested value.
 */
package com.vk.auth.enterpassword

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.superapp.utils.styledSak

internal open class VkEnterPasswordProgressBarView : LinearLayout {

    companion object

    private val textView: TextView
    private val progressBar: ProgressBar

    private var currentProgress: Int = 0

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    /**
     * Passes defStyleAttr as the default style resource too, and wraps the context with styledSak
     * before inflating.
     */
    constructor(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(ctx.styledSak(), attrs, defStyleAttr, defStyleAttr) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.vk_auth_password_progress_bar_layout, this, true)

        orientation = VERTICAL

        textView = root.findViewById(R.id.text)!!
        progressBar = root.findViewById(R.id.progress)!!

        // Starts at zero, so the first later setProgress animates up from empty.
        setProgress(0)
    }

    fun setProgress(progress: Int) {
        // Animates from the last requested value over 250 ms, not from the bar's drawn value.
        ObjectAnimator.ofInt(progressBar, "progress", currentProgress, progress)
            .setDuration(250)
            .start()
        // Stored at once, so a call made mid-animation starts from this target. For example,
        // setProgress(50) then setProgress(80) starts the second run at 50.
        currentProgress = progress
    }

    fun setState(text: CharSequence, progress: Int, color: Int) {
        setText(text)
        setProgress(progress)
        setTextColor(color)
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

}
