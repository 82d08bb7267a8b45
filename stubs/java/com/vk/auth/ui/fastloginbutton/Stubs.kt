// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.fastloginbutton): called members only.
package com.vk.auth.ui.fastloginbutton

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.external.VkExternalAuthContract
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.core.Single

/**
 * "Sign in with VK" button: shows the user that can sign in, and a press signs that user in
 * through VkClientAuthLib.
 */
class VkFastLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** How much room the button gives its text. */
    enum class ActionTextSize { SMALL, MEDIUM, BIG }

    /** Gives the button's texts: one with no user known, one with the user's name. */
    interface TextGetter {
        fun getNoUserText(context: Context, actionTextSize: ActionTextSize): String

        fun getActionText(context: Context, firstName: String, lastName: String, actionTextSize: ActionTextSize): String
    }

    private object DefaultTextGetter : TextGetter {
        /**
         * The stub returns a fixed "VK ID" and the plain first and last name, and ignores both
         * context and actionTextSize, whereas the SDK takes its button texts from its localized
         * string resources.
         */
        override fun getNoUserText(context: Context, actionTextSize: ActionTextSize): String = "VK ID"

        override fun getActionText(
            context: Context,
            firstName: String,
            lastName: String,
            actionTextSize: ActionTextSize,
        ): String = "$firstName $lastName".trim()
    }

    var textGetter: TextGetter = DefaultTextGetter

    var actionTextSize: ActionTextSize = ActionTextSize.BIG

    private val textView = TextView(context).apply { gravity = Gravity.CENTER }
    private val progress = ProgressBar(context).apply { visibility = GONE }

    private val viewImpl = ButtonView()
    private val presenter = VkFastLoginButtonPresenter(viewImpl)
    private var shownUser: SilentAuthInfo? = null

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        isClickable = true
        setOnClickListener { presenter.onContinueClick() }
        updateTexts()
    }

    /** Applies textGetter to the shown state again. */
    fun updateTexts() {
        val user = shownUser
        textView.text = if (user == null) {
            textGetter.getNoUserText(context, actionTextSize)
        } else {
            textGetter.getActionText(context, user.firstName, user.lastName, actionTextSize)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView()
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    private fun findActivity(): FragmentActivity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    private inner class ButtonView : VkFastLoginButtonContract.View, VkExternalAuthContract.View {
        override val activity: FragmentActivity? get() = findActivity()

        override fun showUser(user: SilentAuthInfo?) {
            shownUser = user
            updateTexts()
        }

        /** The stand-in has no consent sheet: the press itself accepts the terms and signs in. */
        override fun showFastLoginDialog(user: SilentAuthInfo?) {
            presenter.setTermsAreShown(true)
            if (user != null) presenter.onContinueClick() else presenter.reload(true)
        }

        override fun showProgress(loading: Boolean) {
            progress.visibility = if (loading) VISIBLE else GONE
            textView.visibility = if (loading) INVISIBLE else VISIBLE
            isEnabled = !loading
        }

        override fun showErrorToast(error: String) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }

        override fun <T : Any> wrapProgress(single: Single<T>): Single<T> =
            single.doOnSubscribe { showProgress(true) }.doFinally { showProgress(false) }

        override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate =
            DefaultCommonApiErrorViewDelegate(context)
    }
}
