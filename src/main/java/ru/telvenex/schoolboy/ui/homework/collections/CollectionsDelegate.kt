/*
 * Builds AdapterDelegates4 delegates that turn ContentCollection items in a List<Any> into
 * RecyclerView rows, one factory per layout. Each factory inflates its view binding without
 * attaching it to the parent, because the RecyclerView attaches rows itself. Each bind block then
 * fills the row's text and image views and sets a click listener. On click, the listener passes
 * the item's launch URL and cookie parameter to the caller's callback.
 */
package ru.telvenex.schoolboy.ui.homework.collections

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.databinding.ItemCheckYourselfCollectionBinding
import ru.telvenex.schoolboy.databinding.ItemPopularOnTopicCollectionBinding
import ru.telvenex.schoolboy.databinding.ItemScenarioCollectionBinding
import ru.telvenex.schoolboy.databinding.ItemTestCollectionBinding
import ru.telvenex.schoolboy.databinding.ItemVideoCollectionBinding

/**
 * Corner radius shared by the video and popular-on-topic cover images, passed unchanged to
 * loadWithRoundCorners.
 */
private const val ROUND_CORNER_RADIUS = 8.0F

/**
 * The callback receives (launchUrl, cookieParameter), with cookieParameter replaced by an empty
 * string when absent; every other factory here uses the same contract.
 */
fun videosDelegate(
    onVideoClick: (String, String) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ContentCollection.Video, Any, ItemVideoCollectionBinding>(
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        ItemVideoCollectionBinding.inflate(layoutInflater, viewGroup, false)
    }
) {
    // Runs on each bind of a recycled holder, so every view and the listener are reassigned for
    // the current item.
    bind {
        binding.apply {
            // A null cover URL skips the image load entirely.
            item.fullCoverUrl?.let {
                previewVideoImageView.loadWithRoundCorners(it, ROUND_CORNER_RADIUS)
            }
            titleVideoTextView.text = item.name
            authorVideoTextView.text = item.author
            root.setOnClickListener {
                // The callback's second parameter is a non-null String, so a missing cookie is
                // sent as an empty string.
                onVideoClick(item.launchUrl, item.cookieParameter ?: "")
            }
        }
    }
}

/**
 * Matches ContentCollection.Test items with the test row layout; checkYourselfDelegate matches the
 * same type with a different layout.
 */
fun testsDelegate(
    onTestClick: (String, String) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ContentCollection.Test, Any, ItemTestCollectionBinding>(
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        ItemTestCollectionBinding.inflate(layoutInflater, viewGroup, false)
    }
) {
    bind {
        binding.apply {
            titleTestTextView.text = item.name
            root.setOnClickListener {
                onTestClick(item.launchUrl, item.cookieParameter ?: "")
            }
        }
    }
}

fun scenarioDelegate(
    onScenarioClick: (String, String) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ContentCollection.Scenario, Any, ItemScenarioCollectionBinding>(
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        ItemScenarioCollectionBinding.inflate(layoutInflater, viewGroup, false)
    }
) {
    bind {
        binding.apply {
            titleTestTextView.text = item.name
            root.setOnClickListener {
                onScenarioClick(item.launchUrl, item.cookieParameter ?: "")
            }
        }
    }
}

fun popularsOnTopicDelegate(
    onPopularOnTopicClick: (String, String) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ContentCollection.PopularOnTopic, Any, ItemPopularOnTopicCollectionBinding>(
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        ItemPopularOnTopicCollectionBinding.inflate(layoutInflater, viewGroup, false)
    }
) {
    bind {
        binding.apply {
            item.fullCoverUrl?.let {
                previewPopularOnTopicImageView.loadWithRoundCorners(it, ROUND_CORNER_RADIUS)
            }
            // typeMaterial is used as a string resource id, which the holder's getString resolves
            // to display text.
            typePopularOnTopicTextView.text = getString(item.typeMaterial)
            titlePopularOnTopicTextView.text = item.name
            authorPopularOnTopicTextView.text = item.author
            root.setOnClickListener {
                onPopularOnTopicClick(item.launchUrl, item.cookieParameter ?: "")
            }
        }
    }
}

/**
 * Takes the same ContentCollection.Test items and callback signature as testsDelegate but inflates
 * the check-yourself layout.
 */
fun checkYourselfDelegate(
    onTestClick: (String, String) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ContentCollection.Test, Any, ItemCheckYourselfCollectionBinding>(
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        ItemCheckYourselfCollectionBinding.inflate(layoutInflater, viewGroup, false)
    }
) {
    bind {
        binding.apply {
            titleTestTextView.text = item.name
            root.setOnClickListener {
                onTestClick(item.launchUrl, item.cookieParameter ?: "")
            }
        }
    }
}
