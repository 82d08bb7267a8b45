/*
 * Pins the nearest section header above the first visible row over the top of a vertical list. The
 * inner `StickyHeaderDecoration` keeps one view holder made by the adapter for the pinned header.
 * On each draw it binds that holder to the right position, measures it to the list width and draws
 * it over the children. Attaching to a window adds the decoration, and detaching removes it. Any
 * change of adapter or items clears the cached holder, so the next draw rebuilds it from current
 * data.
 */
package ru.telvenex.schoolboy.ui.common.list.stickyheaders

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical linear layout manager that keeps the header of the section at the top pinned over the
 * list, for adapters of type [ListDelegationAdapterWithStickyHeaders]; with any other adapter it is
 * a plain LinearLayoutManager. The pinned header is a copy of the header row drawn over the
 * children, so it is not a child itself and takes no touches.
 */
class StickyHeaderLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) :
        super(context, orientation, reverseLayout)

    /** Used when a layout names this class in app:layoutManager. */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * One decoration per manager; its cached holder belongs to whatever list this manager is laid
     * out in.
     */
    private val headerDecoration = StickyHeaderDecoration()

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Removing first keeps a second attach from adding the decoration twice.
        view.removeItemDecoration(headerDecoration)
        view.addItemDecoration(headerDecoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(headerDecoration)
        // Clearing calls the adapter's teardown on the pinned view before the holder is dropped.
        headerDecoration.clear()
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        // The old holder came from the old adapter, so it is torn down and dropped.
        headerDecoration.clear()
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        // Any item change may move or rebind the header row, so the cache is dropped and rebuilt
        // on the next draw.
        headerDecoration.clear()
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        headerDecoration.clear()
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        headerDecoration.clear()
    }

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount)
        headerDecoration.clear()
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        headerDecoration.clear()
    }

    private inner class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

        /**
         * The holder drawn as the pinned header, the position it is bound to and the adapter that
         * made it; all three are set together and cleared together.
         */
        private var header: RecyclerView.ViewHolder? = null
        private var headerPosition = RecyclerView.NO_POSITION
        private var headerAdapter: ListDelegationAdapterWithStickyHeaders<*>? = null

        fun clear() {
            // Teardown goes to the adapter that set the view up, not the current one.
            header?.let { headerAdapter?.teardownStickyHeaderView(it.itemView) }
            header = null
            headerPosition = RecyclerView.NO_POSITION
            headerAdapter = null
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter as? ListDelegationAdapterWithStickyHeaders<*> ?: return
            // Horizontal lists and empty lists get no pinned header.
            if (orientation != VERTICAL || parent.childCount == 0) return
            val firstChild = parent.getChildAt(0)
            val firstPosition = parent.getChildAdapterPosition(firstChild)
            if (firstPosition == RecyclerView.NO_POSITION) return
            // Walks back from the first visible row to the nearest header. If the first visible
            // row is 7 and headers are at 0 and 5, it pins 5; with no header at or above, nothing
            // is drawn.
            val position = (firstPosition downTo 0).firstOrNull { adapter.isStickyHeader(it) } ?: return
            // The header row still lies fully in place: nothing to pin yet.
            if (position == firstPosition && firstChild.top >= parent.paddingTop) return

            // Looks only at the rows on screen; the first header below the pinned one decides the
            // offset.
            val view = headerView(parent, adapter, position)
            // The next header pushes the pinned one up as it arrives.
            var offset = parent.paddingTop
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                val childPosition = parent.getChildAdapterPosition(child)
                if (childPosition > position && adapter.isStickyHeader(childPosition)) {
                    // Capped at the top padding, so the header is never drawn lower than its
                    // resting place. With top padding 0, a header 40 px high and the next header's
                    // top at 25, the offset is -15, and the pinned header slides 15 px off the
                    // top.
                    offset = minOf(offset, child.top - view.height)
                    break
                }
            }
            canvas.save()
            // The header was laid out at the origin, so this moves it to the left padding and the
            // chosen offset.
            canvas.translate(parent.paddingLeft.toFloat(), offset.toFloat())
            view.draw(canvas)
            // Restoring undoes the translation before the other decorations draw.
            canvas.restore()
        }

        private fun headerView(
            parent: RecyclerView,
            adapter: ListDelegationAdapterWithStickyHeaders<*>,
            position: Int,
        ): View {
            val viewType = adapter.getItemViewType(position)
            // The cached holder is reused only if the same adapter made it and it has the same
            // view type; otherwise a new one is made.
            val holder = header?.takeIf { headerAdapter === adapter && it.itemViewType == viewType }
                ?: adapter.createViewHolder(parent, viewType).also {
                    // The old holder is torn down before the new one takes its place.
                    clear()
                    header = it
                    headerAdapter = adapter
                    adapter.setupStickyHeaderView(it.itemView)
                }
            // Binding only on a change of position spares a bind on every frame while the same
            // section stays on top.
            if (headerPosition != position) {
                adapter.bindViewHolder(holder, position)
                headerPosition = position
            }
            val view = holder.itemView
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            // Exact list width minus the paddings, with the height left to the content.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            // Laid out at 0,0 because it is never placed in the list; the canvas translation
            // positions it.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            return view
        }
    }
}
