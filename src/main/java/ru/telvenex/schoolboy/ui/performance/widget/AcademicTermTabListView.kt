/*
 * Shows a horizontal strip of academic term tabs and keeps it in step with a ViewPager2 whose
 * pages show marks for each term. ViewState holds the term list and the selected index; tab clicks
 * and pager page changes both go through setSelectedTabPosition, whose callback rebinds the
 * affected tabs, scrolls the strip and moves the pager or updates visibility. bind must attach a
 * pager inside a fragment before pages can show, and setAcademicTerms replaces the terms and pager
 * adapter and picks a start page. changeVisibility toggles the pager controls and the year menu on
 * the enclosing PerformanceTabFragment.
 */
package ru.telvenex.schoolboy.ui.performance.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import ru.telvenex.schoolboy.databinding.ItemAcademicTermTabBinding
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.ui.common.extention.addDivider
import ru.telvenex.schoolboy.ui.common.extention.findFragmentOrNull
import ru.telvenex.schoolboy.ui.common.extention.makeItemVisibleOnScreen
import ru.telvenex.schoolboy.ui.performance.PerformanceTabFragment
import ru.telvenex.schoolboy.ui.performance.mark.average.SubjectAverageMarksFragment
import ru.telvenex.schoolboy.ui.performance.mark.finalmark.SubjectFinalMarksFragment
import ru.telvenex.schoolboy.ui.performance.mark.year.SubjectYearMarksFragment

/**
 * A list view that contains tabs for each [AcademicTerm] item.
 *
 * State of [AcademicTermTabListView] is managed by [AcademicTermTabListView.ViewState],
 * which holds the terms and the selected term tab.
 */
class AcademicTermTabListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Pager attached by bind; while null, selection changes only update the tab strip.
     */
    private var viewPager: ViewPager2? = null
    /**
     * Optional view hidden for YEAR and FINAL terms and shown for the others by changeVisibility.
     */
    private var controllerViewPager: View? = null

    /**
     * Tab adapter whose item views read state and the notify lambdas only when clicked or bound,
     * after construction has finished.
     */
    private val academicTermAdapter: ListDelegationAdapter<List<AcademicTerm>> = ListDelegationAdapter(
        adapterDelegateViewBinding<AcademicTerm, AcademicTerm, ItemAcademicTermTabBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup ->
                ItemAcademicTermTabBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // A click sets the state and moves the pager; the pager then reports onPageSelected
            // with the same position, so the listener runs again with old equal to new and calls
            // changeVisibility. Without a pager, visibility is not updated.
            binding.tabButton.setOnClickListener {
                state.setSelectedTabPosition(
                    position = adapterPosition,
                    then = { oldPosition, newPosition ->
                        notifyTabListNewPageSelected(oldPosition, newPosition)
                        notifyViewPagerNewTabSelected(newPosition)
                    },
                )
            }

            bind {
                binding.tabButton.apply {
                    text = item.title ?: item.displayableName(context)
                    // A tab is highlighted only when its adapter position equals the stored
                    // selection, so both the old and new tabs must be rebound after each change.
                    isActivated = (adapterPosition == state.selectedTabPosition)
                    if (isActivated) {
                        binding.tabButton
                            .setTextColor(getColor(R.color.control_colored_foreground))
                    } else {
                        binding.tabButton
                            .setTextColor(getColor(R.color.control_ghost_foreground))
                    }
                }
            }
        }
    )

    private val state: ViewState = ViewState()

    /**
     * Setting currentItem animates the pager to the page, which triggers viewPagerListener.
     */
    private val notifyViewPagerNewTabSelected = { newTabPosition: Int ->
        viewPager?.currentItem = newTabPosition
    }

    /**
     * Rebinds only the two affected tabs. The scroll is posted so that it runs after those rebinds
     * are laid out.
     */
    private val notifyTabListNewPageSelected = { oldTabPosition: Int, newTabPosition: Int ->
        academicTermAdapter.notifyItemChanged(oldTabPosition)
        academicTermAdapter.notifyItemChanged(newTabPosition)
        post {
            // Centres the newly selected tab using the custom scroller below.
            makeItemVisibleOnScreen(newTabPosition, SmoothScrollerToTheCenter(context))
        }
    }

    private val viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Pager swipes and programmatic page changes both arrive here, keeping the highlighted
            // tab equal to the visible page.
            state.setSelectedTabPosition(position) { oldTabPosition, newTabPosition ->
                notifyTabListNewPageSelected(oldTabPosition, newTabPosition)
                changeVisibility(position)
            }
        }
    }

    /**
     * Runs after the property initializers above, so the adapter and state already exist when
     * attached.
     */
    init {
        layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        adapter = academicTermAdapter
        // No item animator, so notifyItemChanged swaps the highlight at once without a change
        // animation.
        itemAnimator = null
        setHasFixedSize(true)
        addDivider(
            RecyclerView.HORIZONTAL,
            R.drawable.divider_list_item_academic_term_tab
        )
    }

    /**
     * Shows or hides the pager controls and the year menu depending on the term at [position].
     */
    internal fun changeVisibility(position: Int) {
        val pr = findFragment<PerformanceTabFragment>()
        // Rebuilds the terms from the adapter's current items so that the position indexes the
        // same list the tabs show.
        val academicTerms = AcademicTerms(academicTermAdapter.items!!, state.academicTerms.termGroup)
        val academicYearName= academicTerms.list[position].title ?: academicTerms.list[position].displayableName(context)
        controllerViewPager?.visibility =  if (academicTerms.list[position].type == AcademicTermType.YEAR || academicTerms.list[position].type == AcademicTermType.FINAL) View.GONE else View.VISIBLE
        // The year menu is chosen by comparing the displayed tab name with the year string; in
        // that branch the pager visibility is left as it was.
        if (academicYearName == context.getString(R.string.performance_academic_term_tab_name_year)) {
            pr.changeVisibilityYearMenu(View.VISIBLE)
        } else {
            pr.changeVisibilityYearMenu(View.GONE)
            pr.changeVisibilityPager(View.VISIBLE)
        }
    }

    /**
     * Binds the given [ViewPager2] to this [AcademicTermTabListView], such that changing
     * the selected tab scrolls the [ViewPager2] to the corresponding page, and scrolling
     * the [ViewPager2] updates the selected tab.
     */
    fun bind(viewPager: ViewPager2, controllerViewPager: View? = null) {
        // Detaches the previously bound pager so it no longer reports pages to this list or keeps
        // its fragments.
        this@AcademicTermTabListView.viewPager?.let { release(it) }

        // FragmentStateAdapter needs a host fragment; without one nothing new is bound.
        val fragment = findFragmentOrNull() ?: return

        this@AcademicTermTabListView.viewPager = viewPager // Keep a copy for scroll navigation
        this@AcademicTermTabListView.controllerViewPager = controllerViewPager

        // Uses whatever terms are already stored, which is an empty list until setAcademicTerms
        // runs.
        viewPager.adapter = AcademicTermsPageAdapter(
            fragment = fragment,
            academicTerms = state.academicTerms.list
        )
        viewPager.registerOnPageChangeCallback(viewPagerListener)
    }

    fun setAcademicTerms(academicTerms: AcademicTerms, lastSelectedPosition: Int) {
        state.setAcademicTerms(
            newValue = academicTerms,
            then = { newAcademicTerms, newTabPosition ->
                academicTermAdapter.setItems(newAcademicTerms.list)
                academicTermAdapter.notifyDataSetChanged()

                viewPager?.let { viewPager ->
                    findFragmentOrNull()?.let { fragment ->
                        viewPager.adapter = AcademicTermsPageAdapter(
                            fragment = fragment,
                            academicTerms = newAcademicTerms.list
                        )
                        // A stored position of -1 means none was saved, so the default index from
                        // ViewState is used instead.
                        val pos = if (lastSelectedPosition != -1) {
                            lastSelectedPosition
                        } else {
                            newTabPosition
                        }
                        // If the pager already sits on pos, setCurrentItem will not report a page
                        // change, yet the state holds newTabPosition; calling the listener
                        // directly moves the state and highlight to pos and updates visibility.
                        if (viewPager.currentItem == pos && pos != newTabPosition) {
                            viewPagerListener.onPageSelected(pos)
                        }
                        // Jumps straight to the page without a smooth scroll.
                        viewPager.setCurrentItem(
                            pos,
                            false
                        )
                    }
                }
            }
        )
    }

    private fun release(viewPager: ViewPager2) {
        viewPager.unregisterOnPageChangeCallback(viewPagerListener)
        viewPager.adapter = null
    }

    private class AcademicTermsPageAdapter(
        fragment: Fragment,
        val academicTerms: List<AcademicTerm>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = academicTerms.size
        /**
         * Each page fragment is chosen by term type, so the pager's positions match the tab
         * positions one to one.
         */
        override fun createFragment(position: Int): Fragment {
            val academicTerm = academicTerms[position]
            // Title of the term just before this one, or null for the first page because
            // getOrNull(-1) returns null.
            val title = academicTerms.getOrNull(position - 1)?.title
            return when (academicTerm.type) {
                AcademicTermType.QUARTER,
                AcademicTermType.TRIMESTER,
                AcademicTermType.SEMESTER -> {
                    SubjectAverageMarksFragment
                        .newInstance(
                            academicTermId = academicTerm.id,
                            previouslyTitleAcademicTerms = title
                        )
                }
                AcademicTermType.YEAR ->{

                        SubjectYearMarksFragment.newInstance(
                            academicTermId = academicTerm.id
                        )

                }
                AcademicTermType.FINAL -> {

                    SubjectFinalMarksFragment.newInstance(
                            academicTermId = academicTerm.id
                        )

                }
            }
        }
    }

    /**
     * Creates a smooth scroller that is used to make the selected tab item in the visible
     * centre of the screen.
     */
    private class SmoothScrollerToTheCenter(context: Context) : LinearSmoothScroller(context) {

        /**
         * Scrolls by the distance between the two centres. Example: box 0..1000 and view 700..900
         * give 500 - 800 = -300, which moves the view 300 px toward the start so its centre lands
         * at 500.
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int =
            (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

        /**
         * Time per pixel scaled by screen density, so one inch always takes 125 ms; at 480 dpi
         * that is about 0.26 ms per pixel.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            MILLISECONDS_PER_INCH / displayMetrics.densityDpi

        companion object {
            const val MILLISECONDS_PER_INCH = 125f
        }
    }

    /**
     * Fallback tab label used when a term has no title.
     */
    private fun AcademicTerm.displayableName(context: Context): String {

        return when (type) {
            // Numbered types format their position into the string, for example a quarter with
            // position 2 fills the quarter template with 2; they require a non-null position.
            AcademicTermType.QUARTER -> context.getString(
                R.string.performance_academic_term_tab_name_quarter,
                position!!
            )
            AcademicTermType.TRIMESTER -> context.getString(
                R.string.performance_academic_term_tab_name_trimester,
                position!!
            )
            AcademicTermType.SEMESTER -> context.getString(
                R.string.performance_academic_term_tab_name_semester,
                position!!
            )
            AcademicTermType.YEAR -> context.getString(
                R.string.performance_academic_term_tab_name_year
            )
            AcademicTermType.FINAL -> context.getString(
                R.string.performance_academic_term_tab_name_final
            )
        }
    }

    /**
     * Manages the state of a list of [AcademicTerm] and a selected term tab.
     */
    private class ViewState {
        /**
         * -1 until terms are set, meaning no tab is highlighted.
         */
        var selectedTabPosition: Int = -1
            private set

        var academicTerms: AcademicTerms = AcademicTerms(emptyList(), null)
            private set

        /**
         * Stores the new index first and then runs then with the previous and new values, so
         * callbacks see the updated state.
         */
        fun setSelectedTabPosition(
            position: Int,
            then: (oldValue: Int, newValue: Int) -> Unit = { _, _ -> }
        ) {

            val oldTabPosition = selectedTabPosition
            selectedTabPosition = position
            then(oldTabPosition, position)

        }
        /**
         * Replacing the terms always resets the selection to the default index before then runs.
         */
        fun setAcademicTerms(
            newValue: AcademicTerms,
            then: (newValue: AcademicTerms, newTabPosition: Int) -> Unit = { _, _ -> }
        ) {
            val tabPosition = getDefaultSelectedTermIndex(newValue)
            selectedTabPosition = tabPosition
            academicTerms = newValue
            then(newValue, tabPosition)
        }

        /**
         * Prefers the current term, then the most recent past term, and otherwise falls back to
         * index 0.
         */
        private fun getDefaultSelectedTermIndex(academicTermsList: AcademicTerms): Int {
            return when {
                academicTermsList.indexOfCurrent() != null ->
                    academicTermsList.indexOfCurrent()!!
                academicTermsList.indexOfLastPast() != null -> academicTermsList.indexOfLastPast()!!
                academicTermsList.list.size >= 0 ->  0
                else -> -1
            }
        }
    }

}
