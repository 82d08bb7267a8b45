/*
 * Shows academic terms as a horizontal row of tabs and keeps the selected tab in step with a
 * ViewPager2 whose pages are SubjectYearMarksFragment instances keyed by term id. ViewState holds
 * the terms and the selected position, and tab binding, tab clicks, page swipes and data updates
 * all read or change it. A tab click changes the selection, redraws the old and new tabs and moves
 * the pager. A page swipe changes the selection and redraws the tabs only. setAcademicTermsByYear
 * replaces the terms, picks a default tab and rebuilds the pager adapter if a pager is already
 * bound.
 */
package ru.telvenex.schoolboy.ui.performance.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemAcademicTermYearTabBinding
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.ui.common.extention.addDivider
import ru.telvenex.schoolboy.ui.common.extention.findFragmentOrNull
import ru.telvenex.schoolboy.ui.common.extention.makeItemVisibleOnScreen
import ru.telvenex.schoolboy.ui.performance.PerformanceTabFragment
import ru.telvenex.schoolboy.ui.performance.mark.year.SubjectYearMarksFragment

class AcademicTermTabYearListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val academicTermAdapter: ListDelegationAdapter<List<AcademicTerm>>
    private var viewPager: ViewPager2? = null
    /**
     * Single source of the selected position and term list; the tab bind block reads it, so
     * changing it and notifying the affected items is enough to restyle the tabs.
     */
    private val state = ViewState()

    init {
        academicTermAdapter = ListDelegationAdapter(
            adapterDelegateViewBinding<AcademicTerm, AcademicTerm, ItemAcademicTermYearTabBinding>(
                viewBinding = { layoutInflater, parent ->
                    ItemAcademicTermYearTabBinding.inflate(layoutInflater, parent, false)
                },
                block = {
                    binding.tabButton.setOnClickListener {
                        // The callback gets the previous and new positions, so only those two tabs
                        // are redrawn. Moving the pager makes it report the page through
                        // viewPagerListener, which sets the same position again.
                        state.setSelectedTabPosition(adapterPosition) { old, new ->
                            notifyTabListNewPageSelected(old, new)
                            notifyViewPagerNewTabSelected(new)
                        }
                        // findFragment needs this view to sit inside a PerformanceTabFragment,
                        // otherwise the call throws.
                        changeVisibility()
                    }
                    bind {
                        binding.tabButton.text = item.title
                        // The activated state comes from the shared selection on every bind, which
                        // is why notifyItemChanged on the old and new positions updates the
                        // highlight.
                        binding.tabButton.isActivated = adapterPosition == state.selectedTabPosition
                        if(binding.tabButton.isActivated) {
                            binding.tabButton.setTextColor(getColor(R.color.control_colored_foreground))
                        } else {
                            binding.tabButton.setTextColor(getColor(R.color.control_ghost_foreground))
                        }
                    }
                })
        )

        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setAdapter(academicTermAdapter)
        // With no item animator, notifyItemChanged restyles a tab at once and does not cross-fade.
        itemAnimator = null
        setHasFixedSize(true)
        addDivider((layoutManager as LinearLayoutManager).orientation, R.drawable.divider_list_item_academic_term_tab)
    }

    private fun changeVisibility() {
        findFragment<PerformanceTabFragment>().changeVisibilityPager(View.GONE)
    }

    fun bind(viewPager: ViewPager2) {
        // Unregisters the listener from any earlier pager and drops its adapter, so that pager
        // stops driving this tab list.
        this.viewPager?.release()

        // With no host fragment found, the method returns before keeping or wiring the new pager.
        val fragmentManager = findFragmentOrNull() ?: return
        this.viewPager = viewPager
        // Pages come from the terms already in state, which stay an empty list until
        // setAcademicTermsByYear has run.
        viewPager.adapter = AcademicTermsPageAdapter(
            fragmentManager,
            state.academicTerms.list
        )
        viewPager.registerOnPageChangeCallback(viewPagerListener)
    }

    private val viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Only the tab list is notified here; the pager already shows this page and is not
            // moved again.
            state.setSelectedTabPosition(position, notifyTabListNewPageSelected)
        }
    }

    /**
     * These lambdas are declared after init but are only invoked from clicks and callbacks, which
     * happen after construction.
     */
    private val notifyViewPagerNewTabSelected: (Int) -> Unit = { newPosition ->
        viewPager?.setCurrentItem(newPosition)
    }

    private val notifyTabListNewPageSelected: (Int, Int) -> Unit = { oldPosition, newPosition ->
        academicTermAdapter.notifyItemChanged(oldPosition)
        academicTermAdapter.notifyItemChanged(newPosition)

        post { makeItemVisibleOnScreen(newPosition, SmoothScrollerToTheCenter(context)) }
    }

    fun setAcademicTermsByYear(academicTerms: AcademicTerms?) {
        // A null argument is ignored, so the current terms and selection stay as they are.
        academicTerms ?: return
        state.setAcademicTerms(academicTerms) { value, selectedIndex ->
            academicTermAdapter.items = value.list
            academicTermAdapter.notifyDataSetChanged()
            viewPager?.also { viewPager ->
                val fragmentManager = findFragmentOrNull() ?: return@also
                viewPager.adapter = AcademicTermsPageAdapter(fragmentManager, value.list)
                // Passing false jumps to the default page without a scroll animation.
                viewPager.setCurrentItem(selectedIndex, false)
            }
        }
    }

    private fun ViewPager2.release() {
        this.unregisterOnPageChangeCallback(viewPagerListener)
        this.adapter = null
    }

    private class ViewState {
        /**
         * -1 matches no adapter position, so no tab is shown as activated.
         */
        var selectedTabPosition: Int = -1
            private set

        var academicTerms: AcademicTerms = AcademicTerms(emptyList(), null)
            private set

        fun setSelectedTabPosition(position: Int, then: (old: Int, new: Int) -> Unit = { _, _ -> }) {
            val oldValue = selectedTabPosition
            selectedTabPosition = position
            then(oldValue, position)
        }

        fun setAcademicTerms(newValue: AcademicTerms, then: (newValue: AcademicTerms, selectedTabIndex: Int) -> Unit = { _, _ -> }) {
            val selectedIndex = getDefaultSelectedTermIndex(newValue)

            // The selection is stored before the callback runs, so the tabs rebound by
            // notifyDataSetChanged already see it.
            selectedTabPosition = selectedIndex
            academicTerms = newValue

            then(newValue, selectedIndex)
        }

        private fun getDefaultSelectedTermIndex(academicTerms: AcademicTerms): Int {
            // Uses indexOfCurrent if it gives a value, else indexOfLastPast, else 0.
            return academicTerms.indexOfCurrent()
                        ?: academicTerms.indexOfLastPast()
                        ?: if (academicTerms.list.size >= 0) 0 else -1
        }
    }

    private class AcademicTermsPageAdapter(fragment: Fragment, val academicTerms: List<AcademicTerm>)
        : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = academicTerms.size

        override fun createFragment(position: Int): Fragment {
            // Each page is built from the term at the same position as its tab, so tab and page
            // indexes line up.
            val term = academicTerms[position]
            return SubjectYearMarksFragment.newInstance(term.id)
        }

    }

    // Scrolls so that the target item ends up in the middle of the list.
    private class SmoothScrollerToTheCenter(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Returns the distance from the view's centre to the box's centre. With box 0..1000
            // and view 100..200 it returns 500 - 150 = 350, so the view ends at 450..550, centred.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // 125 ms per inch divided by the screen dpi gives the time per pixel, for example
            // about 0.26 ms per pixel at 480 dpi.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }

        companion object {
            const val MILLISECONDS_PER_INCH = 125f
        }
    }

}
