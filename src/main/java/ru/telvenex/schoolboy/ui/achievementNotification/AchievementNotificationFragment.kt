/*
 * Shows a notice about newly opened achievements passed in as a navigation argument, with actions
 * to close it or go to the unlocked achievements list. All setup happens in onViewCreated: the
 * argument is checked, a toolbar close action is added, and the count and title texts are filled
 * in. The watch action saves the achievements through the scoped view model and then navigates.
 * Both the close action and the view-later action go through the activity's back dispatcher.
 */
package ru.telvenex.schoolboy.ui.achievementNotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.databinding.FragmentAchievementNotificationBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.navigateSafeWithSetPopUpTo

class AchievementNotificationFragment : Fragment(R.layout.fragment_achievement_notification) {

    private val binding: FragmentAchievementNotificationBinding by viewBinding(FragmentAchievementNotificationBinding::bind)

    /**
     * The array is read under the key "achievements", the same key the navigation argument class
     * uses.
     */
    private val openAchievements: Array<AchievementMain> by argument(OPEN_ACHIEVEMENTS_NOTIFICATION_KEY)

    private val viewModel: AchievementNotificationViewModel by viewModels(
        "APP_ACTIVITY_SCOPE",
        "ACHIEVEMENT_SCOPE"
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument there is nothing to show, so the screen pops itself and skips all
        // setup.
        if (openAchievements == null) {
            findNavController().popBackStack()
            return
        }

        initToolbarAction()

        // With an empty array, the count label keeps its layout text; two achievements fill the
        // string with "2".
        if (openAchievements.isNotEmpty()) {
            binding.textCountNewAchievement.text = getString(
                R.string.plus_count_new_achievement, openAchievements.size.toString()
            )
        }
        binding.textTitle.text = buildTitleMessage(openAchievements.size)
        binding.buttonViewLaterAchievement.setOnClickListener {
            onBack()
        }
        binding.buttonWatchAchievement.setOnClickListener {
            viewModel.saveExistingAchievementsByUser(openAchievements.toList())
            navigateToAchievements()
        }
    }

    private fun initToolbarAction() {
        binding.toolbar.apply {
            // Inflating with the toolbar as parent but without attaching gives the text view
            // toolbar layout params, and addView then attaches it.
            addView(
                (LayoutInflater.from(requireView().context)
                    .inflate(R.layout.layout_toolbar_action_text, this, false) as TextView)
                    .apply {
                        setText(R.string.close)
                        background = null
                        setOnClickListener {
                            onBack()
                        }
                    })
        }
    }

    /**
     * Opens the achievements screen on the UNLOCKED category, passing this fragment's id as both
     * the current destination and the pop-up-to target.
     */
    private fun navigateToAchievements() = findNavController().navigateSafeWithSetPopUpTo(
        currentDestination = R.id.achievementNotificationFragment,
        actionId = R.id.action_achievementNotificationFragment_to_achievementsFragment,
        args = bundleOf(
            "achievementCategoryType" to AchievementCategoryType.UNLOCKED
        ),
        popUpTo = R.id.achievementNotificationFragment
    )

    /**
     * The locale's plural rules pick the string form from the count, so 1 and 5 can map to
     * different texts.
     */
    private fun buildTitleMessage(countAchievements: Int): String = resources.getQuantityString(
        R.plurals.new_achievement,
        countAchievements
    )

    /**
     * Going through the dispatcher lets any registered back callbacks handle the close the same
     * way as a system back press.
     */
    private fun onBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

    companion object {
        const val OPEN_ACHIEVEMENTS_NOTIFICATION_KEY = "achievements"
    }
}
