// Stand-in for VK SDK classes not in the tree (package com.vk.lists): called members only.
package com.vk.lists

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable

interface BlockTypeProvider {
    fun getBlockType(position: Int): Int
}

/**
 * Scroll positions reported by a paginated list, with the scroll shift in pixels.
 */
interface PagingOnScrollListener {
    fun onScroll(
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int,
        pixelsScrolledHorisontally: Int,
        pixelsScrolledVertically: Int
    )
}

/**
 * A data set whose changes are reported to its observers (the adapters showing it).
 */
abstract class BaseListDataSet<T> : DataSet<T> {
    private val observers = mutableListOf<() -> Unit>()

    fun addObserver(observer: () -> Unit) {
        observers.add(observer)
    }

    protected fun notifyChanged() {
        observers.forEach { it() }
    }
}

open class ListDataSet<T> : BaseListDataSet<T>() {
    private val items = ArrayList<T>()

    override fun getList(): List<T> = items

    override fun setItems(newItems: List<T>) = change { items.clear(); items.addAll(newItems) }

    override fun size(): Int = items.size

    override fun insertItemAt(index: Int, item: T) = change { items.add(index, item) }

    override fun moveItem(fromPosition: Int, toPosition: Int) = change { items.add(toPosition, items.removeAt(fromPosition)) }

    override fun updateItemAt(position: Int, newValue: T) = change { items[position] = newValue }

    override fun removeItemAt(position: Int) = change { items.removeAt(position) }

    override fun clear() = change { items.clear() }

    override fun insertRangeAt(fromIndex: Int, list: List<T>) = change { items.addAll(fromIndex, list) }

    override fun updateRangeAt(fromIndex: Int, list: List<T>) = change { list.forEachIndexed { i, item -> items[fromIndex + i] = item } }

    override fun removeRangeAt(fromIndex: Int, count: Int) = change { repeat(count) { items.removeAt(fromIndex) } }

    override fun appendItem(item: T) = change { items.add(item) }

    override fun appendItems(items: List<T>) = change { this.items.addAll(items) }

    override fun prependItem(item: T) = change { items.add(0, item) }

    override fun prependItems(items: List<T>) = change { this.items.addAll(0, items) }

    override fun indexOf(item: T): Int = items.indexOf(item)

    override fun indexOf(firstPredicate: (T) -> Boolean): Int = items.indexOfFirst(firstPredicate)

    override fun forEach(callback: (T) -> Unit) = items.forEach(callback)

    override fun forEachIndexed(callback: (Int, T) -> Unit) = items.forEachIndexed(callback)

    override fun getItemAt(position: Int): T = items[position]

    override fun findItem(firstPredicate: (T) -> Boolean): T? = items.firstOrNull(firstPredicate)

    override fun contains(item: T): Boolean = items.contains(item)

    override fun contains(predicate: (T) -> Boolean): Boolean = items.any(predicate)

    override fun removeItem(item: T) = change { items.remove(item) }

    override fun removeItem(predicate: (T) -> Boolean) {
        val index = items.indexOfFirst(predicate)
        if (index >= 0) removeItemAt(index)
    }

    override fun removeIf(predicate: (T) -> Boolean): Boolean {
        val removed = items.removeAll(predicate)
        if (removed) notifyChanged()
        return removed
    }

    override fun updateItem(oldItem: T, newItem: T) {
        val index = items.indexOf(oldItem)
        if (index >= 0) updateItemAt(index, newItem)
    }

    override fun updateItem(oldItem: T, transforms: (T) -> T) = updateItem(oldItem, transforms(oldItem))

    override fun updateItem(predicate: (T) -> Boolean, newItem: T) {
        val index = items.indexOfFirst(predicate)
        if (index >= 0) updateItemAt(index, newItem)
    }

    override fun updateItem(predicate: (T) -> Boolean, transforms: (T) -> T) {
        val index = items.indexOfFirst(predicate)
        if (index >= 0) updateItemAt(index, transforms(items[index]))
    }

    override fun updateItems(predicate: (T) -> Boolean, transforms: (T) -> T) = change {
        for (i in items.indices) if (predicate(items[i])) items[i] = transforms(items[i])
    }

    private inline fun change(block: () -> Unit) {
        block()
        notifyChanged()
    }
}

/**
 * An adapter over a data set; it redraws whenever the data set changes.
 */
abstract class SimpleAdapter<T, VH : RecyclerView.ViewHolder>(val dataSet: BaseListDataSet<T>) : RecyclerView.Adapter<VH>() {
    init {
        dataSet.addObserver { notifyDataSetChanged() }
    }

    override fun getItemCount(): Int = dataSet.size()
}

/**
 * Loads a list page by page: a reload starts at offset 0, and the next page is asked for when the
 * list is scrolled near its end and the last page did not reach the total.
 */
class PaginationHelper private constructor(
    private val provider: PagedDataProviderWithOffset<Any>,
    val pageSize: Int,
    private val reloadOnBindDelay: Long
) {
    interface PagedDataProviderWithOffset<T : Any> {
        fun loadNext(offset: Int, helper: PaginationHelper): Observable<T>

        fun onNewData(observable: Observable<T>, isReload: Boolean, helper: PaginationHelper)

        fun reload(helper: PaginationHelper, isPullToRefresh: Boolean): Observable<T>
    }

    interface ViewDelegate {
        fun showLoading()

        fun terminateLoading()

        fun setOnNearEndListener(listener: () -> Unit)
    }

    interface DataInfoProvider {
        fun clear()
    }

    /**
     * The offset of the next page.
     */
    inner class PaginationSource {
        var nextFrom = 0

        fun rollbackNextFrom() {
            nextFrom = (nextFrom - pageSize).coerceAtLeast(0)
        }
    }

    class Builder internal constructor(private val provider: PagedDataProviderWithOffset<*>) {
        private var pageSize = 20
        private var reloadOnBindDelay = 0L

        fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }

        fun setReloadOnBindDelay(delayMs: Long) = apply { reloadOnBindDelay = delayMs }

        @Suppress("UNCHECKED_CAST")
        fun build(viewDelegate: ViewDelegate?): PaginationHelper =
            PaginationHelper(provider as PagedDataProviderWithOffset<Any>, pageSize, reloadOnBindDelay).also { it.bind(viewDelegate) }
    }

    @JvmField var hasError = false
    @JvmField var lastError: Throwable? = null
    @JvmField var isRefreshing = false
    @JvmField var isNotifyingLoad = false
    @JvmField var isPending = false
    @JvmField var viewDelegate: ViewDelegate? = null
    @JvmField var useDataInfoProvider = false
    @JvmField var dataInfoProvider: DataInfoProvider? = null
    @JvmField val paginationSource = PaginationSource()
    @JvmField val handler = Handler(Looper.getMainLooper())

    private var hasMore = true
    private var nextPageRequested = false

    private fun bind(viewDelegate: ViewDelegate?) {
        this.viewDelegate = viewDelegate
        viewDelegate?.setOnNearEndListener {
            nextPageRequested = true
            performNextPage()
        }
        handler.postDelayed({ reload() }, reloadOnBindDelay)
    }

    fun reload() {
        paginationSource.nextFrom = 0
        hasMore = true
        nextPageRequested = false
        isRefreshing = true
        isPending = true
        viewDelegate?.showLoading()
        provider.onNewData(provider.reload(this, false).compose(PaginationTransformer(this, false)), true, this)
    }

    /**
     * Called by the data provider after a page arrived, with the total the server reports.
     */
    fun incrementPage(total: Int) {
        paginationSource.nextFrom += pageSize
        hasMore = paginationSource.nextFrom < total
    }

    /**
     * Loads the next page if the list asked for one and none is loading.
     */
    fun performNextPage() {
        if (!nextPageRequested || isPending || !hasMore || hasError) return
        nextPageRequested = false
        isPending = true
        provider.onNewData(
            provider.loadNext(paginationSource.nextFrom, this).compose(PaginationTransformer(this, true)),
            false,
            this
        )
    }

    companion object {
        @JvmStatic
        fun createWithOffset(provider: PagedDataProviderWithOffset<*>): Builder = Builder(provider)
    }
}

/**
 * Ends the loading indicator of the helper's view on the main thread.
 */
internal class TerminateLoadingRunnable(private val helper: PaginationHelper) : Runnable {
    override fun run() {
        helper.viewDelegate?.terminateLoading()
    }
}

fun PaginationHelper.Builder.buildAndBind(view: AbstractPaginatedView?): PaginationHelper = build(view?.viewDelegate)

/**
 * A list view that shows a progress indicator while the first page loads.
 */
abstract class AbstractPaginatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class LayoutType { LINEAR }

    inner class LayoutManagerBuilder internal constructor(private val type: LayoutType) {
        fun buildAndSet() {
            setLayoutManager(type)
        }
    }

    protected val progress = ProgressBar(context).apply { visibility = View.GONE }

    fun initLayoutManager(type: LayoutType): LayoutManagerBuilder = LayoutManagerBuilder(type)

    protected abstract fun setLayoutManager(type: LayoutType)

    protected abstract fun onNearEnd(listener: () -> Unit)

    internal val viewDelegate = object : PaginationHelper.ViewDelegate {
        override fun showLoading() {
            progress.visibility = View.VISIBLE
        }

        override fun terminateLoading() {
            progress.visibility = View.GONE
        }

        override fun setOnNearEndListener(listener: () -> Unit) = onNearEnd(listener)
    }
}

class RecyclerPaginatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractPaginatedView(context, attrs) {

    /**
     * Draws over the list, for example to fill its paddings while it is empty.
     */
    interface Decoration {
        fun onDispatchDrawOver(canvas: Canvas, parent: RecyclerPaginatedView)
    }

    val recyclerView: RecyclerView
        @JvmName("recyclerView") get() = list

    private val list = RecyclerView(context)
    private val empty = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private var adapter: RecyclerView.Adapter<*>? = null
    private var decoration: Decoration? = null

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(empty, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun getRecyclerView(): RecyclerView = list

    fun getEmptyView(): View = empty

    fun getProgressView(): View? = progress

    fun setDecoration(decoration: Decoration?) {
        this.decoration = decoration
        invalidate()
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
        list.adapter = adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                empty.visibility = if (adapter.itemCount == 0 && progress.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
        })
    }

    override fun setLayoutManager(type: LayoutType) {
        list.layoutManager = LinearLayoutManager(context)
    }

    override fun onNearEnd(listener: () -> Unit) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (manager.findLastVisibleItemPosition() >= manager.itemCount - NEAR_END_ITEMS) listener()
            }
        })
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        decoration?.onDispatchDrawOver(canvas, this)
    }

    private companion object {
        const val NEAR_END_ITEMS = 5
    }
}
