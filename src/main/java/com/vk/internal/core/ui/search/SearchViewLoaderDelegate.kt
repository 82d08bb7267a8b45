/*
 * Swaps a progress indicator and a search icon that share one slot, either instantly or with an
 * animation. The two public methods check showAnimator and hideAnimator to decide whether to leave
 * a running transition alone, cut it short, or cancel it and start the opposite one. Each animated
 * transition is an AnimatorSet that scales the progress view about its top-left corner while
 * fading the icon. Its end listener clears its field, so a non-null field means that transition is
 * in flight.
 */
package com.vk.internal.core.ui.search

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class SearchViewLoaderDelegate(private val leftProgressView: View, private val leftSearchIconView: View) {

    /**
     * Each field is cleared by its set's end listener, which Android also calls after a cancel, as
     * well as by the public methods.
     */
    private var hideAnimator: Animator? = null
    private var showAnimator: Animator? = null

    /**
     * Animated: the progress shrinks from 1 to 0.75 scale while the icon fades from 0 to 1, both
     * over 300 ms; otherwise the two visibilities are simply swapped.
     */
    private fun animateProgressHide(animate: Boolean) {
        if (animate) {
            AnimatorSet().apply {
                playTogether(listOf<Animator>(
                    ObjectAnimator.ofFloat(leftProgressView, View.SCALE_X, 1f, 0.75f),
                    ObjectAnimator.ofFloat(leftProgressView, View.SCALE_Y, 1f, 0.75f)
                ).onEach { it.duration = 300 })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // The progress is hidden only here, so it stays visible at 0.75 scale
                        // until the 300 ms are up, and its alpha is restored to 1 for the next
                        // show.
                        leftProgressView.isVisible = false
                        leftProgressView.alpha = 1f
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
            }.let {
                // Nesting the scale set lets one interpolator and one end listener cover the whole
                // transition.
                val scaleAnimator = it
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(leftSearchIconView, View.ALPHA, 0f, 1f)
                            .apply { duration = 300 }.apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationEnd(animation: Animator) {
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {
                                    }

                                    override fun onAnimationStart(animation: Animator) {
                                        leftSearchIconView.isVisible = true
                                    }

                                })
                            },
                        scaleAnimator
                    )

                    interpolator = FastOutSlowInInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            hideAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })

                }
            }.apply {
                // Snaps to the shown state first, so the hide always starts with the progress
                // visible and the icon hidden, even when it interrupts a show.
                animateProgressShow(false)
                leftProgressView.pivotX = 0f
                leftProgressView.pivotY = 0f
                start()
                hideAnimator = this
            }
        } else {
            leftSearchIconView.isVisible = true
            leftProgressView.isVisible = false
        }
    }

    /**
     * Animated: after a 100 ms delay the progress grows from 0.75 to 1 scale while the icon fades
     * from its current alpha to 0, both over 300 ms, so the swap ends about 400 ms after the call.
     */
    private fun animateProgressShow(animate: Boolean) {
        if (animate) {
            AnimatorSet().apply {
                playTogether(listOf<Animator>(
                    ObjectAnimator.ofFloat(leftProgressView, View.SCALE_X, 0.75f, 1.0f),
                    ObjectAnimator.ofFloat(leftProgressView, View.SCALE_Y, 0.75f, 1.0f)
                ).onEach { it.duration = 300 })
            }.let {
                val scaleAnimator = it
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(leftSearchIconView, View.ALPHA, leftSearchIconView.alpha, 0f)
                            .apply { duration = 300 }.apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationEnd(animation: Animator) {
                                        // The icon is hidden only once it has fully faded, then
                                        // made opaque again so a later instant swap shows it at
                                        // full alpha.
                                        leftSearchIconView.isVisible = false
                                        leftSearchIconView.alpha = 1f
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {
                                    }

                                    override fun onAnimationStart(animation: Animator) {
                                    }

                                })
                            },
                        scaleAnimator
                    )

                    interpolator = FastOutSlowInInterpolator()
                    startDelay = 100
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            showAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })

                }
            }.apply {
                // Snaps to the hidden state, then shows the progress too, so both views are
                // visible while the icon fades out.
                animateProgressHide(false)
                leftProgressView.pivotX = 0f
                leftProgressView.pivotY = 0f
                leftProgressView.isVisible = true
                start()
                showAnimator = this
            }
        } else {
            leftProgressView.isVisible = true
            leftSearchIconView.isVisible = false
        }
    }

    // A running opposite animation is cancelled and replaced; a running one in the
    // same direction is only cut short when no animation is wanted.
    fun hideLeftIconProgress(animate: Boolean = true) {
        (hideAnimator ?: showAnimator)?.also {
            if (hideAnimator != null) {
                if (!animate) {
                    hideAnimator?.cancel()
                    hideAnimator = null
                    animateProgressHide(false)
                }
            } else if (showAnimator != null) {
                // The cancel runs the show set's end listeners, which hide the icon and clear
                // showAnimator. The hide then restarts from the shown state, so the icon fades in
                // from 0 rather than from where it stopped.
                showAnimator?.cancel()
                showAnimator = null
                animateProgressHide(animate)
            }
        } ?: run {
            // When idle, nothing happens if the icon is already visible, so repeated hide calls do
            // not restart the animation.
            if (leftSearchIconView.isVisible.not()) {
                animateProgressHide(animate)
            }
        }
    }


    fun showLeftIconProgress(animate: Boolean = true) {
        (showAnimator ?: hideAnimator)?.also {
            if (showAnimator != null) {
                if (!animate) {
                    showAnimator?.cancel()
                    showAnimator = null
                    animateProgressShow(false)
                }
            } else if (hideAnimator != null) {
                // The cancel runs the hide set's end listeners, which hide the progress and clear
                // hideAnimator. The new fade-out then starts from whatever alpha the icon had
                // reached.
                hideAnimator?.cancel()
                hideAnimator = null
                animateProgressShow(animate)
            }
        } ?: run {
            // When idle, nothing happens if the progress is already visible.
            if (leftProgressView.isVisible.not()) {
                animateProgressShow(animate)
            }
        }
    }
}
