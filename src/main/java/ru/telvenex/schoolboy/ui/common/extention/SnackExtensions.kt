package ru.telvenex.schoolboy.ui.common.extention

import android.app.Activity
import androidx.core.app.ActivityCompat
import ru.telvenex.schoolboy.R

/**
 * A message at the top of the activity's content, with the check icon.
 */
fun Activity.showSnack(text: String) {
    // The check icon goes into the layout's complete-icon view. requireViewById throws if the
    // activity has no content view yet, so call this after setContentView.
    errorSnackBar(
        SnackBarTextWithIcon(
            view = ActivityCompat.requireViewById(this, android.R.id.content),
            layout = R.layout.snackbar_error,
            text = text,
            textViewId = R.id.snackbarErrorTextView,
            imageViewId = R.id.snackbarCompleteImageView,
            iconId = R.drawable.ic_baseline_check_24,
        )
    )
}

/**
 * An error message at the top of the activity's content, with the error icon of the layout.
 */
fun Activity.showSnackError(text: String) {
    // No image view or icon is passed, so the layout's own error icon is left as it is.
    errorSnackBar(
        SnackBarTextWithIcon(
            view = ActivityCompat.requireViewById(this, android.R.id.content),
            layout = R.layout.snackbar_error,
            text = text,
            textViewId = R.id.snackbarErrorTextView,
        )
    )
}
