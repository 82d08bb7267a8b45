package ru.telvenex.schoolboy.ui.common.list.stickyheaders

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.util.Collections
import java.util.WeakHashMap

/**
 * Delegates whose rows are sticky headers. Weak keys, so a marked delegate goes with its adapter.
 */
private val stickyHeaderDelegates: MutableSet<Any> =
    Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

/**
 * A delegation adapter whose rows from delegates marked by [forStickyHeaders] stay pinned to the
 * top of a list laid out by [StickyHeaderLinearLayoutManager] until the next header pushes them out.
 */
abstract class ListDelegationAdapterWithStickyHeaders<T : List<*>>(
    vararg delegates: AdapterDelegate<T>,
) : ListDelegationAdapter<T>(*delegates) {

    fun isStickyHeader(position: Int): Boolean {
        // Positions out of range, including NO_POSITION, are never headers, so callers may ask
        // about any index.
        if (position !in 0 until itemCount) return false
        // Membership is by delegate instance. Marking a delegate marks every row it handles, in
        // every adapter that uses it.
        val delegate: Any? = delegatesManager.getDelegateForViewType(getItemViewType(position))
        return delegate in stickyHeaderDelegates
    }

    /** Called on the view that becomes the pinned header. */
    open fun setupStickyHeaderView(stickyHeader: View) = Unit

    /** Called on the pinned header view when it stops being pinned. */
    open fun teardownStickyHeaderView(stickyHeader: View) = Unit
}

/**
 * Marks the rows of [delegate] as sticky headers and returns the same delegate.
 */
@JvmName("markForStickyHeaders")
fun <T> forStickyHeaders(delegate: AdapterDelegate<T>): AdapterDelegate<T> =
    delegate.also { stickyHeaderDelegates.add(it) }

/**
 * This is the extension form of the same marking, for chaining where the delegate is built.
 */
fun <T> AdapterDelegate<T>.forStickyHeaders(): AdapterDelegate<T> = forStickyHeaders(this)
