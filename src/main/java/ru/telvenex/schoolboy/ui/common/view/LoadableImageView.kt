package ru.telvenex.schoolboy.ui.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation
import ru.telvenex.schoolboy.R

/**
 * An image view that loads its picture from a URL. A new load cancels the one before it; the load
 * listeners hear of the outcome of the latest load.
 */
class LoadableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * How the loaded picture is sized: to the view as the view's scale type asks ([FitView]), or
     * only ever made smaller, to fit inside the view ([DownscaleToFit]).
     */
    enum class LoadScaling { FitView, DownscaleToFit }

    /**
     * These settings are read when a load starts. Changing them later does not alter a load
     * already under way.
     */
    private var placeholderDrawable: Drawable? = null
    private var loadScaling = LoadScaling.FitView
    private var onLoadSuccess: (() -> Unit)? = null
    private var onLoadFailure: (() -> Unit)? = null
    /**
     * The request of the latest load, kept so the next load can dispose of it.
     */
    private var currentLoad: Disposable? = null

    fun setPlaceholder(drawable: Drawable?) {
        placeholderDrawable = drawable
    }

    fun setLoadScaling(scaling: LoadScaling) {
        loadScaling = scaling
    }

    fun setOnLoadSuccessListener(listener: () -> Unit) {
        onLoadSuccess = listener
    }

    fun setOnLoadFailureListener(listener: () -> Unit) {
        onLoadFailure = listener
    }

    fun load(url: String?) = loadUrl(url)

    fun loadUrl(url: String?, crossfade: Boolean = true) = enqueue(url, crossfade)

    /**
     * The radius is given in dp and turned into pixels by density. For example, 8 dp at density 3
     * is 24 px.
     */
    fun loadWithRoundCorners(url: String, radiusDp: Float) =
        enqueue(url, true, RoundedCornersTransformation(radiusDp * resources.displayMetrics.density))

    /**
     * A round profile photo; the default avatar stands in while it loads or when it fails.
     */
    fun loadAvatar(url: String) {
        // This fallback takes the place of any placeholder set through setPlaceholder, and it also
        // serves as the error image.
        enqueue(url, true, CircleCropTransformation(), fallback = R.drawable.ic_profile_avatar)
    }

    private fun enqueue(
        url: String?,
        crossfade: Boolean,
        vararg transformations: Transformation,
        fallback: Int? = null,
    ) {
        // The previous load is disposed first, so an earlier, slower request cannot land over the
        // newer picture.
        currentLoad?.dispose()
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .crossfade(crossfade)
            .transformations(*transformations)
            .listener(
                onError = { _, _ -> onLoadFailure?.invoke() },
                onSuccess = { _, _ -> onLoadSuccess?.invoke() },
            )
            .apply {
                if (fallback != null) {
                    placeholder(fallback)
                    error(fallback)
                } else {
                    placeholder(placeholderDrawable)
                }
                if (loadScaling == LoadScaling.DownscaleToFit) {
                    // FIT with INEXACT precision keeps the picture from ever being scaled up to
                    // the view.
                    scale(Scale.FIT)
                    precision(Precision.INEXACT)
                }
            }
            .build()
        // The result is kept so the next load can dispose of it.
        currentLoad = Coil.imageLoader(context).enqueue(request)
    }
}
