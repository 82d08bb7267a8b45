package ru.telvenex.schoolboy.ui.profile.story.animation

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transformer of the story blocks pager: the current block slides out to the left as usual,
 * while the next blocks wait stacked under it, each a little smaller and fainter, and grow into
 * place as it leaves. Blocks further than offscreenPageLimit pages ahead, and blocks fully gone to
 * the left, are not drawn.
 */
class SliderTransformer(private val offscreenPageLimit: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.elevation = -abs(position)
        when {
            position <= -1f || position >= offscreenPageLimit -> {
                page.alpha = 0f
            }
            position <= 0f -> {
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            else -> {
                val scale = 1f - SCALE_STEP * position
                page.translationX = -page.width * position
                page.scaleX = scale
                page.scaleY = scale
                page.alpha = 1f - position / (offscreenPageLimit + 1)
            }
        }
    }

    private companion object {
        const val SCALE_STEP = 0.1f
    }
}
