/*
 * Lays out legal terms as a vertical stack of TextViews, each driven by a TermsTextController that
 * styles links with the accent color and forwards clicked URLs to urlClickListener.
 * createLegalTerms uses the custom link HTML from termsDelegate when custom links exist and the
 * consent is not for a mini app. Otherwise it uses two string resources. urlClickListener must be
 * assigned first, and setCustomLinkProvider must be called first for custom links to count. The
 * controllers are kept so that each is detached when the view leaves the window.
 */
package com.vk.auth.ui.consent

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.main.TermsLink
import com.vk.auth.main.TermsTextDelegate
import com.vk.auth.terms.TermsTextController
import com.vk.core.extensions.resolveColor
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.typography.FontFamily
import com.vk.typography.setFont

internal class VkConsentTermsContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val termsDelegate = TermsTextDelegate()
    private val controllers = mutableSetOf<TermsTextController>()
    private val accentColor = VkThemeHelperBase.resolveColor(context, R.attr.vk_connect_accent)

    /**
     * Reading this in addTerms before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var urlClickListener: (String) -> Unit

    init {
        orientation = VERTICAL
    }

    /**
     * Each string gets its own TextView and controller. A 12dp top margin separates items but is
     * not added before the first, e.g. with two terms only the second row has it.
     */
    private fun addTerms(terms: List<String>) {
        terms.forEachIndexed { index, text ->
            val tv = TextView(context).apply {
                setFont(FontFamily.REGULAR, 14f)
                setTextColor(context.resolveColor(R.attr.vk_text_secondary))
            }
            TermsTextController(
                false,
                accentColor,
                urlClickListener = urlClickListener
            ).apply {
                onAttachView(tv)
                setText(text)
            }.also {
                // Held so onDetachedFromWindow can detach each controller; calling
                // createLegalTerms again adds more rows rather than replacing the existing ones.
                controllers.add(it)
            }

            val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (index > 0) {
                lp.topMargin = Screen.dp(12)
            }
            addView(tv, lp)
        }
    }

    fun createLegalTerms(isMiniApp: Boolean) {
        // Mini apps always get the two default strings, even when custom links exist.
        if (termsDelegate.hasCustomLinks() && !isMiniApp) {
            addTerms(termsDelegate.createTermsHtmlLinks())
        } else {
            addTerms(
                listOf(
                    context.getString(R.string.vk_connect_service_terms_agreement),
                    context.getString(R.string.vk_connect_service_terms_privacy)
                )
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Controllers are released before the superclass handles the detach.
        controllers.forEach { it.onDetachView() }
        super.onDetachedFromWindow()
    }

    fun setCustomLinkProvider(customLinkProvider: () -> List<TermsLink>) {
        termsDelegate.setCustomLinkProvider(customLinkProvider)
    }
}
