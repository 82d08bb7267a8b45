/*
 * Shows an achievement in a bottom sheet with its picture, name, first unlock date and, for
 * recurrent ones, its unlock count, and lets the user share that card as an image. The achievement
 * comes from the arguments bundle that newInstance fills. Once the view exists, the close button
 * is wired and the fields are filled. Then a layout listener captures the card into a bitmap,
 * which the share button writes to the app's external pictures folder and passes to BitmapShare to
 * send.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievementDetails

import android.os.Bundle
import android.os.Environment
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.databinding.FragmentAchievementShareBinding
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.setupFullHeight
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.util.argument

class AchievementShareFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentAchievementShareBinding::bind)
    private val achievement: AchievementMain by argument(
        ACHIEVEMENT_KEY
    )
    /**
     * Holds no state, so one instance per fragment serves the capture, save and share steps.
     */
    private val bitmapShare = BitmapShare()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog?.setCancelable(false)
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, and the
        // height is set in the show listener once the dialog is on screen.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            forceBackgroundRoundCorners { dialog }
            setOnShowListener {
                it as BottomSheetDialog
                it.setupFullHeight(activity!!)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated here so the viewBinding delegate can bind this view through
        // FragmentAchievementShareBinding::bind.
        return inflater.inflate(
            R.layout.fragment_achievement_share, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // render must fill the card before viewShare's listener captures it, or the shared image
        // would show empty fields.
        render()
        viewShare()
    }

    private fun viewShare() {
        val view = binding.cardShare
        val nameFile = getString(R.string.filename_png, FILENAME_IMAGE)
        // getExternalFilesDir is app-specific storage, so writing there needs no storage
        // permission.
        val file = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), nameFile)

        // The card can only be drawn into a bitmap once it has been laid out
        view.viewTreeObserver.addOnGlobalLayoutListener {
            // This runs on every global layout pass, so the bitmap is captured again and the click
            // listener is replaced each time, and a click always uses the latest capture.
            val bitmap = bitmapShare.getBitmapFromView(view)
            binding.buttonShareAchievement.setOnClickListener {
                // The file must be written before sharing, because the shared URI points at this
                // file.
                bitmapShare.saveBitmapFile(bitmap, file)
                bitmapShare.shareBitmapFile(file, requireActivity())
            }
        }
    }

    private fun render() {
        binding.apply {
            imageAchievement.loadUrl(achievement.image, false)
            titleAchievement.text = achievement.name
            // Only the first unlock date is shown, and an empty list leaves the date text as the
            // layout sets it.
            achievement.unlockedAt.firstOrNull()?.let {
                dateUnlockedAchievement.text = MomentString.dateSimple(it)
            }

            // recurrent is nullable, so both null and false leave the counter as the layout sets
            // it.
            if (achievement.recurrent == true) {
                countUnlockedAchievement.text = achievement.unlockedTimes.toString()
                countUnlockedAchievement.visibility = View.VISIBLE
            }
        }
    }

    private fun initToolbar() {
        binding.btnClose.setOnClickListener { dialog?.dismiss() }
    }

    companion object {
        const val ACHIEVEMENT_SHARE_FRAGMENT_TAG = "ACHIEVEMENT_SHARE_FRAGMENT_TAG"
        const val ACHIEVEMENT_KEY = "ACHIEVEMENT_KEY"
        const val FILENAME_IMAGE = "image"

        /**
         * bundleOf throws if AchievementMain is a type a Bundle cannot hold.
         */
        fun newInstance(achievement: AchievementMain): AchievementShareFragment {
            return AchievementShareFragment().apply {
                arguments = bundleOf(ACHIEVEMENT_KEY to achievement)
            }
        }
    }
}
