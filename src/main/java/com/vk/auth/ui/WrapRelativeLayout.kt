package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Обёртка над RelativeLayout.
 *
 * В качестве предлагаемых минимальных размеров возвращает собственные minimumWidth и
 * minimumHeight, не учитывая размеры фона.
 */
internal class WrapRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Background drawable sizes are ignored, so a large background cannot enlarge the measured
     * minimum.
     */
    override fun getSuggestedMinimumHeight(): Int = minimumHeight

    /**
     * Same rule as for the height: only minimumWidth counts.
     */
    override fun getSuggestedMinimumWidth(): Int = minimumWidth
}
