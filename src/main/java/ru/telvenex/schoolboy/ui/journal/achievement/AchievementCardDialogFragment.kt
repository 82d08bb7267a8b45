/*
 * Shows one achievement as a bottom sheet card. The id given to newInstance is bound into the view
 * model's scope, and each state the view model's achievementState emits goes to render. render
 * fills in the title, description and counter, then loads the description image at the image
 * view's laid-out size. A failed load swaps the image for the error view. The error view's action
 * button hides it and retries the same URL, and a successful load brings the image back.
 */
package ru.telvenex.schoolboy.ui.journal.achievement

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentDialogAchievementCardBinding
import ru.telvenex.schoolboy.di.factory.viewModelsAssisted
import ru.telvenex.schoolboy.domain.journal.AchievementInfo
import ru.telvenex.schoolboy.domain.journal.SizedUrl
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.ui.common.extention.setupFullHeight
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar

class AchievementCardDialogFragment : BottomSheetDialogFragment() {

    /**
     * The binding is built from requireView, so it can only be read while the fragment's view
     * exists, from onViewCreated on.
     */
    private val binding: FragmentDialogAchievementCardBinding by viewBinding { fragment: AchievementCardDialogFragment ->
        FragmentDialogAchievementCardBinding.bind(fragment.requireView())
    }

    /**
     * Read from the bundle that newInstance writes under KEY_ACHIEVEMENT_ID.
     */
    private val achievementId: String by argument(KEY_ACHIEVEMENT_ID)

    // The achievement id is provided to the view model through its own child scope
    private val viewModel: AchievementCardViewModel by viewModelsAssisted("APP_SCOPE", "ACHIEVEMENT_SCOPE") {
        bind(String::class.java)
            .toInstance(achievementId)
    }

    /**
     * The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. The show
     * listener runs once the dialog is shown, so the full-height setup happens after its window
     * exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        forceBackgroundRoundCorners { dialog }
        setOnShowListener { di ->
            (di as BottomSheetDialog).setupFullHeight(activity as Activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dialog_achievement_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            closeButton.setOnClickListener { dismiss() }
        }
        // Tied to viewLifecycleOwner, so the observer is dropped with the view. Each new state
        // calls render again.
        viewModel.achievementState.observe(viewLifecycleOwner, ::render)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
        }
    }

    /**
     * Every call replaces the error button's listener, so a retry always loads the image from the
     * latest state.
     */
    private fun render(achievementInfo: AchievementInfo) {
        binding.apply {
            headerTextView.text = achievementInfo.achievement.title
            descriptionTextView.text = achievementInfo.achievement.description
            badgeView.text = achievementInfo.counter.toString()
            errorView.setActionButtonOnClickListener {
                hideErrorView()
                showImage(achievementInfo.achievement.descriptionImage)
            }
            showImage(achievementInfo.achievement.descriptionImage)
        }
    }

    private fun showImage(imageUrl: String) {
        with(binding.imageView) {
            // doOnLayout runs at once if the view is already laid out, otherwise after the next
            // layout pass; each call replaces the previous load listeners.
            doOnLayout {
                setOnLoadSuccessListener {
                    hideErrorView()
                }
                setOnLoadFailureListener {
                    showErrorView()
                }
                // Width and height are read inside doOnLayout, so they are the laid-out sizes
                // rather than zero.
                load(SizedUrl(imageUrl).getSizedUrl(binding.imageView.width, binding.imageView.height))
            }
        }
    }

    /**
     * showErrorView and hideErrorView swap the same two views, so only one of them is visible at a
     * time.
     */
    private fun showErrorView() {
        binding.apply {
            errorView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
        }
    }

    private fun hideErrorView() {
        binding.apply {
            errorView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }
    }

    companion object {

        private const val KEY_ACHIEVEMENT_ID = "KEY_Achievement_ID"

        /**
         * The string passed in is stored as the achievement id that achievementId reads back.
         */
        fun newInstance(achievementType: String) = AchievementCardDialogFragment().apply {
            arguments = bundleOf(KEY_ACHIEVEMENT_ID to achievementType)
        }
    }
}
