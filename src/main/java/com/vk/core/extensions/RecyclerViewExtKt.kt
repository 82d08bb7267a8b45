/*
 * Extension helpers for RecyclerView and its adapter. Several functions attach an
 * AdapterDataObserver that routes all six change events to one callback, either once
 * (doOnNextChange) or repeatedly through debounce (both observeData variants). Others defer work
 * with post while isComputingLayout is true, look up children by position, read layout-manager
 * properties with fallbacks, or wrap DiffUtil and layout-manager state.
 */
package com.vk.core.extensions

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder is abstract, so an empty anonymous subclass wraps this view for adapters that need no
 * holder logic.
 */
fun View.asViewHolder() = object : RecyclerView.ViewHolder(this) {

}

/**
 * Подписаться на следующее изменение.
 */
inline fun <T : RecyclerView.ViewHolder> RecyclerView.Adapter<T>.doOnNextChange(
    crossinline changedCallback: () -> Unit
) {
    // This is a one-shot observer: whichever of the six events arrives first triggers it, and it
    // does not outlive that event.
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

        private fun changed() {
            // Unregistering before the callback runs keeps a change made inside the callback from
            // firing it again.
            unregisterAdapterDataObserver(this)
            changedCallback()
        }

        override fun onChanged() {
            changed()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            changed()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            changed()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            changed()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            changed()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            changed()
        }

    })
}


/**
 * Получение [RecyclerView.ViewHolder] дочернего элемента [RecyclerView] на позиции [pos]
 */
fun RecyclerView.getChildVh(pos: Int): RecyclerView.ViewHolder? {
    // Returns null when there is no layout manager or no view is laid out at pos; the takeIf reads
    // this RecyclerView's own layoutParams.
    return layoutManager?.findViewByPosition(pos)?.takeIf { layoutParams != null }?.let(this::getChildViewHolder)
}

fun RecyclerView.getDecoratedTop(child: View?): Int {
    // Falls back to 0 for a null child or a missing layout manager.
    return if (child != null) layoutManager?.getDecoratedTop(child) ?: 0 else 0
}

fun RecyclerView.isStackFromBottom(): Boolean {
    // GridLayoutManager extends LinearLayoutManager, so it counts too; any other manager, or none,
    // gives false.
    return (layoutManager as? LinearLayoutManager)?.stackFromEnd ?: false
}

/**
 * Метод вычисляет изменения и вызывает соответствующие методы [notifyItemRangeInserted],
 * [notifyItemRangeRemoved], [notifyItemMoved] и [notifyItemRangeChanged]
 */
inline fun RecyclerView.Adapter<*>.notifyChanged(res: DiffUtil.Callback) {
    // The diff is computed synchronously on the calling thread before the updates are dispatched.
    DiffUtil.calculateDiff(res).dispatchUpdatesTo(this)
}

/**
 * Observe adapter data of RecyclerView. [callback] is debounced and called on any change
 */
fun RecyclerView.observeData(callback: () -> Unit) {
    // A fresh token per call keeps this registration's debounce key apart from any other caller's.
    val debounceToken = Any()
    // With a null adapter nothing is registered, and because the observer is not returned, it
    // cannot be unregistered later.
    adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        private fun invokeCallback() {
            debounce(debounceToken, 16, callback)
        }

        override fun onChanged() {
            invokeCallback()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            invokeCallback()
        }
    })
}

/**
 * Выполняет callback когда пользователь начал перемещением recycler view
 */
inline fun RecyclerView.runOnStartDragging(crossinline callback: () -> Unit) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Fires on every transition into dragging, not only the first, and the listener is
            // never removed.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                callback()
            }
        }
    })
}

/**
 * Выполняет [action] сразу, если [RecyclerView] не в состоянии [RecyclerView.isComputingLayout],
 * иначе откладывает выполнение через post
 */
fun RecyclerView.safeDoActionWhileNotComputingLayout(action: () -> Unit) {
    if (!isComputingLayout) {
        action()
        return
    }
    // Re-posts itself until isComputingLayout is false, then runs action once.
    post { safeDoActionWhileNotComputingLayout(action) }
}

/**
 * Безопасно обновляет [RecyclerView.Adapter]: если [RecyclerView.isComputingLayout], обновление откладывается через post.
 */
fun RecyclerView.safeNotifyDataSetChanged() {
    if (isComputingLayout) {
        post { safeNotifyDataSetChanged() }
    } else {
        adapter?.notifyDataSetChanged()
    }
}

/**
 * Выполняет [action] сразу, если [RecyclerView] не в состоянии [RecyclerView.isComputingLayout],
 * иначе откладывает выполнение через post
 */
fun RecyclerView.safeUpdateAdapter(action: () -> Unit) {
    safeDoActionWhileNotComputingLayout(action)
}

fun <T : View> RecyclerView.ViewHolder.view(@IdRes id: Int): T {
    // The cast to T is unchecked, and !! throws NullPointerException when no view has this id.
    return itemView.findViewById<T>(id)!!
}

fun <T : RecyclerView.ViewHolder> RecyclerView.Adapter<T>.observeData(callback: () -> Unit): RecyclerView.AdapterDataObserver {
    val debounceToken = Any()
    val observer = object : RecyclerView.AdapterDataObserver() {
        private fun invokeCallback() {
            debounce(debounceToken, 16, callback)
        }

        override fun onChanged() {
            invokeCallback()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            invokeCallback()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            invokeCallback()
        }
    }
    registerAdapterDataObserver(observer)
    // Returned so the caller can pass it to unregisterAdapterDataObserver when done.
    return observer
}

fun RecyclerView.rememberScrollPosition(body: () -> Unit) {
    // If body swaps the layout manager, the state saved from the old one is restored onto the new
    // one.
    val oldPosition = layoutManager?.onSaveInstanceState()
    body()
    layoutManager?.onRestoreInstanceState(oldPosition)
}
