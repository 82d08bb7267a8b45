/*
 * Builds the onboarding screen: a ViewPager2 with a page indicator, an optional close button and
 * two stacked image layers. Callers supply pages through adapter, which also rebinds the indicator
 * to the pager. On every page scroll, a private page-change callback rebuilds the image matrices
 * of both layers from the overall scroll progress, using a different factor for each layer to give
 * a parallax effect. System window insets become margins or padding so the content clears the top
 * and bottom system bars.
 */
package ru.telvenex.schoolboy.ui.onboarding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import dev.chrisbanes.insetter.applySystemWindowInsetsToMargin
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import ru.telvenex.schoolboy.databinding.LayoutOnboardingBinding
import ru.telvenex.schoolboy.ui.common.util.ImageViewMatrixCreator
import ru.telvenex.schoolboy.ui.common.view.PageIndicatorView
import ru.telvenex.schoolboy.ui.onboarding.OnboardingInfoAdapterDelegate
import ru.telvenex.schoolboy.ui.onboarding.OnboardingLoginAdapterDelegate

class OnboardingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutOnboardingBinding =
        LayoutOnboardingBinding.inflate(LayoutInflater.from(context), this)

    var onCloseButtonClick: ((v: View) -> Unit)? = null
        set(value) {
            field = value
            // Setting null hides the button and clears its click listener. Any non-null lambda
            // shows the button and becomes its listener.
            binding.closeButton.isVisible = value != null
            binding.closeButton.setOnClickListener(field?.let { OnClickListener(it) })
        }

    var adapter: RecyclerView.Adapter<*>?
        get() = binding.viewPager.adapter
        set(value) {
            binding.viewPager.adapter = value
            // The indicator is rebound after each assignment so that it follows the new adapter.
            binding.pageIndicatorView.bind(binding.viewPager)
        }

    val viewPager: ViewPager2 = binding.viewPager

    init {
        // The count lambda reads adapter at scroll time, so pages set after construction are
        // counted. With no adapter it yields 0.
        binding.viewPager.registerOnPageChangeCallback(
            ImageViewHorizontalParallax(
                binding.starsImageView,
                binding.spaceImageView
            ) { adapter?.itemCount ?: 0 })

        // None of these calls consume the insets, so all three views receive them. The indicator
        // pads its bottom, while the close button and the pager take a top margin.
        binding.pageIndicatorView.applySystemWindowInsetsToPadding(
            left = false,
            top = false,
            right = false,
            bottom = true,
            consume = false,
        )
        binding.closeButton.applySystemWindowInsetsToMargin(
            left = false,
            top = true,
            right = false,
            bottom = false,
            consume = false,
        )
        binding.viewPager.applySystemWindowInsetsToMargin(
            left = false,
            top = true,
            right = false,
            bottom = false,
            consume = false,
        )

        // Only the layout-editor preview gets a single login page filled in here.
        if (isInEditMode) addPages()
    }

    private fun addPages() {
        adapter = ListDelegationAdapter(
            OnboardingInfoAdapterDelegate(viewPager),
            OnboardingLoginAdapterDelegate(viewPager) {
                // noop
            }
        ).apply {
            items = listOf(
                OnboardingPage.Login,
            )
        }
    }

    private class ImageViewHorizontalParallax(
        val foregroundImageView: ImageView,
        val backgroundImageView: ImageView,
        val pageCount: () -> Int
    ) :
        ViewPager2.OnPageChangeCallback() {

        /**
         * The creator is built from the foreground view alone, and its matrices are applied to
         * both layers.
         */
        val imageViewMatrixCreator = ImageViewMatrixCreator(foregroundImageView)

        init {
            // If the foreground is already laid out, the center-crop matrix is applied now.
            // Otherwise it waits for the next layout pass, and the listener removes itself so it
            // runs only once.
            if (ViewCompat.isLaidOut(foregroundImageView) && !foregroundImageView.isLayoutRequested) {
                val centerCropMatrix = imageViewMatrixCreator.centerCropMatrix
                foregroundImageView.imageMatrix = centerCropMatrix
                backgroundImageView.imageMatrix = centerCropMatrix
            } else {
                foregroundImageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        val centerCropMatrix = imageViewMatrixCreator.centerCropMatrix
                        foregroundImageView.imageMatrix = centerCropMatrix
                        backgroundImageView.imageMatrix = centerCropMatrix
                    }
                })
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Scroll progress across all pages, used to shift both layers at different rates
            val itemPosition = (position + positionOffset) / (pageCount() - 1)
            // The foreground uses factor 0.8 and the background uses 0.6, so the same progress
            // shifts the two layers by different amounts.
            foregroundImageView.imageMatrix = imageViewMatrixCreator.getCenterCropPlusShiftMatrix(itemPosition, 0.8f)
            backgroundImageView.imageMatrix = imageViewMatrixCreator.getCenterCropPlusShiftMatrix(itemPosition, 0.6f)
        }

    }
}
