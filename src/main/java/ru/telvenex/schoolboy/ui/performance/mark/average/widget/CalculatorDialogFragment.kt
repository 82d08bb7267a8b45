/*
 * A bottom sheet that lets the user add trial marks from 1 to 5 and see how their average would
 * change. The starting average and mark count come from navigation arguments. Each added mark
 * appears in a centered flex row and is folded into a running average. An arrow then shows whether
 * that average is above or below the start. Adding a mark also updates the stored in-app review
 * record, and closing the sheet may open the review screen.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import javax.inject.Inject
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.databinding.FragmentCalculatorBinding
import ru.telvenex.schoolboy.di.AppModule
import ru.telvenex.schoolboy.di.round
import ru.telvenex.schoolboy.domain.AndroidAppReview
import ru.telvenex.schoolboy.domain.analytics.AnalyticsEvent
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.performance.mark.finalmark.markCalc
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar
import toothpick.Toothpick

class CalculatorDialogFragment : BottomSheetDialogFragment() {

    /**
     * Number of marks behind the average in newMark. It starts at args.countItems and grows by one
     * per added mark, so each new mark is weighted against all earlier ones.
     */
    private var countItems: Int = 0
    @Inject
    internal lateinit var localStorage: LocalStorage
    private val binding by viewBinding(FragmentCalculatorBinding::bind)
    private val args by navArgs<CalculatorDialogFragmentArgs>()
    /**
     * Shown marks as strings. The list is just "-" while no trial mark has been added.
     */
    private val adapter = ListDelegationAdapter<List<String>>(markCalc())
    /**
     * Carries each added mark as an Int to the observer that recomputes the average. The initial
     * null is ignored.
     */
    private val marksAddedInCalc = MutableLiveData<Int?>(null)
    /**
     * Current trial average as text. It is compared with args.currentMark to choose the arrow.
     */
    private val newMark = MutableLiveData<String?>(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Injection must happen before the observers or onDestroy touch localStorage.
        Toothpick.inject(
            this,
            Toothpick.openScopes("APP_SCOPE", "APP_ACTIVITY_SCOPE").installModules(
                context?.let { AppModule(it) }
            )
        )
        return inflater.inflate(R.layout.fragment_calculator, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens the sheet fully expanded and with rounded corners.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            forceExpandedState()
            forceBackgroundRoundCorners { dialog }
        }
    }

    // "-" is the placeholder shown while no marks have been added
    private fun addMark(mark: String) {
        // Marks are appended only while fewer than 20 are shown, so further taps are ignored. The
        // first real mark replaces the "-" placeholder instead of joining it.
        if (adapter.items != listOf("-") && adapter.items!!.size < 20) {
            val newMarks = adapter.items!!.toMutableList()
            newMarks.add(mark)
            adapter.swapItems(newMarks)
            marksAddedInCalc.postValue(mark.toInt())
        } else if (adapter.items == listOf("-")) {
            adapter.swapItems(listOf(mark))
            marksAddedInCalc.postValue(mark.toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flex = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }
        binding.calcAddedMarks.layoutManager = flex

        countItems = args.countItems
        binding.clearText.visibility = View.GONE

        binding.currentMarkAverage.text = args.currentMark

        newMark.value = args.currentMark
        binding.newMarkAverage.text = newMark.value

        // Every new view starts from the placeholder, with no trial marks.
        adapter.swapItems(listOf("-"))
        // Clearing restores the starting count, average and placeholder, so later marks are
        // averaged from the original state again.
        binding.clearText.setOnClickListener {
            countItems = args.countItems
            newMark.postValue(args.currentMark)
            binding.newMarkAverage.text = args.currentMark
            adapter.swapItems(listOf("-"))
            binding.clearText.visibility = View.GONE
        }

        binding.calcAddedMarks.adapter = adapter
        binding.one.setOnClickListener {
            addMark("1")
        }
        binding.two.setOnClickListener {
            addMark("2")
        }
        binding.three.setOnClickListener {
            addMark("3")
        }
        binding.four.setOnClickListener {
            addMark("4")
        }
        binding.five.setOnClickListener {
            addMark("5")
        }

        marksAddedInCalc.observe(viewLifecycleOwner) {
            // Any added mark sets the second field of the stored AndroidAppReview to true and
            // keeps the other two. If no record is stored, it stays null.
            if (it != null) localStorage.inAppReview =
                localStorage.inAppReview?.let { review ->
                    AndroidAppReview(review.counterWatchedStories, true, review.reviewSeated)
                }
            if (it != null) {
                binding.clearText.visibility = View.VISIBLE
                // Folds the new mark into the mean by rebuilding the old total. For example,
                // average 4.0 over 3 marks plus a 5 gives (4.0*3+5)/4 = 4.25, shown rounded to two
                // places.
                var averageRound = (
                    (newMark.value!!.toDouble() * countItems + it) / (countItems + 1)
                ).round(2)
                countItems += 1
                binding.newMarkAverage.text = averageRound.toString()
                newMark.postValue(averageRound.toString())
            }
        }

        newMark.observe(viewLifecycleOwner) {
            when {
                // The comparison is numeric, not textual. The arrow points up when the trial
                // average is higher, down when it is lower, and is hidden when equal.
                args.currentMark.toDouble() < newMark.value!!.toDouble() -> {
                    binding.progressImageView.visibility = View.VISIBLE
                    binding.progressImageView.setImageResource(R.drawable.ic_mark_progress_up)
                }
                args.currentMark.toDouble() > newMark.value!!.toDouble() -> {
                    binding.progressImageView.visibility = View.VISIBLE
                    binding.progressImageView.setImageResource(R.drawable.ic_mark_progress_down)
                }
                args.currentMark.toDouble() == newMark.value!!.toDouble() -> {
                    binding.progressImageView.visibility = View.GONE
                }
            }
        }

        binding.newMarkAverage.text
        // Sends the analytics event each time the view is created.
        AnalyticsEvent.PerformanceEvent.CalculatorDialog.Clicked().send()
    }

    override fun onDestroy() {
        // Skipped when the activity is only changing configuration, such as on rotation. The third
        // field is set to true before navigating, so the review screen opens at most once per
        // stored record.
        if (activity?.isChangingConfigurations != true && localStorage.inAppReview?.reviewSeated == false && localStorage.inAppReview?.preresultCheck == true) {
            localStorage.inAppReview =
                localStorage.inAppReview?.let { review ->
                    AndroidAppReview(review.counterWatchedStories, review.preresultCheck, true)
                }
            findNavController().navigate(
                MainNavGraphDirections.openReview()
            )
        }
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only on versions the helper allows, parent views stop fitting system windows, so the
        // navigation bar area can be colored.
        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
        }
    }
}
