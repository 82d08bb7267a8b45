package ru.telvenex.schoolboy.ui.common.extention

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ru.telvenex.schoolboy.R

private const val CORNER_RADIUS_DP = 16f

/**
 * Opens the sheet fully expanded and closes it in one step, without the half-open state.
 */
fun BottomSheetDialog.forceExpandedState() {
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.skipCollapsed = true
}

/**
 * Keeps the top corners of the sheet rounded. The sheet's own background loses its rounding once
 * the sheet is expanded to the top of the screen, so on expansion the sheet of [dialog] gets a
 * rounded copy of it instead. [dialog] is read then, not now, because a fragment's dialog is only
 * set once onCreateDialog returns. [activity] gives the theme for the copy, else the dialog's own.
 */
fun BottomSheetDialog.forceBackgroundRoundCorners(activity: Activity? = null, dialog: () -> Dialog?) {
    val themedContext: Context = activity ?: context
    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Other states leave the background as it is. Once the rounded copy is set, it stays
            // after the sheet collapses.
            if (newState != BottomSheetBehavior.STATE_EXPANDED) return
            // This falls back to the view the callback received when the dialog is gone or has no
            // sheet.
            val sheet = dialog()?.findViewById<View>(R.id.design_bottom_sheet)
                ?: bottomSheet
            sheet.background = roundedBackground(themedContext, sheet)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    })
}

private fun roundedBackground(context: Context, sheet: View): MaterialShapeDrawable {
    // The radius is 16dp in pixels: at a density of 3.0 it is 48px.
    val radius = CORNER_RADIUS_DP * context.resources.displayMetrics.density
    val current = sheet.background as? MaterialShapeDrawable
    return MaterialShapeDrawable(
        ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(radius)
            .setTopRightCornerSize(radius)
            .build()
    ).apply {
        // This lets the theme's elevation overlay tint the fill, as it does on other Material
        // surfaces.
        initializeElevationOverlay(context)
        // Colour and elevation are carried over only from a MaterialShapeDrawable; any other
        // background leaves the copy with its default fill.
        if (current != null) {
            fillColor = current.fillColor
            elevation = current.elevation
        }
    }
}

/**
 * Stretches the sheet of [bottomSheetDialog] to the height of [activity]'s window and expands it.
 * Call it once the dialog is shown, when the sheet view exists.
 */
@JvmName("setupFullHeightOf")
fun setupFullHeight(bottomSheetDialog: BottomSheetDialog, activity: Activity) {
    // This does nothing when the sheet view does not exist yet.
    val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
    val layoutParams = sheet.layoutParams
    layoutParams.height = activity.getWindowHeight()
    // The params are assigned back so the view lays itself out again at the new height.
    sheet.layoutParams = layoutParams
    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
}

/**
 * This has the same JVM signature as the function above, which is why that one is named
 * setupFullHeightOf.
 */
fun BottomSheetDialog.setupFullHeight(activity: Activity) = setupFullHeight(this, activity)
