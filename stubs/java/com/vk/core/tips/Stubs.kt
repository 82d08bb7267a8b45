// Stand-in for VK SDK classes not in the tree (package com.vk.core.tips): called members only.
package com.vk.core.tips

import android.animation.ValueAnimator
import android.content.Context
import android.view.View

/**
 * A tip shown next to an anchor. State: 1 while showing, 2 once shown, 4 when dismissed.
 */
class TipTextWindow {

    class AnchorSettings(val anchorMargin: Float = 0f)

    class Params

    interface Tooltip {
        fun dismiss(animate: Boolean)
    }

    val anchorSettings = AnchorSettings()

    var state: Int = 0

    fun animationProperties(): AnimationProperties = AnimationProperties()

    companion object {
        fun handleDismiss(window: TipTextWindow, params: Params, dismissType: Int) {
            window.state = 4
        }

        /**
         * Grows the cut-out of the background from nothing to full size, then runs the end action.
         */
        fun startViewAnimation(
            window: TipTextWindow,
            background: WindowBackground,
            params: Params,
            properties: AnimationProperties,
            endAction: () -> Unit
        ) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = properties.duration
                addUpdateListener { background.scale = it.animatedValue as Float }
                addListener(AnimationEndListener(endAction))
                start()
            }
        }

        fun onToolTipShown(window: TipTextWindow, params: Params, callback: (Int) -> Unit) {
            window.state = 2
        }
    }
}

class AnimationProperties(val duration: Long = 200L)

internal class AnimationEndAction(
    private val window: TipTextWindow,
    private val params: TipTextWindow.Params,
    private val callback: (Int) -> Unit
) : () -> Unit {
    override fun invoke() = TipTextWindow.onToolTipShown(window, params, callback)
}

internal class ViewAnimationEndAction(
    private val window: TipTextWindow,
    private val params: TipTextWindow.Params,
    private val callback: (Int) -> Unit
) : () -> Unit {
    override fun invoke() = TipTextWindow.onToolTipShown(window, params, callback)
}

open class TipAnchorView(context: Context) : View(context) {
    open fun updatePosition() {
        requestLayout()
    }
}

interface Tip {
    fun dismiss()

    fun updatePosition()
}
