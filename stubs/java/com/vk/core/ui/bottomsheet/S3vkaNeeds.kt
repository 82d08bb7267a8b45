// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.bottomsheet): called members only (auth screens part).
package com.vk.core.ui.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.core.extensions.toActivitySafe

/** A dialog fragment that reports its opening and closing. */
open class BaseModalDialogFragment : DialogFragment() {
    interface TrackingEventDelegate {
        fun onDialogFragmentOpen()
        fun onDialogFragmentClose()
    }

    var trackingEventDelegate: TrackingEventDelegate? = null

    override fun onStart() {
        super.onStart()
        trackingEventDelegate?.onDialogFragmentOpen()
    }

    override fun onDismiss(dialog: DialogInterface) {
        trackingEventDelegate?.onDialogFragmentClose()
        super.onDismiss(dialog)
    }
}

/** A bottom sheet with an icon, a title, a message, buttons or a list, built by [Builder]. */
open class ModalBottomSheet : BaseModalDialogFragment() {
    internal var params = Params()

    internal class Params {
        var icon: Drawable? = null
        var endDrawable: Drawable? = null
        var title: CharSequence? = null
        var message: CharSequence? = null
        var positive: Pair<CharSequence, () -> Unit>? = null
        var negative: Pair<CharSequence, () -> Unit>? = null
        var action: Pair<CharSequence, () -> Unit>? = null
        var view: android.view.View? = null
        var fullScreen = false
        var verticalButtons = false
        var adapter: RecyclerView.Adapter<*>? = null
        var onCancel: (() -> Unit)? = null
        var onEndClick: (() -> Unit)? = null
    }

    /** Shows [view] as the sheet's content; a subclass sets it before the dialog is built. */
    fun setCustomView(view: android.view.View, fullScreen: Boolean) {
        params.view = view
        params.fullScreen = fullScreen
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val p = params
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        root.setPadding(pad, pad, pad, pad)
        p.endDrawable?.let { d ->
            root.addView(ImageView(context).apply {
                setImageDrawable(d)
                setOnClickListener { p.onEndClick?.invoke() ?: dismiss() }
            })
        }
        p.icon?.let { d -> root.addView(ImageView(context).apply { setImageDrawable(d) }) }
        p.title?.let { root.addView(TextView(context).apply { text = it }) }
        p.message?.let { root.addView(TextView(context).apply { text = it }) }
        p.view?.let { root.addView(it) }
        p.adapter?.let {
            root.addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = it
            })
        }
        val buttons = LinearLayout(context).apply {
            orientation = if (p.verticalButtons) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        }
        listOfNotNull(p.action, p.positive, p.negative).forEach { (text, action) ->
            buttons.addView(Button(context).apply {
                this.text = text
                setOnClickListener { action() }
            })
        }
        root.addView(buttons)
        return BottomSheetDialog(context).apply {
            setContentView(root)
            if (p.fullScreen) behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        params.onCancel?.invoke()
    }

    companion object {
        /** The widest a sheet gets, in pixels. */
        const val MAX_WIDTH = 1200
    }

    open class Builder(val context: Context, private val tracker: TrackingEventDelegate? = null) {
        private val params = Params()

        protected open fun getInstance(): ModalBottomSheet = ModalBottomSheet()

        fun setIcon(icon: Drawable?) = apply { params.icon = icon }

        fun setEndDrawable(drawable: Drawable?) = apply { params.endDrawable = drawable }

        fun setTitle(text: CharSequence) = apply { params.title = text }

        fun setTitle(@StringRes textRes: Int) = setTitle(context.getString(textRes))

        fun setMessage(text: CharSequence) = apply { params.message = text }

        fun setMessage(@StringRes textRes: Int) = setMessage(context.getString(textRes))

        fun setPositiveButton(text: CharSequence, listener: () -> Unit) = apply { params.positive = text to listener }

        fun setPositiveButton(@StringRes textRes: Int, listener: () -> Unit) = setPositiveButton(context.getString(textRes), listener)

        fun setNegativeButton(text: CharSequence, listener: () -> Unit) = apply { params.negative = text to listener }

        fun setNegativeButton(@StringRes textRes: Int, listener: () -> Unit) = setNegativeButton(context.getString(textRes), listener)

        fun setPositiveButton(@StringRes textRes: Int, listener: com.vk.core.ui.bottomsheet.contract.ModalDialogInterface.OnClickListener) =
            setPositiveButton(context.getString(textRes)) { listener.onClick(DialogInterface.BUTTON_POSITIVE) }

        fun setNegativeButton(@StringRes textRes: Int, listener: com.vk.core.ui.bottomsheet.contract.ModalDialogInterface.OnClickListener) =
            setNegativeButton(context.getString(textRes)) { listener.onClick(DialogInterface.BUTTON_NEGATIVE) }

        fun verticalButtons() = apply { params.verticalButtons = true }

        fun setActionButton(@StringRes textRes: Int, listener: () -> Unit) = apply { params.action = context.getString(textRes) to listener }

        fun setView(view: android.view.View) = apply { params.view = view }

        /** Opens the sheet expanded; the strategy says how far it snaps. */
        fun fullScreen(strategy: com.vk.core.ui.bottomsheet.internal.SnapStrategy? = null) = apply { params.fullScreen = true }

        /** The stand-in draws no drag handle, so there is nothing to hide. */
        fun setHandleToolbar(show: Boolean) = this

        fun setCloseButtonDrawable(drawable: Drawable?) = setEndDrawable(drawable)

        fun setAdapter(adapter: RecyclerView.Adapter<*>) = apply { params.adapter = adapter }

        fun setOnCancelListener(listener: () -> Unit) = apply { params.onCancel = listener }

        fun setOnEndClickListener(listener: () -> Unit) = apply { params.onEndClick = listener }

        /** Shows the sheet over the context's activity; null when the context has no activity. */
        fun show(tag: String? = null): ModalBottomSheet? {
            val activity = context.toActivitySafe() as? FragmentActivity ?: return null
            return getInstance().also {
                it.params = params
                it.trackingEventDelegate = tracker
                it.show(activity.supportFragmentManager, tag)
            }
        }
    }
}

/** One action of a menu sheet: its icon and text. */
class MenuBottomSheetAction(
    val id: Int,
    @androidx.annotation.DrawableRes val iconResId: Int,
    @androidx.annotation.StringRes val textResId: Int,
    val key: Int,
) {
    fun getName(context: Context): String = context.getString(textResId)
}
