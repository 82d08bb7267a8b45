/*
 * Shows a bottom sheet where the user sets three decimal thresholds, each on a seekbar offset from
 * its own base of 2.5, 3.5 or 4.5. Stored values come from the view model's three observable
 * streams and fill both a text label and a bar position, while dragging a bar rewrites only its
 * label. The labels are the state that saving reads: the save button parses all three back into
 * doubles, hands them to saveMarks and then leaves through the activity's back action.
 */
package ru.telvenex.schoolboy.ui.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telvenex.schoolboy.databinding.FragmentRuleMarkBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar

class RuleMarkDialogFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the view returned by onCreateView, so that method must keep inflating the
     * fragment_rule_mark layout.
     */
    private val binding: FragmentRuleMarkBinding by viewBinding(FragmentRuleMarkBinding::bind)

    private val viewModel: SettingsViewModel by viewModels(
        parentScope = "APP_ACTIVITY_SCOPE", scope = "SETTINGS_SCOPE"
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ru.telvenex.schoolboy.R.layout.fragment_rule_mark, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, and
        // expanded state and rounded corners are applied before the dialog is shown.
        val sheet = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        sheet.forceExpandedState()
        sheet.forceBackgroundRoundCorners() {
            dialog
        }
        return sheet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Asks the view model for the three stored thresholds before the observers below are
            // attached.
            viewModel.getThreeAverage()
            viewModel.getFourAverage()
            viewModel.getFiveAverage()
            viewModel.threeFlow.observe(viewLifecycleOwner) {
                if (it != null) {
                    threeSet.text = getNormalDouble(it)
                    // Progress is the distance above the base in steps of 0.004, so 3.2 gives (3.2
                    // - 2.5) * 250 = 175, and the bar handlers invert this with progress * 0.004 +
                    // base.
                    progressThree.progress = ((getNormalDoubleSecond(it).toDouble() - 2.5) * 250).toInt()
                }
            }
            viewModel.fourFlow.observe(viewLifecycleOwner) {
                if (it != null) {
                    fourSet.text = getNormalDouble(it)
                    progressFour.progress = ((getNormalDoubleSecond(it).toDouble() - 3.5) * 250).toInt()

                }
            }
            viewModel.fiveFlow.observe(viewLifecycleOwner) {
                if (it != null) {
                    fiveSet.text = getNormalDouble(it)
                    progressFive.progress = ((getNormalDoubleSecond(it).toDouble() - 4.5) * 250).toInt()

                }
            }
            progressThree.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Formats with the default locale, so the separator may be a dot or a comma,
                    // and getNormalDoubleSecond reads by position, turning either back into a dot.
                    // Progress 175 shows 3.20.
                    threeSet.text = "${String.format("%.2f", (progress * 0.004 + 2.5))}"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
            progressFour.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    fourSet.text = "${String.format("%.2f", (progress * 0.004 + 3.5))}"

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })

            progressFive.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    fiveSet.text = "${String.format("%.2f", (progress * 0.004 + 4.5))}"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
            saveButton.setOnClickListener {
                viewModel.saveMarks(
                    getNormalDoubleSecond(this.threeSet.text.toString()).toDouble(),
                    getNormalDoubleSecond(this.fourSet.text.toString()).toDouble(),
                    getNormalDoubleSecond(this.fiveSet.text.toString()).toDouble(),
                )
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Expects a digit, a separator and one or two decimals, taking characters by index: "4.5"
     * becomes "4,50" and "3.756" becomes "3,75", cut rather than rounded. Input shorter than three
     * characters throws.
     */
    private fun getNormalDouble(item: String): String {
        return if (item.length > 3) {
            "${item[0]},${item[2]}${item[3]}"
        } else {
            "${item[0]},${item[2]}0"
        }
    }

    private fun getNormalDoubleSecond(item: String): String {
        return if (item.length > 3) {
            "${item[0]}.${item[2]}${item[3]}"
        } else {
            "${item[0]}.${item[2]}0"
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only on versions where the navigation bar can be fully coloured do the parents of the
        // sheet's view stop fitting system windows. requireView works here because the view
        // already exists.
        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
        }
    }
}
