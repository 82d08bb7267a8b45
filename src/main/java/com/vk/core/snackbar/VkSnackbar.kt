/*
 * Builds a floating message bar and puts it over an activity window or a given view group, while
 * VkSnackbarManager decides when it shows and hides. Builder collects options and create() packs
 * them into small immutable holder classes passed to the private constructor. show() hands the
 * private callback and duration to the manager, whose show() and dismiss() calls run internalShow
 * and internalHide. internalShow inflates the view in createContentView, attaches it, and starts a
 * VkSnackbarAnimator whose show listener reports onShown. Every hide path that finishes ends in
 * detachView, which removes the view and clears the window and view-group references.
 */
package com.vk.core.snackbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewOutlineProvider
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.vk.core.contract.ImageRequest
import com.vk.core.extensions.getColorCompat
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.isVisible
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setLayoutGravity
import com.vk.core.extensions.setMarginEnd
import com.vk.core.extensions.setMarginStart
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.toActivitySafe
import com.vk.core.ui.floating_view.FloatingViewGesturesHelper
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase

import java.lang.ref.WeakReference

/**
 * Snackbar that is shown through [VkSnackbarManager].
 * Use [Builder] to instantiate the snackbar.
 */
class VkSnackbar private constructor(
    val context: Context,
    val viewsText: VkSnackbarViewsText,
    private val toggles: VkSnackbarToggles,
    private val margin: VkSnackbarMargin,
    private val views: VkSnackbarViews,
    private val styleAttribute: VkSnackbarStyleAttribute,
    private val listeners: VkSnackbarListeners,
    private val icon: VkSnackBarIcon,
    private val image: VkSnackBarImage,
    private val layoutParams: VkSnackbarLayoutParams
) {

    /**
     * Called from the animator's show listener, just before the manager is told through onShown.
     */
    var onShowListener: (() -> Unit)? = null
    /**
     * Builder.create assigns this from the builder's hideListener. It is called with the reason
     * from hideInstant and from the animated branch of internalHide, but not when internalHide
     * finds no animator.
     */
    var onHideListener: ((hideReason: HideReason) -> Unit)? = null
    /**
     * The inflated root while it is attached. internalShow sets it and detachView resets it to
     * null.
     */
    private var snackbarView: View? = null
    private var windowRef: WeakReference<Window>? = null
    private var viewGroupRef: WeakReference<ViewGroup>? = null
    /**
     * Non-null from internalShow until a hide completes. internalHide uses its presence to choose
     * between an animated exit and a plain detach.
     */
    private var animator: VkSnackbarAnimator? = null

    /**
     * Passed unchanged to every manager call (show, dismiss, isCurrent, pauseTimeout, onShown,
     * onDismissed), so the manager identifies this snackbar by this object.
     */
    private val callback = object : VkSnackbarManager.Callback {
        override fun show() {
            internalShow()
        }

        override fun dismiss(hideReason: HideReason) {
            internalHide(hideReason)
        }
    }

    /**
     * Registered on the bound view in internalShow and removed in detachView, so the snackbar is
     * removed at once, without animation, when the view it was bound to leaves its window.
     */
    private val boundViewAttachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            // A snackbar with no bound view never registers this listener, so a callback here
            // without one is ignored.
            if (views.boundView == null) return
            // The view is hidden first so it does not stay visible until detachView removes it
            // inside hideInstant.
            snackbarView?.visibility = View.GONE
            hideInstant(HideReason.RootViewDetached)
        }
    }

    /**
     * Reflects only the manager's view of which callback is current, not whether the view is
     * attached.
     */
    val isShown get() = VkSnackbarManager.isCurrent(callback)

    /**
     * Inflates the layout against root only to get matching layout params, without attaching it;
     * internalShow adds it. The background colour is chosen in this order: explicit
     * backgroundColor; else, with no theme delegate, a fixed dark-gray or white resource; else the
     * modal-card attribute from the delegate's dark-themed context, or from the current theme. In
     * the last case the view is also registered with the delegate under the same attribute.
     */
    private fun createContentView(root: ViewGroup): View {
        val snackbarView = LayoutInflater.from(context).inflate(R.layout.vk_snackbar, root, false)
        val backgroundDrawable = GradientDrawable().apply {
            cornerRadius = VkSnackbar.cornerRadius
        }

        if (styleAttribute.backgroundColor != null) {
            backgroundDrawable.setColor(styleAttribute.backgroundColor)
        } else {
            val delegate = VkThemeHelperBase.delegate
            if (delegate == null) {
                val colorResId =
                    if (toggles.forceDarkTheme) R.color.vk_gray_800 else R.color.vk_white
                backgroundDrawable.setColor(context.getColorCompat(colorResId))
            } else {
                if (toggles.forceDarkTheme) {
                    backgroundDrawable.setColor(
                        delegate.getDarkThemedContext()!!.resolveColor(R.attr.vk_modal_card_background)
                    )
                } else {
                    backgroundDrawable.setColor(VkThemeHelperBase.resolveColor(R.attr.vk_modal_card_background))
                    delegate.setDynamicBackgroundTint(snackbarView, R.attr.vk_modal_card_background)
                }
            }
        }

        // Only the forced-dark style gets the extra stroke layer built by drawStroke; otherwise
        // the plain rounded GradientDrawable is used.
        snackbarView.background =
            if (toggles.forceDarkTheme) {
                drawStroke(backgroundDrawable)
            } else {
                backgroundDrawable
            }

        if (toggles.forceDarkTheme) {
            // keeps the shadow in the rounded shape of the stroked background
            snackbarView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                }
            }
        }
        // The 16 dp elevation casts a shadow that follows the view's outline.
        snackbarView.elevation = elevation

        val contentLayout = snackbarView.findViewById<VkSnackbarContentLayout>(R.id.vk_snackbar_content)!!
        val additionalLayout = snackbarView.findViewById<ViewGroup>(R.id.additional_view_frame)!!

        // A custom view replaces the whole standard content. It is added full width and the
        // content layout is hidden. The icon, image, badge, chevron and message options are then
        // not applied at all.
        val customView = views.customView
        if (customView != null) {
            additionalLayout.addView(customView, MATCH_PARENT, WRAP_CONTENT)
            contentLayout.visibility = View.GONE
        } else {
            setupContentLayout(contentLayout)

            val iconView = snackbarView.findViewById<ImageView>(R.id.iv_icon)!!
            // The tint is applied as a colour filter on the icon view, whether or not an icon
            // drawable is set.
            icon.iconColor?.let {
                iconView.setColorFilter(it)
            }
            iconView.setMarginStart(margin.iconLeftMargin)
            iconView.setMarginEnd(margin.iconRightMargin)
            val imageView = snackbarView.findViewById<VKPlaceholderView>(R.id.iv_avatar)!!
            val imageBadgeView = snackbarView.findViewById<ImageView>(R.id.iv_avatar_badge)!!
            val chevronView = snackbarView.findViewById<ImageView>(R.id.iv_chevron)!!

            chevronView.visibility = if (toggles.showChevron) View.VISIBLE else View.GONE
            if (icon.icon != null) {
                iconView.setImageDrawable(icon.icon)
            } else {
                iconView.setGone()
            }
            // A custom size overwrites the icon view's layout params in place. It is applied even
            // when the icon view was just set to gone.
            icon.iconSize?.let {
                iconView.layoutParams.width = it.width
                iconView.layoutParams.height = it.height
            }

            // The placeholder is swapped for the image controller's own view. Loading starts only
            // when replaceWith reports true, with circle cropping taken from the isCircle flag of
            // Builder.setIcon.
            if (image.imageRequest != null) {
                imageView.setVisible()
                if (imageView.replaceWith(image.imageRequest.controller.view)) {
                    image.imageRequest.controller.load(
                        url = image.imageRequest.url,
                        params = VKImageController.ImageParams(
                            isCircle = toggles.isCircleImage,
                            scaleType = VKImageController.ScaleType.CENTER_CROP
                        )
                    )
                }
            } else {
                imageView.setGone()
            }

            if (image.imageBadge != null) {
                imageBadgeView.setVisible()
                imageBadgeView.setImageDrawable(image.imageBadge)
            } else {
                imageBadgeView.setGone()
            }

            // The content layout learns whether any leading visual (icon or image) is shown, so
            // its start margin can account for it.
            contentLayout.updateMarginStart(iconView.isVisible() || imageView.isVisible())
        }

        // Swiping removes the snackbar at once through hideInstant, with no exit animation.
        // Touching pauses the manager's timeout and releasing restores it, so the bar cannot time
        // out under a finger. The slop factor and the configured dismiss factor tune when a drag
        // counts as a swipe.
        FloatingViewGesturesHelper.newBuilder()
            .onSwiped { hideInstant(HideReason.Swipe) }
            .onTouch { VkSnackbarManager.pauseTimeout(callback) }
            .onRelease { VkSnackbarManager.restoreTimeoutIfPaused(callback) }
            .setTouchSlopFactor(0.25f)
            .setSwipeDirection(layoutParams.swipeDirection)
            .setDismissFactor(layoutParams.dismissFactor)
            .build(snackbarView)

        // A click anywhere on the bar calls the tap listener. Only a true result hides it, through
        // hide(), so the reason reported is Manual.
        if (listeners.tapListener != null) {
            snackbarView.setOnClickListener {
                if (listeners.tapListener!!()) hide()
            }
        }

        return snackbarView
    }

    /**
     * Wraps the background in a one-layer LayerDrawable that draws the fill first and then a
     * rounded stroke in a fixed colour. The stroke is centred on its path, so the rect is inset by
     * half the stroke width to keep it inside the bounds. For example, if Screen.dp(1) is 2 px,
     * strokeWidth is 1 px and the inset is 0.5 px on each side.
     */
    private fun drawStroke(background: GradientDrawable): Drawable = object : LayerDrawable(arrayOf<Drawable>(background)) {
        private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = VkSnackbar.strokeWidth
            color = 0x1FFFFFFF
        }
        // Reused on every draw so that drawing does not allocate.
        private val strokeRect = RectF()

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            strokeRect.set(bounds)
            strokeRect.inset(VkSnackbar.strokeWidth / 2, VkSnackbar.strokeWidth / 2)
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint)
        }
    }

    /**
     * Fills the standard message and action views. Texts, line limits and colours come from the
     * holder classes built by Builder.create.
     */
    private fun setupContentLayout(contentLayout: VkSnackbarContentLayout) {
        val messageView = contentLayout.findViewById<TextView>(R.id.tv_message)!!
        val actionView = contentLayout.findViewById<TextView>(R.id.btn_action)!!
        // With no message, the text view keeps whatever the layout gives it.
        if (viewsText.message != null) {
            messageView.text = viewsText.message
        }

        // Zero means "not set" for both max lines and end margin, so a value of 0 can never be
        // applied. For example, setMessageTextLines(2) sets maxLines to 2 on the text view and
        // passes 2 to the content layout, which keeps both in step.
        layoutParams.messageTextCustomParams.run {
            messageTextEllipsize?.let { messageView.ellipsize = messageTextEllipsize }

            if (messageTextMaxLines != 0) {
                messageView.maxLines = messageTextMaxLines
                contentLayout.setMaxLines(messageTextMaxLines)
            }

            if (messageTextMarginEnd != 0) {
                messageView.setMarginEnd(messageTextMarginEnd)
            }
        }

        // Same precedence as the background: an explicit colour first, then fixed resources when
        // there is no delegate, then theme attributes. In the light themed case, the colour is
        // left to the delegate's setDynamicTextColor.
        if (styleAttribute.messageTextColor != null) {
            messageView.setTextColor(styleAttribute.messageTextColor)
        } else {
            val delegate = VkThemeHelperBase.delegate
            if (delegate == null) {
                val colorResId = if (toggles.forceDarkTheme) R.color.vk_gray_100 else R.color.vk_black
                messageView.setTextColor(context.getColorCompat(colorResId))
            } else {
                if (toggles.forceDarkTheme) {
                    messageView.setTextColor(delegate.getDarkThemedContext()!!.resolveColor(R.attr.vk_text_primary))
                } else {
                    delegate.setDynamicTextColor(messageView, R.attr.vk_text_primary)
                }
            }
        }

        // Without button text the action view is gone, even if a listener was set.
        if (viewsText.buttonText != null) {
            actionView.text = viewsText.buttonText
        } else {
            actionView.setGone()
        }

        // The listener receives this snackbar, so it can call hide() itself. The touch handler
        // only dims the button and returns false, so the click still goes through.
        listeners.buttonListener?.let { buttonListener ->
            actionView.setOnTouchListener { v, ev -> onTouchFeedback(v, ev) }
            actionView.setOnClickListenerWithLock { buttonListener(this) }
        }

        // An explicit button colour always wins. The dark default is applied only when the action
        // view is shown; otherwise the layout's colour stays.
        if (styleAttribute.buttonTextColor != null) {
            actionView.setTextColor(styleAttribute.buttonTextColor)
        } else if (toggles.forceDarkTheme && actionView.isVisible()) {
            actionView.setTextColor(context.getColorCompat(R.color.vk_sky_300))
        }
    }

    /**
     * Removes the view from whatever parent it has, unregisters the bound-view listener and drops
     * both references. A later show() without showInWindow or showInViewGroup therefore falls back
     * to the context's activity window.
     */
    private fun detachView() {
        val parent = snackbarView?.parent as ViewGroup?
        parent?.removeView(snackbarView)
        views.boundView?.removeOnAttachStateChangeListener(boundViewAttachStateListener)
        windowRef = null
        viewGroupRef = null
        snackbarView = null
    }

    /**
     * Skips the exit animation. The animator is cleared first, so a later internalHide only
     * detaches. The manager is told, then the hide listener runs, and only then is the view
     * removed.
     */
    private fun hideInstant(hideReason: HideReason) {
        animator = null
        VkSnackbarManager.onDismissed(callback)
        onHideListener?.invoke(hideReason)
        detachView()
    }

    /**
     * Hide the currently displayed snackbar, if there is one.
     */
    fun hide() {
        // Only asks the manager to dismiss with Manual. The view comes off when the manager calls
        // the callback's dismiss, which runs internalHide.
        VkSnackbarManager.dismiss(callback, HideReason.Manual)
    }

    /**
     * With an animator, the bar animates out (or not, per showAnimation). Its completion then
     * reports onDismissed, calls the hide listener, clears the animator and detaches. Without an
     * animator, only detachView runs, so neither the manager nor the hide listener hears about it
     * here.
     */
    internal fun internalHide(hideReason: HideReason) {
        val animator = this.animator
        if (animator != null) {
            animator.setOnHideListener {
                VkSnackbarManager.onDismissed(callback)
                onHideListener?.invoke(hideReason)
                this.animator = null
                detachView()
            }
            animator.hide(toggles.showAnimation)
        } else {
            detachView()
        }
    }

    /**
     * Picks the host in this order: the view group from showInViewGroup, then the window from
     * showInWindow, then the window of the activity found from context. The view is added
     * invisible and handed to a new animator, which brings it in.
     */
    internal fun internalShow() {
        var parent: View? = null
        var window = windowRef?.get()
        val viewGroup = viewGroupRef?.get()

        if (viewGroup != null) {
            val snackbarView = createContentView(viewGroup)
            val lp = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // The right margin is always SIDE_MARGIN. Only the left, top and bottom margins come
            // from the builder.
            lp.setMargins(margin.leftMargin, margin.topMargin, SIDE_MARGIN, margin.bottomMargin)
            viewGroup.addView(snackbarView, lp)
            parent = snackbarView
            // The optional view-group gravity applies only in this branch; horizontalGravity is
            // ignored here.
            layoutParams.viewGroupGravity?.let {
                snackbarView.setLayoutGravity(it)
            }
        } else {
            if (window == null) {
                window = context.toActivitySafe()?.window
            }
            if (window != null) {
                // The decor view is used only as the inflation parent. addContentView places the
                // bar in the window's content area on top of the existing content.
                val snackbarView = createContentView(window.decorView as ViewGroup)
                // Vertical and horizontal gravity are OR-ed. With the defaults, Gravity.BOTTOM or
                // Gravity.LEFT puts the bar at bottom-left, and the margins offset it from those
                // edges.
                val gravity = if (toggles.isFromTop) Gravity.TOP else Gravity.BOTTOM
                val lp = FrameLayout.LayoutParams(
                    /* width = */ MATCH_PARENT,
                    /* height = */ WRAP_CONTENT,
                    /* gravity = */ gravity or layoutParams.horizontalGravity
                )
                lp.setMargins(margin.leftMargin, margin.topMargin, SIDE_MARGIN, margin.bottomMargin)
                window.addContentView(snackbarView, lp)
                parent = snackbarView
                // Called only on the window path, after the view is added, so the caller can
                // adjust the attached view.
                listeners.onAttachToWindow?.invoke(window, snackbarView)
            }
        }
        // Non-null only when one of the branches above attached a view, so the bound-view listener
        // is registered only for an attached bar.
        if (parent != null) {
            parent.setInvisible()
            views.boundView?.addOnAttachStateChangeListener(boundViewAttachStateListener)
            snackbarView = parent
        }

        // The animator gets the margin on the side the bar enters from. By default that is
        // DEF_MARGIN (56 dp) from the bottom, or the top margin when shown from the top.
        val target = if (toggles.isFromTop) margin.topMargin else margin.bottomMargin
        val animator = VkSnackbarAnimator(snackbarView!!, target, toggles.isFromTop)
        this.animator = animator
        // The user's show listener runs before the manager is told the bar is shown.
        animator.setOnShowListener {
            onShowListener?.invoke()
            VkSnackbarManager.onShown(callback)
        }
        animator.show(toggles.showAnimation)
    }

    /**
     * Attempts to present the generated snackbar view to the screen. Unless a window or a view group
     * was given, the window is taken from the activity of the passed [Context].
     * The snackbar is generally shown at the bottom.
     */
    fun show() = apply {
        // The duration is passed to the manager as is: SHORT_DURATION by default, -1 after
        // setShowForever. Returns this snackbar for chaining.
        VkSnackbarManager.show(callback, layoutParams.showDuration)
    }

    /**
     * Clearing the window reference makes the view group the only host internalShow considers.
     */
    fun showInViewGroup(viewGroup: ViewGroup) = apply {
        windowRef = null
        viewGroupRef = WeakReference(viewGroup)
        show()
    }

    /**
     * The view-group reference is cleared so that internalShow uses this window.
     */
    fun showInWindow(window: Window) = apply {
        windowRef = WeakReference(window)
        viewGroupRef = null
        show()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onTouchFeedback(view: View, ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.animate().alpha(1.0f).setDuration(BUTTON_ALPHA_DURATION).start()
            }
            MotionEvent.ACTION_DOWN -> {
                view.animate().alpha(0.4f).setDuration(BUTTON_ALPHA_DURATION).start()
            }
        }
        return false
    }

    /**
     * Builder used to create [VkSnackbar] instances.
     */
    class Builder @JvmOverloads constructor(
        val context: Context,
        private val isDarkTheme: Boolean = false
    ) {
        var message: CharSequence? = null
            private set
        private var buttonText: CharSequence? = null
        private var buttonListener: ((snackbar: VkSnackbar) -> Unit)? = null
        private var onAttachToWindow: ((window: Window, view: View) -> Unit)? = null
        private var icon: Drawable? = null
        private var iconSize: Size? = null
        private var iconTint: Int? = null
        /**
         * Zero here and in messageTextMarginEnd means "keep the layout's value" (see
         * setupContentLayout).
         */
        private var messageTextMaxLines: Int = 0
        private var messageTextMarginEnd: Int = 0
        private var messageTextEllipsize: TextUtils.TruncateAt? = null
        private var imageRequest: ImageRequest? = null
        private var imageBadge: Drawable? = null
        private var circleImage: Boolean = false
        private var contentView: View? = null
        private var boundView: View? = null
        private var backgroundColor: Int? = null
        private var messageTextColor: Int? = null
        private var buttonTextColor: Int? = null
        private var tapListener: (() -> Boolean)? = null
        private var hideListener: ((hideReason: HideReason) -> Unit)? = null
        private var showFromTop = false
        private var showChevron = false
        private var showDuration: Long = SHORT_DURATION
        private var showAnimation = true
        /**
         * The swipe direction and dismiss factor go only to the gesture helper in
         * createContentView.
         */
        private var swipeDirection = FloatingViewGesturesHelper.SwipeDirection.VerticalBottom
        private var dismissFactor = 0.7f
        /**
         * Used only when the snackbar is placed in a window.
         */
        private var horizontalGravity = Gravity.LEFT
        /**
         * Used only when the snackbar is placed in a view group; null leaves the layout's gravity
         * unchanged.
         */
        private var gravityForViewGroup: Int? = null
        private var topMargin = DEF_MARGIN
        private var bottomMargin = DEF_MARGIN
        private var leftMargin = SIDE_MARGIN
        private var iconLeftMargin = DEF_ICON_LEFT_MARGIN
        private var iconRightMargin = DEF_ICON_RIGHT_MARGIN

        /**
         * The resource is resolved right away with the builder's context.
         */
        fun setMessage(@StringRes message: Int) = setMessage(context.getString(message))

        fun setMessage(message: CharSequence) = apply { this.message = message }

        fun setButton(@StringRes buttonText: Int, listener: (snackbar: VkSnackbar) -> Unit) =
            setButton(context.getString(buttonText), listener)

        fun setButton(buttonText: CharSequence, listener: (snackbar: VkSnackbar) -> Unit) = apply {
            this.buttonText = buttonText
            buttonListener = listener
        }

        fun setOnAttachToWindow(onAttachToWindow: (window: Window, view: View) -> Unit) = apply {
            this.onAttachToWindow = onAttachToWindow
        }

        fun setIcon(icon: Drawable?) = apply { this.icon = icon }

        fun setIcon(@DrawableRes icon: Int) = apply {
            this.icon = context.getDrawableCompat(icon)
        }

        /**
         * Sets the loaded image, not the drawable icon, so both can be shown at once. The badge is
         * drawn over the image only when it is non-null.
         */
        fun setIcon(
            request: ImageRequest,
            isCircle: Boolean = true,
            badge: Drawable? = null
        ) = apply {
            this.imageRequest = request
            this.circleImage = isCircle
            this.imageBadge = badge
        }

        fun setIconTint(tint: Int) = apply {
            iconTint = tint
        }

        fun setIconSize(size: Size) = apply {
            iconSize = size
        }

        fun setContentView(contentView: View?) = apply {
            this.contentView = contentView
        }

        fun bindToFragmentView(fragment: Fragment) = apply {
            // Reads fragment.view at this moment. If it is null, nothing is bound and no detach
            // listener is registered.
            boundView = fragment.view
        }

        fun bindToView(view: View) = apply {
            boundView = view
        }

        fun setMessageTextMarginEnd(@Px marginEnd: Int) = apply {
            messageTextMarginEnd = marginEnd
        }

        fun setMessageTextEllipsize(messageTextEllipsize: TextUtils.TruncateAt) = apply {
            this.messageTextEllipsize = messageTextEllipsize
        }

        fun setMessageTextLines(messageTextMaxLines: Int) = apply {
            this.messageTextMaxLines = messageTextMaxLines
        }

        /**
         * Sets the background color of the snackbar.
         */
        fun setBackgroundColor(color: Int?) = apply { backgroundColor = color }

        /**
         * Sets the message text color.
         */
        fun setMessageTextColor(messageTextColor: Int?) = apply {
            this.messageTextColor = messageTextColor
        }

        /**
         * Sets the action text color.
         */
        fun setButtonTextColor(buttonTextColor: Int?) = apply {
            this.buttonTextColor = buttonTextColor
        }

        fun onTapListener(tapListener: () -> Boolean) = apply { this.tapListener = tapListener }

        fun onHideListener(hideListener: (hideReason: HideReason) -> Unit) = apply {
            this.hideListener = hideListener
        }

        fun setShowFromTop() = apply { showFromTop = true }

        fun setShowChevron() = apply { showChevron = true }

        /**
         * -1 is handed to the manager in place of a timeout.
         */
        fun setShowForever() = apply { showDuration = -1L }

        fun setShowDuration(showDuration: Long) = apply { this.showDuration = showDuration }

        fun setShowAnimation(showAnimation: Boolean) = apply {
            this.showAnimation = showAnimation
        }

        fun setSwipeDirection(swipeDirection: FloatingViewGesturesHelper.SwipeDirection) = apply {
            this.swipeDirection = swipeDirection
        }

        fun setDismissFactor(factor: Float) = apply { this.dismissFactor = factor }

        /**
         * for views in DecorView
         */
        fun setHorizontalGravity(gravity: Int) = apply { horizontalGravity = gravity }

        /**
         * for views in ViewGroup
         */
        fun setGravityForViewGroup(gravity: Int) = apply { gravityForViewGroup = gravity }

        /**
         * margin from top and bottom edges of view
         */
        fun setMargin(@Px margin: Int) = apply {
            // Sets both edges. Only one of them is used, depending on showFromTop.
            topMargin = margin
            bottomMargin = margin
        }

        /**
         * margin from bottom edge of view
         */
        fun setBottomMargin(margin: Int) = apply { bottomMargin = margin }

        /**
         * Sets left margin of the snackbar
         */
        fun setLeftMargin(@Px margin: Int) = apply { leftMargin = margin }

        /**
         * Sets left margin for icon
         */
        fun setIconLeftMargin(@Px margin: Int) = apply { iconLeftMargin = margin }

        /**
         * Sets right margin for icon
         */
        fun setIconRightMargin(@Px margin: Int) = apply { iconRightMargin = margin }

        fun create(): VkSnackbar {
            // Splits the builder state into holder groups. The hide listener is then put on the
            // public onHideListener property rather than passed to the constructor, so callers can
            // replace it later.
            val toggles = VkSnackbarToggles(
                forceDarkTheme = isDarkTheme,
                isFromTop = showFromTop,
                isCircleImage = circleImage,
                showAnimation = showAnimation,
                showChevron = showChevron
            )

            val margin = VkSnackbarMargin(
                topMargin = topMargin,
                bottomMargin = bottomMargin,
                leftMargin = leftMargin,
                iconLeftMargin = iconLeftMargin,
                iconRightMargin = iconRightMargin
            )

            val text = VkSnackbarViewsText(
                message = message,
                buttonText = buttonText
            )

            val views = VkSnackbarViews(
                customView = contentView,
                boundView = boundView
            )

            val attribute = VkSnackbarStyleAttribute(
                backgroundColor = backgroundColor,
                messageTextColor = messageTextColor,
                buttonTextColor = buttonTextColor
            )

            val listeners = VkSnackbarListeners(
                buttonListener = buttonListener,
                tapListener = tapListener,
                onAttachToWindow = onAttachToWindow
            )

            val snackbarIcon = VkSnackBarIcon(
                icon = icon,
                iconColor = iconTint,
                iconSize = iconSize
            )

            val snackbarImage = VkSnackBarImage(
                imageRequest = imageRequest,
                imageBadge = imageBadge
            )

            val textCustomParams = VkSnackbarMessageTextCustomParams(
                messageTextMaxLines = messageTextMaxLines,
                messageTextEllipsize = messageTextEllipsize,
                messageTextMarginEnd = messageTextMarginEnd
            )

            val layoutParams = VkSnackbarLayoutParams(
                swipeDirection = swipeDirection,
                horizontalGravity = horizontalGravity,
                showDuration = showDuration,
                dismissFactor = dismissFactor,
                messageTextCustomParams = textCustomParams,
                viewGroupGravity = gravityForViewGroup
            )

            val snackbar = VkSnackbar(
                context = context,
                viewsText = text,
                toggles = toggles,
                margin = margin,
                views = views,
                styleAttribute = attribute,
                listeners = listeners,
                icon = snackbarIcon,
                image = snackbarImage,
                layoutParams = layoutParams
            )
            snackbar.onHideListener = hideListener
            return snackbar
        }

        /**
         * Creates and shows a [VkSnackbar] object. Same as calling `create().show()`
         */
        fun show() = create().show()

        fun showInViewGroup(viewGroup: ViewGroup) = create().showInViewGroup(viewGroup)

        fun showInWindow(window: Window) = create().showInWindow(window)
    }

    /**
     * Flags read during inflation and when showing. forceDarkTheme comes from the builder's
     * isDarkTheme constructor argument.
     */
    class VkSnackbarToggles(
        val forceDarkTheme: Boolean,
        val isFromTop: Boolean,
        val isCircleImage: Boolean,
        val showAnimation: Boolean,
        val showChevron: Boolean
    )

    /**
     * Outer margins of the bar, plus the icon's start and end margins inside it.
     */
    class VkSnackbarMargin(
        val topMargin: Int,
        val bottomMargin: Int,
        val leftMargin: Int,
        val iconLeftMargin: Int,
        val iconRightMargin: Int
    )

    class VkSnackbarViewsText(
        val message: CharSequence?,
        val buttonText: CharSequence?
    )

    class VkSnackbarViews(
        val customView: View?,
        val boundView: View?
    )

    class VkSnackbarStyleAttribute(
        val backgroundColor: Int?,
        val messageTextColor: Int?,
        val buttonTextColor: Int?
    )

    class VkSnackbarListeners(
        val buttonListener: ((snackbar: VkSnackbar) -> Unit)?,
        val tapListener: (() -> Boolean)?,
        val onAttachToWindow: ((window: Window, view: View) -> Unit)?
    )

    class VkSnackBarIcon(
        val icon: Drawable?,
        val iconColor: Int?,
        val iconSize: Size?
    )

    class VkSnackBarImage(
        val imageRequest: ImageRequest?,
        val imageBadge: Drawable?
    )

    /**
     * Zero values mean "unset" for both integer fields.
     */
    class VkSnackbarMessageTextCustomParams(
        val messageTextMaxLines: Int,
        val messageTextEllipsize: TextUtils.TruncateAt?,
        @Px val messageTextMarginEnd: Int
    )

    /**
     * Placement, timing and swipe settings. horizontalGravity applies only to windows and
     * viewGroupGravity only to view groups.
     */
    class VkSnackbarLayoutParams(
        val swipeDirection: FloatingViewGesturesHelper.SwipeDirection,
        val horizontalGravity: Int,
        val showDuration: Long,
        val dismissFactor: Float,
        val messageTextCustomParams: VkSnackbarMessageTextCustomParams,
        val viewGroupGravity: Int?
    )

    /**
     * Reason for SnackBar hiding. It's passed to [onHideListener]
     */
    @Keep
    enum class HideReason {
        Timeout,
        Swipe,
        Manual,
        RootViewDetached,
        Consecutive
    }

    companion object {

        /**
         * Preset values for setShowDuration. SHORT_DURATION is the builder's default.
         */
        const val SHORT_DURATION = 4000L

        const val LONG_DURATION = 7000L

        private const val BUTTON_ALPHA_DURATION = 150L

        /**
         * These pixel sizes are computed once, when the companion is initialised, through
         * Screen.dp.
         */
        val DEF_MARGIN = Screen.dp(56)

        val SIDE_MARGIN = Screen.dp(8)

        val DEF_ICON_LEFT_MARGIN = Screen.dp(12)

        val DEF_ICON_RIGHT_MARGIN = Screen.dp(0)

        internal val cornerRadius = Screen.dp(8).toFloat()

        private val elevation = Screen.dp(16).toFloat()

        /**
         * Half of one dp, drawn by the stroke layer in forced-dark mode.
         */
        internal val strokeWidth = Screen.dp(1).toFloat() / 2

        fun dismissCurrentIfPresent(window: Window) {
            // Looks for the snackbar root id in this window only. It then dismisses whatever the
            // manager holds as current, which need not be the bar found here.
            val isPresent = window.decorView.findViewById<View>(R.id.vk_snackbar_root) != null
            if (isPresent) VkSnackbarManager.dismissCurrent()
        }
    }
}
