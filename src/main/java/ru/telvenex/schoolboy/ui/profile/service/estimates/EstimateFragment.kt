/*
 * Shows a paged list of estimate records in a RecyclerView, grouped under date separator rows, and
 * switches between the loading, empty, error and list views as the view model's state changes.
 * Each state from estimatesState goes to render. A Data state rebuilds the whole item list, while
 * paging states only add or remove one trailing LoadingVO or ErrorVO row. Scrolling to the last
 * row, the paging error button, the error view's action button and pull-to-refresh all call back
 * into the view model. Each row helper copies adapter.items into a new mutable list, edits the
 * copy, assigns it back and notifies the adapter of exactly that change.
 */
package ru.telvenex.schoolboy.ui.profile.service.estimates

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Locale
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentEstimateBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.profile.PayloadEstimateEntity
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState
import ru.telvenex.schoolboy.ui.common.extention.addEstimateDivider
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.homework.ErrorVO
import ru.telvenex.schoolboy.ui.homework.LoadingVO
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.toJson

class EstimateFragment : Fragment(R.layout.fragment_estimate) {

    private val binding: FragmentEstimateBinding by viewBinding(FragmentEstimateBinding::bind)
    internal val viewModel: EstimateViewModel by viewModels(
        "APP_ACTIVITY_SCOPE",
        "PROFILE_SCOPE"
    )
    /**
     * Built when the fragment is constructed, before any view exists; its callbacks run only later
     * from row clicks. A failed row opens the promo dialog with a PromoDialogContent serialized to
     * JSON under "BODY_RESPONSE_KEY". Missing text fields stay null, except the button label,
     * which falls back to the it_is_clear string.
     */
    private val estimateAdapter = EstimateAdapter(
        onErrorPagingButtonClick = {
            viewModel.loadMoreEstimates(forceLoad = true)
        },
        onFailedItemClick = { text ->
            findNavController().navigateSafe(
                fromFragmentId = R.id.estimateFragment,
                actionId = R.id.action_estimateFragment_to_promoDialog,
                bundleOf(
                    "BODY_RESPONSE_KEY" to PromoDialogContent(
                        code = null,
                        text = PromoDialogContent.Text(
                            header = text?.header,
                            text = text?.text,
                            button = text?.button ?: getString(R.string.it_is_clear),
                            redirectUrl = text?.redirectUrl
                        ),
                    ).toJson()
                )
            )
        }
    ).apply {
        // Starting from an empty list keeps the items!! reads in the row helpers from failing
        // before the first Data state arrives.
        items = emptyList()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        binding.estimateRecyclerView.let {
            it.adapter = estimateAdapter
            // The cast throws if the RecyclerView's animator is not a SimpleItemAnimator. Turning
            // off change animations stops changed rows from cross-fading.
            val itemAnimator = it.itemAnimator as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
        }
        (binding.estimateRecyclerView.layoutManager as? LinearLayoutManager)?.let {
            binding.estimateRecyclerView.addEstimateDivider(
                it.orientation,
                drawableResId = R.drawable.divider_list_item_notifications
            )
        }

        binding.contentErrorView.setActionButtonOnClickListener {
            viewModel.refresh(forceLoad = true)
        }
        // Requests the next page once the list is scrolled to its last item
        binding.estimateRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager =
                        binding.estimateRecyclerView.layoutManager as? LinearLayoutManager ?: return
                    // With 20 rows, a last visible position of 19 meets 19 and requests a page.
                    // This runs on every scroll callback while the end is visible, so
                    // loadMoreEstimates may be called repeatedly. With no rows, NO_POSITION (-1)
                    // also meets -1.
                    if (layoutManager.findLastVisibleItemPosition() >= estimateAdapter.itemCount - 1) {
                        viewModel.loadMoreEstimates(forceLoad = false)
                    }
                }
            }
        )

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so render
        // never touches a stale binding.
        viewModel.estimatesState.observe(viewLifecycleOwner) { renderState ->
            render(renderState)
        }

        initRefresh()

    }

    private fun initToolbar() {
        binding.appToolbarBar.increaseHeightBySystemTopInset(binding.coordinator)
        binding.toolbar.run toolbar@{
            title = getString(R.string.open_assessment)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
    }

    /**
     * The cast is unchecked because Data has a star-projected type; the code assumes allData holds
     * PayloadEstimateEntity items. RefreshProgress leaves the screen unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun render(contentPagingState: ContentPagingActionState) {
        when (contentPagingState) {
            is ContentPagingActionState.LoadingProgress -> renderLoad()
            is ContentPagingActionState.EmptyProgress -> renderEmptyList()
            is ContentPagingActionState.Data<*> -> renderData(contentPagingState.allData as List<PayloadEstimateEntity>)
            is ContentPagingActionState.LoadingPageError -> addErrorItem()
            is ContentPagingActionState.LoadingPageProgress -> addLoadingItem()
            is ContentPagingActionState.FinishProgress -> removeLoadingItem()
            is ContentPagingActionState.LoadingError -> renderErrorView()
            is ContentPagingActionState.RefreshProgress -> Unit
        }
    }

    /**
     * Pull-to-refresh is disabled during a full load, so the gesture cannot start a second request
     * while only the progress bar is shown.
     */
    private fun renderLoad() {
        binding.refreshLayout.run {
            isEnabled = false
            isRefreshing = false
        }
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyContentScrollView.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.estimateRecyclerView.visibility = View.GONE
    }

    private fun renderEmptyList() {
        binding.refreshLayout.run {
            isEnabled = true
            isRefreshing = false
        }
        binding.progressBar.visibility = View.GONE
        binding.emptyContentScrollView.visibility = View.VISIBLE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.estimateRecyclerView.visibility = View.GONE

    }

    private fun renderData(estimateList: List<PayloadEstimateEntity>) {
        removeLoadingItem()
        binding.refreshLayout.run {
            isEnabled = true
            isRefreshing = false
        }
        binding.progressBar.visibility = View.GONE
        binding.emptyContentScrollView.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.estimateRecyclerView.visibility = View.VISIBLE
        // allData is the full list, so items is rebuilt from scratch and the whole adapter is
        // redrawn instead of being notified row by row.
        estimateAdapter.items = addEstimatesWithData(estimateList)
        estimateAdapter.notifyDataSetChanged()
    }

    /**
     * Removes the first LoadingVO, if there is one, and notifies the adapter at that index. If
     * there is none, nothing changes.
     */
    private fun removeLoadingItem() {
        estimateAdapter.items!!.toMutableList().let { list ->
            val vo = list.find { item ->
                item is LoadingVO
            }
            vo?.let {
                val indexVO = list.indexOf(it)
                list.removeAt(indexVO)
                estimateAdapter.items = list
                estimateAdapter.notifyItemRemoved(indexVO)
            }
        }
    }

    /**
     * Expects a non-empty list, since result[0] is read directly. Entities are sorted newest
     * first, and a separator is inserted before the first entity of each day.
     */
    private fun addEstimatesWithData(estimateList: List<PayloadEstimateEntity>): List<Any> {
        val result = estimateList.sortedByDescending { it.setMarkDate }.toMutableList<Any>()
        // New entries go to the front, so dates stays ordered from the highest index down.
        // Inserting from the back keeps the lower indices valid. Example: days A,A,B,C at indices
        // 0–3 give [(3,C),(2,B),(0,A)], which produces sepA,A,A,sepB,B,sepC,C.
        val dates = mutableListOf<Pair<Int, ZonedDateTime>>().apply {
            add(0, Pair(0, (result[0] as PayloadEstimateEntity).setMarkDate))
        }
        result.forEachIndexed { index, item ->
            item as PayloadEstimateEntity
            // Days are compared by dayOfYear alone, each in its own entity's zone.
            if (index != 0 && (item.setMarkDate.dayOfYear != (result[index - 1] as PayloadEstimateEntity).setMarkDate.dayOfYear)) {
                dates.add(0, Pair(index, item.setMarkDate))
            }
        }
        dates.forEach {
            result.add(
                index = it.first,
                element = EstimateDateSeparatorVO(
                    text = "${MomentString.date(it.second)}" +
                            ", ${
                                resources.getStringArray(R.array.days_of_week_short)[it.second.dayOfWeek.value - 1]
                            }" +
                            if (it.second.toLocalDate() == LocalDate.now()) ", ${
                                getString(R.string.today_calendar).lowercase(
                                    Locale.getDefault()
                                )
                            }" else ""
                )
            )
        }
        return result
    }

    /**
     * Shows the list and appends a single ErrorVO at the end. The find check prevents a second
     * error row when the same error state is delivered again.
     */
    private fun addErrorItem() {
        renderContent()
        estimateAdapter.items!!.toMutableList().let { list ->
            val vo = list.find { item ->
                item is ErrorVO
            }
            if (vo == null) {
                list.add(ErrorVO)
                estimateAdapter.items = list
                estimateAdapter.notifyItemInserted(list.lastIndex)
            }
        }
    }

    private fun renderContent() {
        binding.refreshLayout.run {
            isEnabled = true
            isRefreshing = false
        }
        binding.progressBar.visibility = View.GONE
        binding.emptyContentScrollView.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.estimateRecyclerView.visibility = View.VISIBLE
    }

    private fun addLoadingItem() {
        // Removing the error row first means the loading and error rows never trail the list
        // together; the loading row is then appended only once.
        removeErrorItem()
        renderContent()
        estimateAdapter.items!!.toMutableList().let { list ->
            if (!list.contains(LoadingVO)) {
                list.add(LoadingVO)
                estimateAdapter.items = list
                estimateAdapter.notifyItemInserted(list.lastIndex)
            }
        }
    }

    private fun removeErrorItem() {
        estimateAdapter.items!!.toMutableList().let { list ->
            val vo = list.find { item ->
                item is ErrorVO
            }
            vo?.let {
                val indexVO = list.indexOf(it)
                list.removeAt(indexVO)
                estimateAdapter.items = list
                estimateAdapter.notifyItemRemoved(indexVO)
            }
        }
    }

    /**
     * Shows the full-screen error in place of the list. Its action button, set in onViewCreated,
     * calls refresh(forceLoad = true).
     */
    private fun renderErrorView() {
        binding.refreshLayout.run {
            isEnabled = true
            isRefreshing = false
        }
        binding.progressBar.visibility = View.GONE
        binding.emptyContentScrollView.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.VISIBLE
        binding.estimateRecyclerView.visibility = View.GONE

    }

    /**
     * A pull-to-refresh calls the same forced refresh as the error view's button. Each render path
     * then resets isRefreshing to false to stop the spinner.
     */
    private fun initRefresh() {
        binding.refreshLayout.run {
            setColorSchemeResources(R.color.violet)
            setOnRefreshListener {
                viewModel.refresh(forceLoad = true)
            }
        }
    }
}
