/*
 * Shows one avatar in the same-rating strip. An empty string sets the bundled ic_profile_avatar
 * resource, and any other string is passed to Coil as the image data, which loads it
 * asynchronously into the avatar view.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import coil.Coil
import coil.request.ImageRequest
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemPersonSameRateBinding

internal class SameRateAvatarBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<String, ItemPersonSameRateBinding>
): (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) {
        val binding = holder.binding
        val item = holder.item
        if (item == "") {
            binding.personAvatarSameRate
                .setImageResource(R.drawable.ic_profile_avatar)
        } else {
            var target = binding.personAvatarSameRate
            var request = ImageRequest
                .Builder(target.context)
                .data(item)
                .target(target)
                .build()
            var imageLoader = Coil.imageLoader(target.context)
            // enqueue returns at once, and the image appears when Coil finishes loading; the
            // returned request handle is not kept.
            imageLoader.enqueue(request)
        }
    }
}
