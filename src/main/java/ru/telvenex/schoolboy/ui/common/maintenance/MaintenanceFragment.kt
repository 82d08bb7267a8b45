/*
 * Shows a maintenance notice built from a Maintenance navigation argument. Its start and end times
 * are formatted into a description, and a fixed character range of that description is set in
 * bold. The optional subtitle and link button appear only when their fields are non-null. Both the
 * main button and the system back press close the whole host activity instead of returning to an
 * earlier screen.
 */
package ru.telvenex.schoolboy.ui.common.maintenance

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import java.time.LocalDateTime
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentMaintenanceBinding
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.util.startWebViewActivity

class MaintenanceFragment : Fragment(R.layout.fragment_maintenance) {

    /**
     * Read lazily from the fragment's arguments on first access; reading fails if the maintenance
     * entry is missing or null.
     */
    private val args by navArgs<MaintenanceFragmentArgs>()
    private val binding by viewBinding(FragmentMaintenanceBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // registered again each time the view is created.
        initOnBackPressure()

        // A null start or end time falls back to the current moment, so both date placeholders are
        // always filled.
        val description = getString(
            R.string.maintenance_main_description,
            MomentString.dateTimeDayAndMonth(args.maintenance.startTime ?: LocalDateTime.now()),
            MomentString.dateTimeDayAndMonth(args.maintenance.endTime ?: LocalDateTime.now()),
        )
        val spannableString = SpannableString(description)
        // The range does not depend on the formatted dates; because the end index is exclusive,
        // characters 24 through 39 become bold.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            START_SPAN_BOLD,
            END_SPAN_BOLD,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.descriptionMainText.text = spannableString

        binding.descriptionOptionalText.apply {
            // The text is assigned even when hidden, so a null subtitle also clears any earlier
            // text.
            visibility = if (args.maintenance.optionalSubtitle == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

            text = args.maintenance.optionalSubtitle
        }

        binding.buttonOptional.apply {
            // Visibility depends only on the link, not on whether a button name is present.
            visibility = if (args.maintenance.optionalButtonLink == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

            text = args.maintenance.optionalButtonName

            // A hidden view gets no clicks, so the link is non-null here; orEmpty only satisfies
            // the non-null parameter.
            setOnClickListener {
                requireContext().startWebViewActivity(
                    args.maintenance.optionalButtonLink.orEmpty(),
                )
            }
        }

        binding.buttonMain.setOnClickListener {
            requireActivity().finish()
        }
    }

    private fun initOnBackPressure() {
        // If no activity is attached, no callback is added; the callback starts enabled, so it
        // catches every back press while the view exists.
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            dispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
        }
    }

    companion object {

        // Character range of the main description shown in bold
        private const val START_SPAN_BOLD = 24
        private const val END_SPAN_BOLD = 40
    }
}
