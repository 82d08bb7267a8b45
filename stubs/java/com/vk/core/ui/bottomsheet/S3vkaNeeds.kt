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
import com.vk.core.extensions.resolveColor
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
        var backgroundColor: Int? = null
        var backgroundFullScreenColorAttr: Int? = null
        var onDismiss: (() -> Unit)? = null
        var onShow: com.vk.core.ui.bottomsheet.contract.ModalDialogInterface.OnShowListener? = null
        var withoutToolbar = false
        var contentTopPadding: Int? = null
        var contentBottomPadding: Int? = null
        var contentContainerTopPadding: Int? = null
        var expandedOnAppear = false
        var fullWidth = false
        var trackScroll = true
        var hideSystemNavBar = false
        var windowFullscreen = false
        var onRecyclerScroll: ((com.vk.core.ui.adapter.RecyclerViewState) -> Unit)? = null
        var onApplyWindowInsets: ((android.view.View, androidx.core.view.WindowInsetsCompat) -> androidx.core.view.WindowInsetsCompat)? = null
    }

    /** Decides whether the sheet, rather than its content, takes a drag. */
    var interceptStrategy: com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior.InterceptTouchEventsStrategy? = null
        private set

    fun setInterceptStrategy(strategy: com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior.InterceptTouchEventsStrategy) {
        interceptStrategy = strategy
    }

    /** Closes the sheet. */
    fun hide() {
        dismissAllowingStateLoss()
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
        root.setPadding(pad, p.contentTopPadding ?: p.contentContainerTopPadding ?: pad, pad, p.contentBottomPadding ?: pad)
        p.backgroundColor?.let { root.setBackgroundColor(it) }
        p.backgroundFullScreenColorAttr?.let { root.setBackgroundColor(context.resolveColor(it)) }
        p.endDrawable?.let { d ->
            root.addView(ImageView(context).apply {
                setImageDrawable(d)
                setOnClickListener { p.onEndClick?.invoke() ?: dismiss() }
            })
        }
        p.icon?.let { d -> root.addView(ImageView(context).apply { setImageDrawable(d) }) }
        if (!p.withoutToolbar) p.title?.let { root.addView(TextView(context).apply { text = it }) }
        p.message?.let { root.addView(TextView(context).apply { text = it }) }
        p.view?.let { root.addView(it) }
        p.adapter?.let {
            root.addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = it
                p.onRecyclerScroll?.takeIf { p.trackScroll }?.let { listener ->
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            val up = recyclerView.canScrollVertically(-1)
                            val down = recyclerView.canScrollVertically(1)
                            listener(
                                when {
                                    up && down -> com.vk.core.ui.adapter.RecyclerViewState.CAN_SCROLL_BOTH
                                    up -> com.vk.core.ui.adapter.RecyclerViewState.CAN_SCROLL_TOP
                                    down -> com.vk.core.ui.adapter.RecyclerViewState.CAN_SCROLL_BOTTOM
                                    else -> com.vk.core.ui.adapter.RecyclerViewState.CANT_SCROLL
                                }
                            )
                        }
                    })
                }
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
        p.onApplyWindowInsets?.let { listener ->
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets -> listener(v, insets) }
        }
        return ModalBottomSheetDialog(context).apply {
            setContentView(root)
            if (p.fullScreen || p.expandedOnAppear) behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            if (p.fullWidth) behavior.maxWidth = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            setOnShowListener {
                window?.let { w ->
                    if (p.hideSystemNavBar) {
                        androidx.core.view.WindowCompat.getInsetsController(w, w.decorView)
                            .hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
                    }
                    if (p.windowFullscreen) w.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                p.onShow?.onShow(this@ModalBottomSheet)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        params.onCancel?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        params.onDismiss?.invoke()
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

        fun setBackgroundColor(color: Int) = apply { params.backgroundColor = color }

        /** The background of the expanded sheet, as a theme color attribute. */
        fun setBackgroundFullScreenColor(@androidx.annotation.AttrRes colorAttr: Int) = apply { params.backgroundFullScreenColorAttr = colorAttr }

        fun setOnDismissListener(listener: () -> Unit) = apply { params.onDismiss = listener }

        fun setOnShowListener(listener: com.vk.core.ui.bottomsheet.contract.ModalDialogInterface.OnShowListener) = apply { params.onShow = listener }

        /** Leaves out the title row. */
        fun setWithoutToolbar(without: Boolean) = apply { params.withoutToolbar = without }

        /** The stand-in draws no separator shadow, so there is nothing to switch. */
        fun setSeparatorShadowMode(show: Boolean) = this

        fun setContentTopPadding(px: Int) = apply { params.contentTopPadding = px }

        fun setContentBottomPadding(px: Int) = apply { params.contentBottomPadding = px }

        fun setContentContainerTopPadding(px: Int) = apply { params.contentContainerTopPadding = px }

        fun setExpandedOnAppear(expanded: Boolean) = apply { params.expandedOnAppear = expanded }

        /** Lets the sheet span the whole width of wide screens. */
        fun withFullWidthView() = apply { params.fullWidth = true }

        fun hideSystemNavBar() = apply { params.hideSystemNavBar = true }

        fun setWindowFullscreen() = apply { params.windowFullscreen = true }

        fun setRecyclerScrollListener(listener: (com.vk.core.ui.adapter.RecyclerViewState) -> Unit) = apply { params.onRecyclerScroll = listener }

        fun setOnApplyWindowInsetsListener(
            listener: (android.view.View, androidx.core.view.WindowInsetsCompat) -> androidx.core.view.WindowInsetsCompat
        ) = apply { params.onApplyWindowInsets = listener }

        /** The list shown in the sheet; trackScroll reports its scroll state to the recycler scroll listener. */
        fun setAdapter(adapter: RecyclerView.Adapter<*>, trackScroll: Boolean) = apply {
            params.adapter = adapter
            params.trackScroll = trackScroll
        }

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

/** The dialog of a [ModalBottomSheet]. */
class ModalBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    /** Measures the sheet again after its content changed size. */
    fun invalidateSheetState() {
        window?.decorView?.requestLayout()
    }
}
