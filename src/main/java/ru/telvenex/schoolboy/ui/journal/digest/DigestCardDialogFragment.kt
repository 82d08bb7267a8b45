/*
 * Shows a digest's cards as swipeable pages in a full-height bottom sheet with rounded corners.
 * The digest id comes from the fragment arguments that newInstance sets, and it is bound into the
 * view model's injection scopes. Creating the fragment marks the digest as viewed. Once the view
 * exists, the pager gets the adapter and a page indicator, and render handles each digest value
 * the view model's LiveData delivers. The close button dismisses the sheet.
 */
package ru.telvenex.schoolboy.ui.journal.digest

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentDialogDigestCardBinding
import ru.telvenex.schoolboy.di.factory.viewModelsAssisted
import ru.telvenex.schoolboy.domain.journal.Digest
import ru.telvenex.schoolboy.domain.journal.DigestCardInformation
import ru.telvenex.schoolboy.domain.journal.DigestCardMotivation
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.ui.common.extention.setupFullHeight
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar

class DigestCardDialogFragment: BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentDialogDigestCardBinding::bind)

    private val digestId by argument<String>(KEY_DIGEST_ID)

    /**
     * The digest id is bound as the String instance for the "APP_SCOPE" and "DIGEST_SCOPE" view
     * model scopes, so it has to be present in the arguments set by newInstance.
     */
    private val viewModel by viewModelsAssisted<DigestCardViewModel>("APP_SCOPE", "DIGEST_SCOPE") {
        bind(String::class.java).toInstance(digestId)
    }

    private val adapter = ListDelegationAdapter(digestCardDelegate())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation of the fragment, including recreation from saved state, but
        // not on each rebuild of its view.
        viewModel.markDigestViewed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also {
            it.forceBackgroundRoundCorners { dialog }
            // Full height is applied each time the dialog is shown, measured against the hosting
            // activity.
            it.setOnShowListener { dialogInterface ->
                (dialogInterface as BottomSheetDialog).setupFullHeight(activity as Activity)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_digest_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewPager.adapter = adapter
            pageIndicatorView.bind(viewPager)
            closeButton.setOnClickListener {
                dismiss()
            }
        }
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so render
        // never reaches a binding that has no view.
        viewModel.digestLiveData.observe(viewLifecycleOwner, this::render)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
        }
    }

    private fun render(digest: Digest) {
        binding.cardTitle.text = getString(
            R.string.journal_record_from,
            MomentString.datePeriod(
                startMoment = digest.period.begin,
                endMoment = digest.period.end,
                delimiter = getString(R.string.common_period_delimiter)
            )
        )
        // Null cards give an empty list. Information and motivation cards supply a description,
        // and any other card type gets null. Only a DigestCardMotivation also fills motivation, so
        // such a card yields both fields.
        val recyclerItems = digest.cards?.map { card ->
            RecyclerItem.DigestCardItem(
                title = card.title,
                imageUrl = card.image,
                description = when (card) {
                    is DigestCardInformation -> card.description
                    is DigestCardMotivation -> card.description
                    else -> null
                },
                motivation = (card as? DigestCardMotivation)?.motivation
            )
        }.orEmpty()
        // The swap is skipped when the rebuilt list equals the one already shown. That happens
        // when LiveData re-delivers the same digest to a recreated view while the adapter field
        // keeps its items.
        if (adapter.items != recyclerItems) {
            adapter.swapItems(recyclerItems)
        }
    }

    companion object {

        const val KEY_DIGEST_ID = "KEY_DIGEST_ID"

        /**
         * The id travels in the arguments bundle, which the framework restores on recreation, so
         * digestId stays available afterwards.
         */
        fun newInstance(digestId: String): DigestCardDialogFragment {
            return DigestCardDialogFragment().apply {
                arguments = bundleOf(
                    KEY_DIGEST_ID to digestId
                )
            }
        }

    }

}
