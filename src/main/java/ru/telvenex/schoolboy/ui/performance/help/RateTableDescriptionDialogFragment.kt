/*
 * A bottom sheet that explains the rating table and lets the user share a fixed text link.
 * onCreateDialog sets up the dialog before any view exists: it opens fully expanded with rounded
 * corners. onViewCreated wires the share button through view binding. onActivityCreated then
 * adjusts how parent views handle system window insets on supported platform versions.
 */
package ru.telvenex.schoolboy.ui.performance.help

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentRatingPlaceDescriptionBinding
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar

class RateTableDescriptionDialogFragment : BottomSheetDialogFragment() {

    /**
     * The binding attaches lazily to the view returned by onCreateView, so it is usable only from
     * onViewCreated until that view is destroyed.
     */
    private val binding by viewBinding(FragmentRatingPlaceDescriptionBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_rating_place_description, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, which the
        // two extensions below need.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.forceExpandedState()
        dialog.forceBackgroundRoundCorners { this.dialog }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonWebNext.setOnClickListener {
            // An implicit plain-text send intent, so any app that accepts shared text can receive
            // the link.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "https://rating-app.example")
                type = "text/plain"
            }

            // A null title gives the system chooser its default heading, and the user picks a
            // target each time.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView is safe here because this callback runs after onViewCreated. Where the
        // navigation bar can be fully colored, parents stop fitting system windows so the sheet
        // can extend under the bar.
        if(versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
        }
    }
}
