/*
 * Turns a plain callback into an Animator listener that runs it only when an animation ends.
 */
package com.vk.core.tips

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
