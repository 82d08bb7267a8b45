// Stand-in for VK SDK classes not in the tree (package com.vk.auth.terms): called members only.
package com.vk.auth.terms

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.ColorInt

/** What the terms line under a screen's button reports: the confirmation and the two legal links. */
interface TermsPresenter {
    var termsAreConfirmed: Boolean

    fun onPrivacyLinkCLick()

    fun onTermsLinkClick()
}

/** Fills the legal notes view with the terms text for the given button label. */
class TermsControllerNew(
    private val presenter: TermsPresenter,
    private val termsLegalNotesView: TextView?,
    continueText: String,
    termsShouldBeChecked: Boolean = false,
    @ColorInt textColor: Int? = null,
    getTermsText: ((String) -> CharSequence)? = null,
    /** Whether a terms checkbox starts checked; the stand-in draws none. */
    isChecked: Boolean = false,
) {
    init {
        presenter.termsAreConfirmed = presenter.termsAreConfirmed || !termsShouldBeChecked
        termsLegalNotesView?.let { view ->
            getTermsText?.invoke(continueText)?.let { view.text = it }
            textColor?.let { view.setTextColor(it) }
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun onDestroyView() {
        termsLegalNotesView?.movementMethod = null
    }
}

/** Shows a terms text with links in a text view; a link press goes to the listener instead of a browser. */
class TermsTextController(
    private val underlineLinks: Boolean,
    @ColorInt private val linkColor: Int,
    private val urlClickListener: (String) -> Unit,
) {
    private var textView: TextView? = null

    fun onAttachView(view: TextView) {
        textView = view
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    fun onDetachView() {
        textView?.movementMethod = null
        textView = null
    }

    /** Sets the text, given as HTML with links. */
    fun setText(html: String) {
        val view = textView ?: return
        val text = android.text.SpannableString(androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY))
        text.getSpans(0, text.length, android.text.style.URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : android.text.style.ClickableSpan() {
                override fun onClick(widget: android.view.View) = urlClickListener(span.url)

                override fun updateDrawState(ds: android.text.TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = underlineLinks
                }
            }, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
    }
}
