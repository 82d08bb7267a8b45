/*
 * Shows the details of one lesson mark and loads that mark's change history. The mark arrives as a
 * fragment argument, and onViewCreated fills the static views from it via setMarkDetailView. It
 * then sets up a centred flexbox list and works out how many history cells fit in one row. That
 * column count and the mark id go to the view model, whose LiveData states drive the skeleton, the
 * error view and the list through renderMarkDetailViewState.
 */
package ru.telvenex.schoolboy.ui.lesson.markDetail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.window.layout.WindowMetricsCalculator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentMarkDetailBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.performance.getBackgroundByMarkValue
import ru.telvenex.schoolboy.ui.common.extention.getMarkText
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.ui.lesson.LessonMark
import ru.telvenex.schoolboy.ui.lesson.markDetail.MarkDetailViewModel.MarkDetailStateView.DataError
import ru.telvenex.schoolboy.ui.lesson.markDetail.MarkDetailViewModel.MarkDetailStateView.DataSuccess
import ru.telvenex.schoolboy.ui.lesson.markDetail.MarkDetailViewModel.MarkDetailStateView.Loading
import ru.telvenex.schoolboy.util.argument

class MarkDetailFragment : Fragment(R.layout.fragment_mark_detail) {

    private val binding by viewBinding(FragmentMarkDetailBinding::bind)
    /**
     * Read from the bundle that newInstance fills under ARG_MARK_LESSON; every field used below is
     * reached through the nullable value, so a missing value leaves the views at their layout
     * defaults.
     */
    private val markValue: LessonMark by argument(ARG_MARK_LESSON)

    private val viewModel: MarkDetailViewModel by viewModels("APP_SCOPE", "MARK_DETAIL_SCOPE")

    /**
     * The three delegates render the history rows, arrows and the empty-history item; its items
     * are replaced as a whole in updateChangeHistoryUI.
     */
    private val changeHistoryAdapter = ListDelegationAdapter(
        changeHistoryDelegate(),
        arrowDelegate(),
        emptyHistoryDelegate()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setMarkDetailView()

        binding.changeHistoryRecyclerView.apply {
            val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.justifyContent = JustifyContent.CENTER
            layoutManager = flexboxLayoutManager
            adapter = changeHistoryAdapter
        }

        // Computed once, before the first request, so the retry button asks for the same layout.
        // When the mark or its id is null, no history is requested and the retry button gets no
        // listener.
        val countDisplayedColumns = calculateGridSpanCount()
        markValue.value?.id?.let { markId ->
            viewModel.loadHistoryMark(markId, countDisplayedColumns)
            binding.changeHistoryLoadingErrorView.setActionButtonOnClickListener {
                viewModel.loadHistoryMark(markId, countDisplayedColumns)
            }
        }

        // Tied to viewLifecycleOwner, so states stop reaching the binding once the view is
        // destroyed.
        viewModel.markDetailStateViewLiveData.observe(viewLifecycleOwner, ::renderMarkDetailViewState)
    }

    private fun setMarkDetailView() {
        binding.arrowDownMarkDetailImageView.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.typeMarkDetailTextView.text = markValue.value?.description
        (markValue.value?.updatedAt ?: markValue.value?.createdAt)?.let { date ->
            binding.subjectDateMarkDetailTextView.text =
                getString(
                    R.string.subject_dot_date,
                    MomentString.dateSimple(date)
                )
        }

        markValue.value?.value?.getBackgroundByMarkValue()?.let { colorRes ->
            binding.markContainer.backgroundTintList = requireContext().getColorStateList(colorRes)
        }
        binding.markTextView.text = markValue.value?.value?.getMarkText()
        binding.markWhitePointView.visibility =
            if (markValue.value?.pointDeadline == null) View.GONE else View.VISIBLE
        binding.markWeightTextView.text = markValue.value?.weight.toString()
        // The weight badge shows only for a weight other than 1, e.g. weight 2 shows "2"; a null
        // weight turns into the text "null" above but stays hidden here.
        binding.markWeightTextView.visibility =
            if (markValue.value?.weight == 1 || markValue.value?.weight == null) View.GONE else View.VISIBLE

        binding.commentCommentMarkDetailContainerLayout.commentAuthorNameTextView.text =
            markValue.value?.comment?.teacher?.fullSurnameNameFathersName
        binding.commentCommentMarkDetailContainerLayout.commentTextView.text =
            markValue.value?.comment?.comment
        // Visibility depends on fullName, while the text above uses fullSurnameNameFathersName.
        binding.commentCommentMarkDetailContainerLayout.commentAuthorGroup.visibility =
            if (markValue.value?.comment?.teacher?.fullName == null) View.GONE else View.VISIBLE

        // With no comment, both the comment block and its title are hidden.
        if (markValue.value?.comment == null) {
            binding.commentMarkDetailContainer.visibility = View.GONE
            binding.titleCommentMarkDetailContainerTextView.visibility = View.GONE
        } else {
            binding.commentMarkDetailContainer.visibility = View.VISIBLE
            binding.titleCommentMarkDetailContainerTextView.visibility = View.VISIBLE
        }

        binding.dateIssuedMarkDetailContainerGroup.visibility =
            if (markValue.value?.pointDeadline == null) View.GONE else View.VISIBLE

        // For a null pointDeadline this returns early; it is the last step, and the group holding
        // this title was already hidden above.
        binding.titleDateIssuedMarkDetailContainer.text = getString(
            R.string.the_assessment_will,
            MomentString.date(markValue.value?.pointDeadline ?: return)
        )
    }

    /**
     * Loading and DataError only switch between the skeleton and the error view. Any other state
     * is ignored by the else branch.
     */
    private fun renderMarkDetailViewState(markDetailStateView: MarkDetailViewModel.MarkDetailStateView) {
        when (markDetailStateView) {
            Loading -> {
                binding.skeletonMarkHistory.markHistorySkeletonView.visibility = View.VISIBLE
                binding.changeHistoryLoadingErrorView.visibility = View.GONE
            }

            is DataSuccess -> {
                updateChangeHistoryUI(markDetailStateView.historyMarks)
            }

            is DataError -> {
                binding.skeletonMarkHistory.markHistorySkeletonView.visibility = View.GONE
                binding.changeHistoryLoadingErrorView.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Both the skeleton and the error view are hidden on success. An empty list hides the whole
     * history section and leaves the adapter's old items in place.
     */
    private fun updateChangeHistoryUI(historyMarks: List<RecyclerItem>) {
        binding.skeletonMarkHistory.markHistorySkeletonView.visibility = View.GONE
        binding.changeHistoryLoadingErrorView.visibility = View.GONE

        if (historyMarks.isEmpty()) {
            binding.changeHistoryContainer.visibility = View.GONE
            binding.titleChangeHistoryContainerTextView.visibility = View.GONE
        } else {
            binding.changeHistoryContainer.visibility = View.VISIBLE
            binding.titleChangeHistoryContainerTextView.visibility = View.VISIBLE
            changeHistoryAdapter.items = historyMarks
            // Redraws every row, since the list is swapped wholesale rather than diffed.
            changeHistoryAdapter.notifyDataSetChanged()
        }
    }

    // Number of history cells that fit into one row of the window width
    private fun calculateGridSpanCount(): Int {
        // Window width minus the x10 dimension, which is the space left for cells.
        val width = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(requireContext())
            .bounds
            .width() - resources.getDimensionPixelSize(R.dimen.application___dimen__x10)

        val horizontalSpacing =
            resources.getDimensionPixelSize(R.dimen.application___dimen__x6)
        val cellWidth =
            resources.getDimensionPixelSize(R.dimen.application___dimen__x16)

        // n cells with n-1 gaps fit when n*cell + (n-1)*gap <= width, which gives n =
        // (width+gap)/(cell+gap) with integer division. For example, width 1000, gap 24 and cell
        // 64 give 1024/88 = 11, which uses 944 px.
        return (width + horizontalSpacing) / (cellWidth + horizontalSpacing)
    }

    companion object {
        const val ARG_MARK_LESSON = "arg_mark_lesson"

        /**
         * bundleOf accepts the mark only if its type can be stored in a Bundle; the fragment reads
         * it back through the argument delegate.
         */
        fun newInstance(
            markLesson: LessonMark
        ): MarkDetailFragment = MarkDetailFragment().apply {
            arguments = bundleOf(
                ARG_MARK_LESSON to markLesson
            )
        }
    }
}
