// Stand-in for VK SDK classes not in the tree (package com.vk.core.extensions): called members only.
package com.vk.core.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.vk.palette.VkThemeHelperBase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? = AppCompatResources.getDrawable(this, drawableRes)

fun Context.getDrawableAndTint(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable? =
    getDrawableCompat(drawableRes)?.mutate()?.also { DrawableCompat.setTint(it, color) }

fun Context.getQuantityString(@PluralsRes pluralsRes: Int, quantity: Int): String =
    resources.getQuantityString(pluralsRes, quantity, quantity)

/**
 * The color of a theme attribute, through the palette helper.
 */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int = VkThemeHelperBase.resolveColor(this, attr)

fun Context.toActivitySafe(): Activity? {
    var context: Context? = this
    while (context !is Activity && context is ContextWrapper) {
        context = context.baseContext
    }
    return context as? Activity
}

/** The activity this context is or wraps, or null. */
fun Context.castToActivity(): Activity? = toActivitySafe()

fun Context.getLayoutInflater(): android.view.LayoutInflater = android.view.LayoutInflater.from(this)

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setMarginStart(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = margin
        layoutParams = it
    }
}

fun View.setMarginEnd(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginEnd = margin
        layoutParams = it
    }
}

fun View.setLayoutGravity(gravity: Int) {
    when (val lp = layoutParams) {
        is FrameLayout.LayoutParams -> lp.gravity = gravity
        is LinearLayout.LayoutParams -> lp.gravity = gravity
        else -> return
    }
    requestLayout()
}

private const val CLICK_LOCK_MS = 400L

/**
 * Clicks that come within a short time of the last handled one are dropped.
 */
fun View.setOnClickListenerWithLock(listener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_LOCK_MS) {
            lastClick = now
            listener(view)
        }
    }
}

/**
 * Runs the action after each layout of the view.
 */
fun View.doOnEachLayout(action: (View) -> Unit) {
    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> action(view) }
}

fun View.print(out: StringBuilder) {
    out.append(javaClass.simpleName)
    if (id != View.NO_ID) out.append(" #").append(id)
    out.append('\n')
}

internal class ChildrenIterator(private val group: ViewGroup) : Iterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw NoSuchElementException()
}

private val debounceHandler = Handler(Looper.getMainLooper())

/**
 * Calls the action once the token has been quiet for the delay; a newer call with the same token
 * replaces the pending one.
 */
fun debounce(token: Any, delayMs: Long, action: () -> Unit) {
    debounceHandler.removeCallbacksAndMessages(token)
    debounceHandler.postAtTime({ action() }, token, SystemClock.uptimeMillis() + delayMs)
}

fun Disposable.addTo(composite: CompositeDisposable): Disposable {
    composite.add(this)
    return this
}

/** The items' strings with the separator between them. */
fun <T> Iterable<T>.join(separator: String): String = joinToString(separator)
