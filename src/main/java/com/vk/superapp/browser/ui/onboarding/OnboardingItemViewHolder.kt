/*
 * Shows one onboarding step as a card in a RecyclerView: a title and a subtitle, each hidden when
 * blank, plus an image that switches the card among image, progress and error views. The bind call
 * stores the step and starts the image load. The reload button reruns the load for the stored
 * step. When the step carries a blob, its bitmap is copied, top-rounded on a computation thread
 * and shown on the main thread. If anything in that chain fails, the image is loaded from the
 * step's URL instead.
 */
package com.vk.superapp.browser.ui.onboarding

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.disposeOnDetach
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.image.VKImageOnLoadCallback
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.ui.view.VkViewRoundRectOutlineProvider
import com.vk.core.util.Screen
import com.vk.extensions.view
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappUi
import com.vk.superapp.browser.R
import com.vk.superapp.browser.ui.onboarding.OnboardingModalBottomSheet.OnboardingStep
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

internal class OnboardingItemViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.vk_universal_onboarding_item, parent, false)
),
    VKImageOnLoadCallback {

    /**
     * Its view takes the place of the layout's image placeholder in init. URL loads report back
     * through onSuccess and onFailure because this holder passes itself as the callback.
     */
    private val imageController = superappImage.factory.create(parent.context)
    private val cropper = RoundedBitmapCropper()
    private val titleView = itemView.view<TextView>(R.id.title)
    private val messageView = itemView.view<TextView>(R.id.message)
    private val imageView = itemView.view<VKPlaceholderView>(R.id.image)
    private val progressPlaceholder = itemView.view<View>(R.id.progress_placeholder)
    private val errorImage = itemView.view<ImageView>(R.id.error_image)
    private val errorPlaceholder = itemView.view<View>(R.id.error_placeholder)
    private val errorReload = itemView.view<View>(R.id.error_reload)

    /**
     * Null until the first bind, so a reload click before then does nothing. After that, a retry
     * always uses the latest bound step.
     */
    private var currentStep: OnboardingStep? = null

    init {
        imageView.replaceWith(imageController.view)
        errorReload.setOnClickListenerWithLock {
            currentStep?.let(::applyImage)
        }
        // Clips the card to rounded corners of the same radius used for the image.
        itemView.outlineProvider = VkViewRoundRectOutlineProvider(cornerRadius, false, true)
        itemView.clipToOutline = true
    }

    fun bind(step: OnboardingStep) {
        currentStep = step
        val placeholderRes =
            if (superappUi.isDarkThemeActive()) R.drawable.vk_icon_illustration_antenna_dark_56
            else R.drawable.vk_icon_illustration_antenna_light_56
        errorImage.setImageResource(placeholderRes)
        titleView.text = step.title
        // A blank title sets the view to GONE, so it takes no space in the card.
        titleView.isVisible = step.title.isNotBlank()
        messageView.text = step.subtitle
        messageView.isVisible = step.subtitle.isNotBlank()
        applyImage(step)
    }

    override fun onSuccess() {
        imageView.isVisible = true
        progressPlaceholder.isVisible = false
        errorPlaceholder.isVisible = false
    }

    override fun onFailure(throwable: Throwable) {
        // INVISIBLE rather than GONE keeps the image's space in the layout while the error
        // placeholder shows.
        imageView.isInvisible = true
        progressPlaceholder.isVisible = false
        errorPlaceholder.isVisible = true
    }

    /**
     * Success path for blob images. It applies the same visibility changes as onSuccess, since
     * this load passes no callback.
     */
    private inner class BitmapLoadAction : Consumer<Bitmap> {
        override fun accept(bitmap: Bitmap) {
            imageController.load(BitmapDrawable(itemView.context.resources, bitmap), imageParams)
            imageView.isVisible = true
            progressPlaceholder.isVisible = false
            errorPlaceholder.isVisible = false
        }
    }

    private fun applyImage(step: OnboardingStep) {
        // Every load starts from the progress state, so a retry or a recycled holder does not keep
        // showing an old image or error.
        imageView.isInvisible = true
        progressPlaceholder.isVisible = true
        errorPlaceholder.isVisible = false

        if (step.blob != null) {
            // Round the top corners off the main thread; fall back to the URL if that fails
            Single.fromCallable { step.blobBitmap!! }
                .map { bitmap -> bitmap.copy(Bitmap.Config.ARGB_8888, true) }
                .map { bitmap ->
                    cropper.getRoundedTopBitmap(bitmap, cornerRadius)
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BitmapLoadAction(), { imageController.load(step.url, imageParams, this) })
                .disposeOnDetach(itemView)
        } else {
            imageController.load(step.url, imageParams, this)
        }
    }

    companion object {
        /**
         * 6dp converted to pixels. It is shared by the card outline, the blob cropper and the
         * controller's rounding params.
         */
        private val cornerRadius = Screen.dpFloat(6f)
        private val imageParams = VKImageController.ImageParams(
            roundingParams = VKImageController.RoundingParams(cornerRadius, cornerRadius),
            scaleType = VKImageController.ScaleType.CENTER_CROP
        )
    }
}
