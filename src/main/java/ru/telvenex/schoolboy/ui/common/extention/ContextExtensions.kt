/*
 * Context and Activity helpers for dimensions, dp conversion, window height and a custom error
 * snackbar. errorSnackBar starts from a Snackbar with empty text and a transparent background. It
 * inflates the caller's layout, fills in its text and optional icon, and inserts it as the
 * Snackbar's first child. The Snackbar is then raised and pinned to the top of its parent.
 */
package ru.telvenex.schoolboy.ui.common.extention

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout

import ru.telvenex.schoolboy.util.dpToPx

private const val VIEW_INDEX_FIRST = 0
private const val ELEVATION_HIGH = 100f
private const val SNACKBAR_BOTTOM_PADDING_DP = 0
private const val SNACKBAR_HORIZONTAL_PADDING_DP = 20f
private const val SNACKBAR_TOP_PADDING_DP = 12f
/**
 * This overrides LENGTH_LONG, so the snackbar stays for five seconds.
 */
private const val SNACKBAR_DURATION_MILLISECONDS = 5000

fun Context.getDimension(@DimenRes dimenId: Int) = resources.getDimension(dimenId)

@Px
fun Context.dpToPx(dp: Float) = resources.displayMetrics.dpToPx(dp)

fun Activity.getWindowHeight(): Int {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

/**
 * The inflated layout must contain textViewId, or the non-null assertion throws.
 */
fun Context.errorSnackBar(snackBarTextWithIcon: SnackBarTextWithIcon) {
    val snackBar = Snackbar
        .make(snackBarTextWithIcon.view, "", Snackbar.LENGTH_LONG)
        .setDuration(SNACKBAR_DURATION_MILLISECONDS)

    val snackBarView = layoutInflater.inflate(snackBarTextWithIcon.layout, null)

    // A transparent tint lets only the inflated layout's own background show.
    snackBar.view.backgroundTintList = ColorStateList.valueOf(getColor(android.R.color.transparent))

    val snackBarLayout = snackBar.view as SnackbarLayout
    // The bottom padding is passed as raw pixels, while the other sides are converted from dp.
    snackBarLayout.setPadding(
        dpToPx(SNACKBAR_HORIZONTAL_PADDING_DP).toInt(),
        dpToPx(SNACKBAR_TOP_PADDING_DP).toInt(),
        dpToPx(SNACKBAR_HORIZONTAL_PADDING_DP).toInt(),
        SNACKBAR_BOTTOM_PADDING_DP
    )

    val textView = snackBarView.findViewById<TextView>(snackBarTextWithIcon.textViewId)!!
    // The icon is set only when both ids are present; otherwise the image in the layout stays as
    // inflated.
    if (snackBarTextWithIcon.imageViewId != null && snackBarTextWithIcon.iconId != null) {
        val imageView = snackBarView.findViewById<ImageView>(snackBarTextWithIcon.imageViewId)!!
        imageView.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                snackBarTextWithIcon.iconId
            )
        )
    }
    textView.text = snackBarTextWithIcon.text

    // Index 0 puts the custom view ahead of the Snackbar's own content, whose text is empty.
    snackBarLayout.addView(snackBarView, VIEW_INDEX_FIRST)

    ViewCompat.setElevation(snackBarLayout, ELEVATION_HIGH)

    // The cast requires the Snackbar view to sit in a parent that gives FrameLayout.LayoutParams.
    val params = snackBar.view.layoutParams as FrameLayout.LayoutParams
    params.gravity = Gravity.TOP
    snackBar.view.layoutParams = params

    snackBar.show()
}

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
