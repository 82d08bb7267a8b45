package ru.telvenex.schoolboy.ui.common.extention

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * What [errorSnackBar] shows: [layout] inflated over the snackbar of [view], with [text] in the
 * text view [textViewId] and, when both are given, the drawable [iconId] in the image view
 * [imageViewId].
 */
data class SnackBarTextWithIcon(
    val view: View,
    @LayoutRes val layout: Int,
    val text: String,
    @IdRes val textViewId: Int,
    @IdRes val imageViewId: Int? = null,
    @DrawableRes val iconId: Int? = null,
)
