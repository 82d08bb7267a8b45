/*
 * Binds one purpose-mark list item by wiring an info text to a shared Boolean LiveData, making
 * that text open a rule dialog and passing the item's average and thresholds to the custom purpose
 * view. The text is hidden while the LiveData holds true. A click that navigates sets it to true,
 * so the text stays hidden until something sets the value back to false.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.MarksToFive
import ru.telvenex.schoolboy.data.network.response.MarksToFour
import ru.telvenex.schoolboy.data.network.response.MarksToThree
import ru.telvenex.schoolboy.databinding.ItemPurposeMarkBinding
import ru.telvenex.schoolboy.domain.performance.SubjectAverage
import ru.telvenex.schoolboy.util.navigateSafe

internal class MarkPurposeSetup(
    private val buttonForInformation: MutableLiveData<Boolean>,
    private val viewLifecycleOwner: LifecycleOwner,
    private val binding: ItemPurposeMarkBinding,
    private val averageMark: GetAverageMark,
    private val holder: AdapterDelegateViewBindingViewHolder<MarkPurposeVO, ItemPurposeMarkBinding>,
    private val three: Double,
    private val four: Double,
    private val five: Double,
    private val marksToThree: MarksToThree,
    private val marksToFour: MarksToFour,
    private val marksToFive: MarksToFive,
    private val fragment: Fragment?
) : (List<Any?>) -> Unit {

    /**
     * Payloads are ignored, so every call rebinds the whole item. The holder's item must already
     * be set, because its marksCount and average are read below.
     */
    override fun invoke(payloads: List<Any?>) {
        // The observer is tied to viewLifecycleOwner, so visibility updates stop once that
        // lifecycle is destroyed.
        buttonForInformation.observe(viewLifecycleOwner, { value ->
            binding.text.visibility = if (value) View.GONE else View.VISIBLE
        })
        binding.text.setOnClickListener {
            // With a null fragment the click does nothing: it neither navigates nor hides the
            // text.
            if (fragment != null) {
                NavHostFragment.findNavController(fragment).navigateSafe(
                    R.id.subjectPerformanceFragment,
                    R.id.action_subjectPerformanceFragment_to_ruleMarkDialogFragment,
                )
                // Setting true after navigating makes the observer above hide the text.
                buttonForInformation.value = true
            }
        }
        // The view gets a SubjectAverage built from a fixed "0" plus the item's count and average,
        // together with the three, four and five thresholds and the matching marks.
        binding.subjectPurposeMarkView.setAverageMark(
            viewLifecycleOwner,
            averageMark,
            SubjectAverage("0", holder.item.marksCount, holder.item.average),
            three,
            four,
            five,
            marksToThree,
            marksToFour,
            marksToFive
        )
    }
}
