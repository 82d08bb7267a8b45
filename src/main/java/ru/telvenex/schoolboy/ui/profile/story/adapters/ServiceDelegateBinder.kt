/*
 * Binds one Service row: loads the cover, sets title and description from the holder's current
 * item, colors the card and sets a click that sends a prebuilt link and flag to onClick. Payloads
 * are ignored, so each bind redraws the whole row.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.databinding.ItemProfileServicesBinding
import ru.telvenex.schoolboy.ui.profile.profileTab.WebViewParams

internal class ServiceDelegateBinder(
    private val adapterHolder: AdapterDelegateViewBindingViewHolder<Service, ItemProfileServicesBinding>,
    private val webViewParams: WebViewParams?,
    private val onClick: ((String, Boolean) -> Unit)
) : Function1<List<Any>, Unit> {

    override fun invoke(payloads: List<Any>) {

        adapterHolder.binding.apply {

            serviceImageView.loadUrl(adapterHolder.item.cover, false)
            serviceTitleText.text = adapterHolder.item.title
            serviceDescriptionText.text = adapterHolder.item.description

            // With a null backgroundColor the card color is left as it was; if setCardColor throws
            // IllegalArgumentException for the value, the black_12_white_12 color resource is used
            // instead.
            adapterHolder.item.backgroundColor?.let {

                try {

                    setCardColor(serviceCardView, it)

                } catch (exception: IllegalArgumentException) {

                    serviceCardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            adapterHolder.context,
                            R.color.black_12_white_12
                        )
                    )
                }
            }

            // The previous listener is cleared first, so without a destination a recycled row
            // has no click listener.
            layoutItemProfileServices.setOnClickListener(null)
            adapterHolder.item.destination?.let {

                // The pair is built once per bind, so each click reuses its String and Boolean
                // instead of computing them again.
                val pair = buildUrlWithQueries(it, webViewParams, adapterHolder.context)

                layoutItemProfileServices.setOnClickListener {

                    onClick.invoke(pair.first, pair.second)
                }
            }
        }
    }
}
