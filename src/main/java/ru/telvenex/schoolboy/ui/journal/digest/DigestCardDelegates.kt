/*
 * Shows a digest card in a RecyclerView list using an AdapterDelegates view-binding delegate.
 * Binding fills the title, description and motivation texts, then starts the image load. The error
 * view's action button runs that same load again. The image is requested at the view's pixel size,
 * so the load either starts at once or waits for the next layout pass.
 */
package ru.telvenex.schoolboy.ui.journal.digest

import android.view.View
import android.view.View.OnLayoutChangeListener
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.databinding.ItemDigestCardInfoBinding
import ru.telvenex.schoolboy.domain.journal.SizedUrl

/**
 * The predicate accepts only DigestCardItem entries, so the item seen inside bind is always a
 * DigestCardItem.
 */
fun digestCardDelegate(): AdapterDelegate<List<RecyclerItem>> = adapterDelegateViewBinding<RecyclerItem.DigestCardItem, RecyclerItem, ItemDigestCardInfoBinding>(
    { layoutInflater, parent -> ItemDigestCardInfoBinding.inflate(layoutInflater, parent, false) },
    { item: RecyclerItem, _: List<RecyclerItem>, _: Int -> item is RecyclerItem.DigestCardItem }
) {
    bind {
        with(binding) {
            headerTextView.text = item.title
            descriptionTextView.apply {
                text = item.description
                // A null or blank description hides the view; comparing with true turns a null
                // result into false.
                isVisible = item.description?.isNotBlank() == true
            }
            motivationText.apply {
                text = item.motivation
                isVisible = item.motivation?.isNotBlank() == true
            }

            // Retry reruns the whole of showImage, including the wait for layout when the view is
            // not yet laid out.
            errorView.setActionButtonOnClickListener {
                showImage()
            }
            showImage()
        }
    }
}

// The sized image URL depends on the view size, so loading waits until the view is laid out.
private fun AdapterDelegateViewBindingViewHolder<RecyclerItem.DigestCardItem, ItemDigestCardInfoBinding>.showImage() {
    val loadableImageView = binding.imageView
    // Clears any error state left by an earlier item on this reused holder and makes the image
    // view visible before its size is read.
    hideErrorView(binding)

    // Width and height are current only after a layout with none pending; before the first layout
    // they are zero, and zeros would be passed to getSizedUrl.
    if (binding.imageView.isLaidOut && !binding.imageView.isLayoutRequested) {
        loadableImageView.apply {
            setOnLoadSuccessListener {
                hideErrorView(binding)
            }
            setOnLoadFailureListener {
                showErrorView(binding)
            }
            load(
                SizedUrl(item.imageUrl).getSizedUrl(
                    binding.imageView.width,
                    binding.imageView.height
                )
            )
        }
    } else {
        binding.imageView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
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
                // The listener removes itself first, so the load runs once rather than on every
                // later layout change of this view.
                view.removeOnLayoutChangeListener(this)
                loadableImageView.apply {
                    setOnLoadSuccessListener {
                        hideErrorView(binding)
                    }
                    setOnLoadFailureListener {
                        showErrorView(binding)
                    }
                    load(
                        SizedUrl(item.imageUrl).getSizedUrl(
                            binding.imageView.width,
                            binding.imageView.height
                        )
                    )
                }
            }
        })
    }
}

/**
 * Replaces the image with the error view after a failed load; hideErrorView below does the exact
 * reverse.
 */
private fun showErrorView(
    binding: ItemDigestCardInfoBinding,
) {
    binding.errorView.isVisible = true
    binding.imageView.isVisible = false
}

private fun hideErrorView(
    binding: ItemDigestCardInfoBinding,
) {
    binding.errorView.isVisible = false
    binding.imageView.isVisible = true
}
