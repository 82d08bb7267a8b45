/*
 * Bottom-sheet dialog for choosing which of four pages the app opens on, stored as an index from 0
 * to 3 through the view model. When the view is created, init moves a marker view beside the row
 * for the stored index. Each row's click then writes its own index and navigates to settings. Both
 * places share the same index-to-row mapping, so changing one means changing the other.
 */
package ru.telvenex.schoolboy.ui.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentStartPageOpeningBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar

class StartPageOpeningDialogFragment: BottomSheetDialogFragment() {
    private val viewModel: StartPageOpeningDialogViewModel by viewModels("APP_ACTIVITY_SCOPE", "SETTINGS_SCOPE")
    private val binding by viewBinding(FragmentStartPageOpeningBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding delegate only binds an existing view, so the layout is inflated here.
        return inflater.inflate(R.layout.fragment_start_page_opening, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.forceExpandedState()
        // Passed as a lambda so the dialog is read later; the fragment's dialog property is not
        // yet set while this method is still building it.
        dialog.forceBackgroundRoundCorners { this@StartPageOpeningDialogFragment.dialog }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent views stop fitting system windows only when this version check passes;
        // otherwise their default inset handling is left alone.
        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Runs before the first layout pass, so init can edit the marker's layout params in
            // place.
            init()
            timetable.text = getString(R.string.timetable)
            homework.text = getString(R.string.homework)
            profile.text = getString(R.string.profile_etc)
            performance.text = getString(R.string.performance_screen_title)

            timetable.setOnClickListener {
                // Indices are 0 timetable, 1 homework, 2 performance and 3 profile, as in init;
                // tapping homework stores 1, so the next opening pins the marker to the homework
                // row.
                viewModel.openingFragment = 0
                findNavController().navigateSafe(R.id.startPageOpeningDialogFragment, R.id.action_startPageOpeningDialogFragment_to_settingsFragment)
            }

            homework.setOnClickListener {
                viewModel.openingFragment = 1
                findNavController().navigateSafe(R.id.startPageOpeningDialogFragment, R.id.action_startPageOpeningDialogFragment_to_settingsFragment)
            }

            performance.setOnClickListener {
                viewModel.openingFragment = 2
                findNavController().navigateSafe(R.id.startPageOpeningDialogFragment, R.id.action_startPageOpeningDialogFragment_to_settingsFragment)
            }

            profile.setOnClickListener {
                viewModel.openingFragment = 3
                findNavController().navigateSafe(R.id.startPageOpeningDialogFragment, R.id.action_startPageOpeningDialogFragment_to_settingsFragment)
            }
        }
    }

    // Aligns the selection marker with the currently chosen start page.
    fun init() {
        // Constraining the marker's top and bottom to one row aligns it vertically with that row;
        // an index outside 0 to 3 matches no branch and keeps the layout's own constraints.
        binding.run {
            val contentView = selectedView.layoutParams as ConstraintLayout.LayoutParams
            when (viewModel.openingFragment) {
                0 -> {
                    contentView.topToTop = timetable.id
                    contentView.bottomToBottom = timetable.id
                }

                1 -> {
                    contentView.topToTop = homework.id
                    contentView.bottomToBottom = homework.id
                }

                2 -> {
                    contentView.topToTop = performance.id
                    contentView.bottomToBottom = performance.id
                }

                3 -> {
                    contentView.topToTop = profile.id
                    contentView.bottomToBottom = profile.id
                }

            }
        }
    }
}
