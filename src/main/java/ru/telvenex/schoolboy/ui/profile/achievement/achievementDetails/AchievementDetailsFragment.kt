/*
 * Shows the details of one achievement, passed in as a parcelable argument, inside a full-height
 * bottom sheet. After the view is created, the toolbar is wired to dismiss the sheet, the view
 * model's access state is observed, and the views are filled from the argument. The achievement
 * category decides which date and count layout is used. The access state decides whether the
 * points block opens the points screen, and a logout state restarts the app activity. Sharing
 * opens a second bottom sheet with the same achievement.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievementDetails

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.LocalDateTime
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.databinding.FragmentAchievementDetailsBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType.Companion.toLanguage
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.setupFullHeight
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.isDarkTheme
import ru.telvenex.schoolboy.util.navigateSafe

class AchievementDetailsFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentAchievementDetailsBinding::bind)
    /**
     * Read from the fragment arguments under ACHIEVEMENT_KEY, which newInstance fills, so the
     * fragment must be created through newInstance or given the same bundle.
     */
    private val achievement: AchievementMain by argument(ACHIEVEMENT_KEY)

    private val viewModel by viewModels<AchievementDetailsViewModel>(
        parentScope = "APP_ACTIVITY_SCOPE",
        scope = "PROFILE_SCOPE",
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog?.setCancelable(false)

        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            forceBackgroundRoundCorners { dialog }

            // Full height is applied in the show listener, once the dialog is actually shown, and
            // it is measured against the hosting activity.
            setOnShowListener { dialogInterface ->
                (dialogInterface as? BottomSheetDialog)?.let {
                    setupFullHeight(it, activity as Activity)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_achievement_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        // The observer reads binding and achievement, so it is attached only after the view
        // exists; state changes then toggle the points block independently of initAchievement.
        viewModel.isAccessLoginVkId.observe(viewLifecycleOwner, ::render)

        initAchievement()
    }

    private fun initAchievement() {
        with(binding) {
            // unlockedTimes drives share visibility and the count text, while the unlockedAt list
            // drives the dates shown below.
            val countAchievement = achievement.unlockedTimes
            val unlockedDateLast = achievement.unlockedAt.lastOrNull()

            imagePreview.loadUrl(achievement.image)
            textName.text = achievement.name
            textSecondTitle.text = getString(
                R.string.achievement_type,
                getString(
                    achievement.category.toLanguage(),
                )
                    .capitalize(),
            )
            textDescription.text = achievement.description
            // With no reward or no drugoeDelo value, the placeholder gets "0", and setBoldSpan
            // below looks for that same "0" in the text.
            textForThisRewardYouReceive.text = getString(
                R.string.for_this_reward_you_receive,
                achievement.reward?.drugoeDelo ?: "0",
            )

            // Category-specific visibility runs before the shared reward and share settings, so
            // those later lines are not overwritten by it.
            setUpAchievementCategory(unlockedDateLast, countAchievement)

            (achievement.reward?.drugoeDelo ?: 0)
                .toString()
                .also { pointSpan ->
                    binding.textForThisRewardYouReceive.setBoldSpan(pointSpan)
                }
            (achievement.reward?.drugoeDelo ?: 0)
                .also { pointCount ->
                    if (pointCount <= 0) {
                        // Zero or negative points, including a missing reward that falls back to
                        // 0, hide the gradient reward label entirely; 50 points shows it filled
                        // with "50".
                        textPointsReward.isVisible = false
                    } else {
                        textPointsReward.isVisible = true
                        textPointsReward.text = getString(R.string.points_reward_drugoe_delo, pointCount.toString())
                    }
                }
            // Sharing and the bottom spacer appear only for an achievement unlocked at least once,
            // so unlockedTimes 0 hides both.
            buttonShareAchievement.isVisible = (countAchievement > 0)
            viewEmptyBottom.isVisible = (countAchievement > 0)
            // The gradient width is measured from the label's current text, so it has to run after
            // the text is set above.
            textPointsReward.setTextGradient()

            // The archived setup may already have set the same listener; this assignment replaces
            // it with an identical one.
            buttonShareAchievement.setOnClickListener {
                navigateToAchievementShare()
            }
        }
    }

    /**
     * Only Data and Logout change the UI; every other state leaves the points block as it was.
     */
    private fun render(state: ContentSeparateState<Boolean>) {
        when (state) {
            is ContentSeparateState.Data -> renderData(state.data)
            is ContentSeparateState.Logout -> renderLogout()
            else -> {
                // Остальные состояния не обрабатываются
            }
        }
    }

    private fun renderData(isAccess: Boolean?) {
        // Both conditions must hold: access true with 0 points hides the block, and so does a null
        // access value.
        if (isAccess == true && (achievement.reward?.drugoeDelo ?: 0) > 0) {
            binding.blockDescriptionAchievement.setOnClickListener {
                // The sheet is dismissed before navigating, so the points screen is not opened
                // underneath it.
                dialog?.dismiss()
                val navController = findNavController()
                // navigateSafe takes the current destination id together with the action id; with
                // no current destination, nothing happens.
                findNavController().currentDestination?.let { destination ->
                    navController.navigateSafe(destination.id, R.id.openMyPointAchievement)
                }
            }
            binding.blockDescriptionAchievement.isVisible = true
        } else {
            binding.blockDescriptionAchievement.isVisible = false
        }
    }

    private fun renderLogout() {
        // Reopens AppActivity with CLEAR_TOP and the CHANGE_ACCOUNT flag set to true; the sheet
        // itself is not dismissed here.
        startActivity(
            Intent(requireContext(), AppActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                )
                .putExtra("CHANGE_ACCOUNT", true),
        )
    }

    private fun setUpAchievementCategory(unlockedDateLast: LocalDateTime?, countAchievement: Int) {
        // SPECIAL and ARCHIVED get dedicated layouts; every other category falls into the
        // count-based layout.
        when (achievement.category) {
            AchievementCategoryType.SPECIAL -> setUpSpecialAchievement(unlockedDateLast, achievement)
            AchievementCategoryType.ARCHIVED -> setUpArchivedAchievement(unlockedDateLast, achievement)
            else -> setUpOtherAchievement(countAchievement, achievement)
        }
    }

    private fun setUpSpecialAchievement(
        unlockedDateLast: LocalDateTime?,
        achievement: AchievementMain,
    ) {
        with(binding) {
            // Special achievements never show the last-receipt block; the date line appears only
            // when there is at least one unlock, and it displays the first entry of unlockedAt.
            blockLastReceiptAchievement.isVisible = false

            with(textCountAchievement) {
                if (unlockedDateLast == null) {
                    isVisible = false
                } else {
                    isVisible = true
                    text =
                        getString(
                            R.string.get_last_achievemtn_date,
                            achievement.unlockedAt.firstOrNull()?.let { MomentString.dateSimple(it) },
                        )
                }
            }
        }
    }

    private fun setUpArchivedAchievement(
        unlockedDateLast: LocalDateTime?,
        achievement: AchievementMain,
    ) {
        with(binding) {
            // Three outcomes are possible: unlocked shows the unlock date; not unlocked but with a
            // period end shows the archived note and the "available until" date; with neither,
            // these views keep their layout defaults.
            if (unlockedDateLast != null) {
                blockLastReceiptAchievement.isVisible = false
                textCountAchievement.text =
                    getString(
                        R.string.get_last_achievemtn_date,
                        MomentString.dateSimple(unlockedDateLast),
                    )
                buttonShareAchievement.setOnClickListener { navigateToAchievementShare() }
            } else if (achievement.period?.end != null) {
                blockLastReceiptAchievement.isVisible = true
                textLastReceiptAchievement.text =
                    getString(
                        R.string.achievement_details_arhived_description,
                    )
                textCountAchievement.text =
                    getString(
                        R.string.achievement_details_available_until_date,
                        MomentString.dateSimple(achievement.period.end),
                    )
            }
        }
    }

    private fun setUpOtherAchievement(
        countAchievement: Int,
        achievement: AchievementMain,
    ) {
        with(binding) {
            // A non-recurrent achievement unlocked exactly once shows only its date. A null
            // recurrent fails the == false test and goes to the else branch.
            if (achievement.recurrent == false && achievement.unlockedAt.size == 1) {
                achievement.unlockedAt.firstOrNull()?.let { date ->
                    textCountAchievement.text =
                        getString(
                            R.string.get_last_achievemtn_date,
                            MomentString.dateSimple(date),
                        )
                }
            } else {
                when {
                    // Never unlocked: both the count and the last-receipt block are hidden.
                    achievement.unlockedAt.isEmpty() -> {
                        textCountAchievement.isVisible = false
                        blockLastReceiptAchievement.isVisible = false
                    }
                    else -> {
                        blockLastReceiptAchievement.isVisible = true
                        with(textCountAchievement) {
                            isVisible = true
                            text = countAchievement.toString()
                        }

                        // Non-recurrent but unlocked several times shows only the count. Recurrent
                        // true or null also shows a plural count with the date of the first
                        // unlockedAt entry.
                        if (achievement.recurrent == false) {
                            textLastReceiptAchievement.isVisible = false
                        } else {
                            textLastReceiptAchievement.isVisible = true
                            achievement.unlockedAt.firstOrNull()?.let { date ->
                                textLastReceiptAchievement.text =
                                    getString(
                                        R.string.last_receipt_count_and_date_achievement,
                                        buildGetLastCountAchievementText(countAchievement),
                                        MomentString.dateSimple(date),
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the current text in a SpannableString and bolds the first case-sensitive match of
     * textSpan. For example, "receive 50 points" with "50" bolds the characters at indices 8 and
     * 9.
     */
    private fun TextView.setBoldSpan(textSpan: String) {
        val spannableString = SpannableString(this.text)
        val startIndexOfLink = this.text.indexOf(textSpan, 0, false)

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndexOfLink, startIndexOfLink + (textSpan.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        this.text = spannableString
    }

    /**
     * Builds a horizontal gradient from x 0 to the measured text width and from y 0 to the text
     * size, picking colours by dark or light theme; REPEAT tiles the gradient past those bounds.
     */
    private fun TextView.setTextGradient() {
        val paintWidth = this.paint.measureText(this.text.toString())

        val shader: Shader
        with(binding) {
            shader =
                if (requireContext().isDarkTheme) {
                    LinearGradient(
                        0f, 0f, paintWidth, textPointsReward.textSize,
                        intArrayOf(
                            ContextCompat.getColor(requireContext(), R.color.dark_gradient_reward_start),
                            ContextCompat.getColor(requireContext(), R.color.dark_gradient_reward_end),
                        ),
                        null,
                        Shader.TileMode.REPEAT,
                    )
                } else {
                    LinearGradient(
                        0f, 0f, paintWidth, textPointsReward.textSize,
                        intArrayOf(
                            ContextCompat.getColor(requireContext(), R.color.light_gradient_reward_start),
                            ContextCompat.getColor(requireContext(), R.color.light_gradient_reward_end),
                        ),
                        null,
                        Shader.TileMode.REPEAT,
                    )
                }
        }

        // The shader is set on the paint of textPointsReward, which is the only receiver this
        // extension is called on.
        binding.textPointsReward.paint.shader = shader
    }

    private fun initToolbar() {
        binding.appToolbar.setNavigationOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * Opens the share sheet on the parent fragment manager, so it stays shown independently of
     * this sheet's own fragment manager.
     */
    private fun navigateToAchievementShare() {
        AchievementShareFragment.newInstance(achievement)
            .show(parentFragmentManager, "ACHIEVEMENT_SHARE_FRAGMENT_TAG")
    }

    /**
     * The count both selects the plural form and fills its placeholder; for example, 3 picks the
     * form for three and inserts "3".
     */
    private fun buildGetLastCountAchievementText(count: Int): String =
        resources.getQuantityString(
            R.plurals.count,
            count,
            count,
        )

    companion object {

        // The key is shared by newInstance and the argument delegate, so it must not differ
        // between the two.
        const val ACHIEVEMENT_KEY = "ACHIEVEMENT_KEY"
        const val ACHIEVEMENT_DETAILS_FRAGMENT_TAG = "ACHIEVEMENT_DETAILS_FRAGMENT_TAG"

        // Packs the achievement as a parcelable under ACHIEVEMENT_KEY; the fragment is then shown
        // by the caller.
        fun newInstance(achievement: AchievementMain): AchievementDetailsFragment =
            AchievementDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ACHIEVEMENT_KEY, achievement)
                }
            }
    }
}
