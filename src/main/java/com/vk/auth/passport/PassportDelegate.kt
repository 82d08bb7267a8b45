/*
 * Contract for delegates that render one kind of passport data into the passport view, with a
 * default shimmer setup they can extend.
 */
package com.vk.auth.passport

import android.content.Context

import com.vk.auth.common.R
import com.vk.core.extensions.resolveColor
import com.vk.core.interpolators.CubicBezierInterpolator
import com.vk.superapp.ui.shimmer.Shimmer

interface PassportDelegate<T : VkPassportContract.PassportData> {

    fun setupView(passportCustomization: VkBasePassportView.PassportCustomization)
    fun showData(data: T)
    fun setPresenter(presenter: VkPassportContract.Presenter)
    fun changeDashboardOptions(
        dashboardOptions: Int,
        passportCustomization: VkBasePassportView.PassportCustomization
    )

    fun createShimmer(context: Context): Shimmer.ColorHighlightBuilder {
        // Auto-start is off, so the caller must start it; each pass runs 800 ms and then waits
        // 1200 ms, a 2000 ms cycle, with a faint 0.08 highlight over an opaque base.
        return Shimmer.ColorHighlightBuilder()
            .setAutoStart(false)
            .setTilt(0f)
            .setHighlightColor(context.resolveColor(R.attr.vk_background_highlighted))
            .setHighlightAlfa(0.08f)
            .setBaseAlpha(1f)
            .setRepeatDelay(1200L)
            .setDuration(800L)
            .setInterpolator(interpolator)
    }

    companion object {
        /**
         * One interpolator instance is shared by every builder this default creates.
         */
        private val interpolator: CubicBezierInterpolator = CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f)
    }
}
