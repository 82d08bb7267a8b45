/*
 * A RecyclerView adapter that shows date headers, estimate rows, a loading row and a paging error
 * row from one List<Any>. Date rows are pinned as sticky headers. The two constructor callbacks
 * are wired into the row and error delegates.
 */
package ru.telvenex.schoolboy.ui.profile.service.estimates

import android.view.View
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.ui.common.list.stickyheaders.ListDelegationAdapterWithStickyHeaders
import ru.telvenex.schoolboy.ui.common.list.stickyheaders.forStickyHeaders
import ru.telvenex.schoolboy.ui.homework.errorDelegate

class EstimateAdapter(
    onErrorPagingButtonClick: () -> Unit,
    onFailedItemClick: (PromoDialogContent.Text?) -> Unit,
) : ListDelegationAdapterWithStickyHeaders<List<Any>>(
    estimateDateDelegate().forStickyHeaders(),
    estimatesListDelegate { item ->
        onFailedItemClick(item)
    },
    loadingDelegate(),
    errorDelegate {
        onErrorPagingButtonClick()
    }
) {
    // A header that is pinned gets the activated state and card elevation to lift it above the
    // rows.
    override fun setupStickyHeaderView(stickyHeader: View) {
        stickyHeader.isActivated = true
        stickyHeader.elevation = stickyHeader.resources.getDimension(R.dimen.card_elevation)
    }

    // Resets both values so that a recycled header view lies flat again.
    override fun teardownStickyHeaderView(stickyHeader: View) {
        stickyHeader.isActivated = false
        stickyHeader.elevation = 0f
    }
}
