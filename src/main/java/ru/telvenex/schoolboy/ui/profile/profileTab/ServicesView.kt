/*
 * Shows the user's services as a two-column grid, with a skeleton area that switches between a
 * loading shimmer and a failed view. The host must assign serviceAdapter and then call
 * initServices before any setServices call. The render functions and setServices set the
 * visibility of the skeleton container, shimmer, failed view and service group, so whichever was
 * called last decides what the user sees.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.databinding.LayoutServicesBinding
import ru.telvenex.schoolboy.ui.common.extention.swapItems

class ServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated into this view itself, so this view becomes the parent of the
     * inflated layout.
     */
    private val binding = LayoutServicesBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Must be set before initServices or setServices. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serviceAdapter: ListDelegationAdapter<List<Any>>

    val recyclerView get() = binding.servicesRecyclerView

    var actionButtonOnClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            // The failed view always gets a listener; it forwards only when one is set
            binding.skeleton.servicesFailedView.setActionButtonOnClickListener { value?.invoke(it) }
        }

    fun initServices() {
        with(binding.servicesRecyclerView) {
            setHasFixedSize(false)
            // A span count of 2 lays services out two per row.
            layoutManager = GridLayoutManager(context, 2)
            adapter = serviceAdapter
        }
    }

    fun setServices(services: List<Service>) = with(binding) {
        skeleton.servicesSkeletonView.visibility = GONE
        groupServices.visibility = VISIBLE

        serviceAdapter.swapItems(services)
    }

    fun setServices(services: List<Service>, count: Int) = with(binding) {
        skeleton.servicesSkeletonView.visibility = GONE
        groupServices.visibility = VISIBLE

        // take clamps to the list size. For example, count 4 with 6 services shows the first 4,
        // and count 4 with 2 services shows both. A negative count throws
        // IllegalArgumentException.
        serviceAdapter.swapItems(services.take(count))
    }

    /**
     * Error state: the skeleton container and failed view are visible, but the shimmer is hidden
     * so no loading animation runs behind the error.
     */
    fun renderLoadingErrorServices() = with(binding) {
        skeleton.servicesSkeletonView.visibility = VISIBLE
        skeleton.servicesFailedView.visibility = VISIBLE
        skeleton.servicesSkeletonShimmer.visibility = GONE
        groupServices.visibility = GONE
    }

    /**
     * Loading state: the shimmer is shown and the failed view is hidden, the reverse of
     * renderLoadingErrorServices.
     */
    fun renderServicesLoadingProgress() = with(binding) {
        skeleton.servicesSkeletonView.visibility = VISIBLE
        skeleton.servicesFailedView.visibility = GONE
        skeleton.servicesSkeletonShimmer.visibility = VISIBLE
        groupServices.visibility = GONE
    }

    companion object {
        /**
         * Passing this to setServices(services, count) limits a list of 6 services to its first 4.
         */
        const val FIRST_FOUR_SERVICES = 4
    }
}
