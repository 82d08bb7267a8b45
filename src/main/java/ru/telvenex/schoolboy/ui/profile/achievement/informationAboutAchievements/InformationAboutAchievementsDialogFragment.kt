/*
 * Shows a bottom sheet of information about achievements, which can offer a sync of achievements.
 * onViewCreated passes the sync argument to the view model, wires the close button and observes
 * the view model's state. render sends each state to its handler: Success toggles the sync block
 * and wires its button, MessageSyncAchievements opens an alert, and Error and Loading change
 * nothing. onCreateDialog and onActivityCreated only adjust how the sheet and its parent views are
 * shown.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.informationAboutAchievements

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentInformationAboutAchievementsDialogBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar

class InformationAboutAchievementsDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument key read by isAchievementSync; when the argument is absent the delegate falls
         * back to false.
         */
        const val IS_ACHIEVEMENTS_SYNC_KEY: String = "isAchievementSync"
    }

    /**
     * Binds to the view that onCreateView inflates by hand, so the binding is usable only between
     * view creation and destruction.
     */
    private val binding by viewBinding(FragmentInformationAboutAchievementsDialogBinding::bind)

    private val viewModel: InformationAboutAchievementsViewModel by viewModels("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")

    /**
     * Declared nullable although it has a default, so the call site still coalesces it to false.
     */
    private val isAchievementSync: Boolean? by argument(IS_ACHIEVEMENTS_SYNC_KEY, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_information_about_achievements_dialog,
        container,
        false
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; the lambda
        // reads the fragment's dialog later, since that property is not yet set while this method
        // runs.
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            forceExpandedState()
            forceBackgroundRoundCorners { this@InformationAboutAchievementsDialogFragment.dialog }
        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView cannot fail here because the view is created before onActivityCreated is
        // called.
        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including after the view is recreated.
        viewModel.initialize(isAchievementSync ?: false)

        // dialog is nullable, so a click when no dialog exists does nothing.
        binding.buttonUnderstandably.setOnClickListener { dialog?.dismiss() }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; a new
        // observer receives the latest state again.
        viewModel.state.observe(viewLifecycleOwner, ::render)
    }

    private fun render(state: InformationAboutAchievementsState) {
        // Error and Loading leave the current views exactly as they are.
        when (state) {
            is InformationAboutAchievementsState.Error,
            InformationAboutAchievementsState.Loading,
            -> Unit
            is InformationAboutAchievementsState.Success -> setUpSuccessState(state)
            is InformationAboutAchievementsState.MessageSyncAchievements -> setUpMessageSyncAchievementsState(state)
        }
    }

    private fun setUpSuccessState(data: InformationAboutAchievementsState.Success) {
        binding.contentSyncAchievements.isVisible = data.isNeedSyncAchievements

        // Set again on each Success state, which replaces the previous listener.
        binding.buttonSyncAchievements.setOnClickListener {
            viewModel.openAuthAchievementsSync()
        }
    }

    private fun setUpMessageSyncAchievementsState(data: InformationAboutAchievementsState.MessageSyncAchievements) {
        // A new alert is built for every MessageSyncAchievements state it receives, and the null
        // button listener only closes it.
        AlertDialog.Builder(context, R.style.MyDialogStyle)
            .setMessage(getString(data.messageResId))
            .setPositiveButton(getString(R.string.close), null)
            .show()
    }
}
