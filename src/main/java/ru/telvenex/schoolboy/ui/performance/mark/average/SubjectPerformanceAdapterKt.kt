package ru.telvenex.schoolboy.ui.performance.mark.average

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.MarksToFive
import ru.telvenex.schoolboy.data.network.response.MarksToFour
import ru.telvenex.schoolboy.data.network.response.MarksToThree
import ru.telvenex.schoolboy.databinding.ItemGradeHistoryBinding
import ru.telvenex.schoolboy.databinding.ItemMarkDateBinding
import ru.telvenex.schoolboy.databinding.ItemMarkMotivationBinding
import ru.telvenex.schoolboy.databinding.ItemPurposeMarkBinding
import ru.telvenex.schoolboy.databinding.ItemRatePlaceBinding
import ru.telvenex.schoolboy.databinding.ItemSingleMarkBinding
import ru.telvenex.schoolboy.databinding.ItemWithRecyclerViewBinding
import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity
import ru.telvenex.schoolboy.ui.lesson.LessonMark

/**
 * attachToRoot is false because the RecyclerView attaches the item view itself.
 */
private val markMotivationInflate = { layoutInflater: LayoutInflater, parent: ViewGroup ->
    ItemMarkMotivationBinding.inflate(layoutInflater, parent, false)
}
private val markMotivationBind = {
        binding: ItemMarkMotivationBinding,
        holder: AdapterDelegateViewBindingViewHolder<MarkMotivationVO, ItemMarkMotivationBinding>,
        three: Double,
        four: Double,
        five: Double
    ->
    holder.bind {
        // Picks a motivation message from the share of each mark
        if ((holder.item.marksProcent.five.value > 70 && holder.item.marksProcent.four.value < 16) || (holder.item.marksProcent.five.value > 60 && holder.item.marksProcent.four.value < 11)) {
            // Each branch compares percentage values against fixed thresholds. The three, four and
            // five arguments are not read inside this block.
            binding.averageMarkTextView.setText("You make excellent progress!")
        } else if ((holder.item.marksProcent.five.value > 40 && holder.item.marksProcent.five.value < 60) || (holder.item.marksProcent.three.value < 10)) {
            binding.averageMarkTextView.setText("You make good progress!")
        } else if (holder.item.marksProcent.three.value > 30) {
            binding.averageMarkTextView.setText("You make middle progress!")
        } else if (holder.item.marksProcent.three.value > 70) {
            binding.averageMarkTextView.setText("You make bad progress!")
        }

    }
}
/**
 * The view type is decided only by the item's class. The list and the position are ignored.
 */
private val markMotivationIsForViewType = { item: Any, _: List<Any>, _: Int ->
    item is MarkMotivationVO
}

private val markMotivationCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

fun markMotivationDelegate(
    three: Double,
    four: Double,
    five: Double,
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<MarkMotivationVO, Any, ItemMarkMotivationBinding>(
    markMotivationInflate,
    markMotivationIsForViewType,
    markMotivationCreateInflater,
) {
    // This binding wraps the same itemView as the holder's own binding, so both refer to the same
    // views.
    val binding = ItemMarkMotivationBinding.bind(itemView)
    markMotivationBind(binding, this, three, four, five)
}

private val markPurposeInflate = { layoutInflater: LayoutInflater, parent: ViewGroup ->
    ItemPurposeMarkBinding.inflate(layoutInflater, parent, false)
}
private val markPurposeBind = {
        buttonForInformation: MutableLiveData<Boolean>,
        viewLifecycleOwner: LifecycleOwner,
        binding: ItemPurposeMarkBinding,
        averageMark: GetAverageMark,
        holder: AdapterDelegateViewBindingViewHolder<MarkPurposeVO, ItemPurposeMarkBinding>,
        three: Double,
        four: Double,
        five: Double,
        marksToThree: MarksToThree?,
        marksToFour: MarksToFour?,
        marksToFive: MarksToFive?,
        fragment: Fragment?,
    -> holder.bind {
    // The observer is registered against viewLifecycleOwner, so it is removed when that owner is
    // destroyed. It logs only when the emitted value is true.
    buttonForInformation.observe(viewLifecycleOwner, Observer {
        if (it) {
            Log.d("DEBUG", "Your Marks ${averageMark.five} ${averageMark.four} ${averageMark.three}")
        }

    })

    // The Doubles are joined with spaces and end with a trailing space. For example, 3.0, 4.5 and
    // 5.0 become "3.0 4.5 5.0 ".
    binding.purposeMarkTextView.setText("${three} ${four} ${five} ")
}
}

private val markPurposeIsForViewType = { item: Any, _: List<Any>, _: Int ->
    item is MarkPurposeVO
}

private val markPurposeCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

fun markPurpose(
    viewLifecycleOwner: LifecycleOwner,
    averageMark: GetAverageMark,
    three: Double,
    four: Double,
    five: Double,
    marksToThree: MarksToThree?,
    marksToFour: MarksToFour?,
    marksToFive: MarksToFive?,
    fragment: Fragment?,
    buttonForInformation: MutableLiveData<Boolean> ,
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<MarkPurposeVO, Any, ItemPurposeMarkBinding>(
    markPurposeInflate,
    markPurposeIsForViewType,
    markPurposeCreateInflater,
) {
    // This binds the already inflated itemView; nothing is inflated again.
    val binding = ItemPurposeMarkBinding.bind(itemView)
    markPurposeBind(
        buttonForInformation,
        viewLifecycleOwner,
        binding,
        averageMark,
        this,
        three, four, five,
        marksToThree, marksToFour, marksToFive,
        fragment
    )
}

private val ratingPlaceInflate = { layoutInflater: LayoutInflater, parent: ViewGroup ->
    ItemRatePlaceBinding.inflate(layoutInflater, parent, false)
}

private val ratingPlaceBind = { holder: AdapterDelegateViewBindingViewHolder<ClassRoomRatingBySubjectVO, ItemRatePlaceBinding>,
                                ratePlaceClickListener: (GetClassroomMarksEntity) -> Unit ->
    holder.bind {
        // Inside apply, fullname resolves to the entity's property.
        holder.item.entity.apply {
            holder.binding.run {
                // ratingNumber is shown exactly as stored, with no offset added.
                ratingNumberTextView.text = holder.item.ratingNumber.toString()
                nameStudentTextView.text = fullname
                daleMarkTextView.text = "2"
                rightMarkTextView.text = "4"
                directionLayout.setOnClickListener {
                    // holder.item is read when the click happens, not when the listener is set.
                    // After a rebind, the click reports the row's current entity.
                    ratePlaceClickListener(holder.item.entity)
                }

            }
        }
    }
}

private val ratingPlaceIsForViewType = { item: Any, _: List<Any>, _: Int ->
    item is ClassRoomRatingBySubjectVO
}

private val ratingPlaceCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

fun ratingPlaceDelegateWithRecyclerItem(
    ratePlaceClickListener: (GetClassroomMarksEntity) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ClassRoomRatingBySubjectVO, Any, ItemRatePlaceBinding>(
    ratingPlaceInflate,
    ratingPlaceIsForViewType,
    ratingPlaceCreateInflater,
) {
    // The click listener is captured once per holder, when the delegate creates it.
    ratingPlaceBind(this, ratePlaceClickListener)
}
private val markStatisticsWithRecyclerItemInflate =
    { layoutInflater: LayoutInflater, parent: ViewGroup ->
        ItemWithRecyclerViewBinding.inflate(layoutInflater, parent, false)
    }
private val markStatisticsWithRecyclerItemBind =
    { holder: AdapterDelegateViewBindingViewHolder<RecyclerItem, ItemWithRecyclerViewBinding> ->
        holder.bind {
            // A new inner adapter and layout manager are set on every bind. A recycled row
            // therefore never shows the inner list of the item it held before.
            val adapter = AverageMarkAdapter()
            holder.binding.recycler.layoutManager = LinearLayoutManager(holder.context)
            holder.binding.recycler.adapter = adapter
            adapter.submitList(holder.item.data)
        }
    }

private val markStatisticsWithRecyclerItemIsForViewType =
    { item: Any, _: List<Any>, _: Int -> item is RecyclerItem }

private val markStatisticsWithRecyclerItemCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

/**
 * The adapter data type here is List<RecyclerItem>, not List<Any>. So this delegate can only be
 * registered with an adapter whose items are RecyclerItem.
 */
fun markStatisticsDelegateWithRecyclerItem(): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<RecyclerItem, RecyclerItem, ItemWithRecyclerViewBinding>(
        markStatisticsWithRecyclerItemInflate,
        markStatisticsWithRecyclerItemIsForViewType,
        markStatisticsWithRecyclerItemCreateInflater,
        markStatisticsWithRecyclerItemBind,
    )

private val markStatisticsWithAnyInflate = { layoutInflater: LayoutInflater, parent: ViewGroup ->
    ItemWithRecyclerViewBinding.inflate(layoutInflater, parent, false)
}
private val markStatisticsWithAnyBind =
    { holder: AdapterDelegateViewBindingViewHolder<List<RecyclerItem>, ItemWithRecyclerViewBinding> ->
        holder.bind {
            val adapter = AverageMarkAdapter()


            holder.binding.recycler.layoutManager = LinearLayoutManager(holder.context)
            holder.binding.recycler.adapter = adapter
            // The delegate's own item type is List<RecyclerItem>. It is passed to submitList as
            // List<Any>? because that is the type the call receives here.
            adapter.submitList(holder.item as List<Any>?)
        }
    }

/**
 * This matches any List, whatever its element type, because generic element types are erased at
 * runtime. Every List item in the adapter's data is handled by this delegate.
 */
private val markStatisticsWithAnyIsForViewType =
    { item: Any, _: List<Any>, _: Int -> item is List<*> }

private val markStatisticsWithAnyCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

fun markStatisticsDelegateWithAny(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<List<RecyclerItem>, Any, ItemWithRecyclerViewBinding>(
        markStatisticsWithAnyInflate,
        markStatisticsWithAnyIsForViewType,
        markStatisticsWithAnyCreateInflater,
        markStatisticsWithAnyBind,
    )

private val markHistoryTitleInflate = { layoutInflater: LayoutInflater, parent: ViewGroup ->
    ItemGradeHistoryBinding.inflate(layoutInflater, parent, false)
}
private val markHistoryTitleBind =
    { holder: AdapterDelegateViewBindingViewHolder<HistoryTitle, ItemGradeHistoryBinding> ->
        holder.bind {
            // The title text is replaced on every bind, so a recycled row never keeps an old
            // title.
            holder.binding.gradeHistoryTextView.text = holder.item.value
        }
    }

private val markHistoryTitleIsForViewType =
    { item: Any, _: List<Any>, _: Int -> item is HistoryTitle }

private val markHistoryTitleCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

fun markHistoryTitleDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<HistoryTitle, Any, ItemGradeHistoryBinding>(
        markHistoryTitleInflate,
        markHistoryTitleIsForViewType,
        markHistoryTitleCreateInflater,
        markHistoryTitleBind,
    )

private val markHistoryInflate = { layoutInflater: LayoutInflater, parent: ViewGroup ->
    ItemSingleMarkBinding.inflate(layoutInflater, parent, false)
}
private val markHistoryBind = {
        binding: ItemSingleMarkBinding,
        holder: AdapterDelegateViewBindingViewHolder<LessonMark, ItemSingleMarkBinding>,
        clickDetailMark: (LessonMark) -> Unit,
    ->
    holder.bind {
        binding.markContainer.setOnClickListener {
            // The item is read at click time, so a recycled row reports the mark it currently
            // shows.
            clickDetailMark(holder.item)
        }
        // The title is set on every bind, so a reused row never keeps the previous mark's text.
        binding.textView.text = holder.item.title
    }
}

private val markHistoryIsForViewType =
    { item: Any, _: List<Any>, _: Int -> item is LessonMark }

private val markHistoryCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

fun markHistoryDelegate(clickDetailMark: (LessonMark) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<LessonMark, Any, ItemSingleMarkBinding>(
        markHistoryInflate,
        markHistoryIsForViewType,
        markHistoryCreateInflater,
    ) {
        val binding = ItemSingleMarkBinding.bind(itemView)
        markHistoryBind(binding, this, clickDetailMark)
    }

private val markHistoryDateInflate = { layoutInflater: LayoutInflater, parent: ViewGroup ->
    ItemMarkDateBinding.inflate(layoutInflater, parent, false)
}
private val markHistoryDateBind = {
        holder: AdapterDelegateViewBindingViewHolder<MarkHistoryDateTitleVO, ItemMarkDateBinding>,
    ->
    val binding = ItemMarkDateBinding.bind(holder.itemView)
    holder.bind {
        // The date title is replaced on every bind.
        binding.markDayTextView.text = holder.item.title
    }
}

private val markHistoryDateIsForViewType =
    { item: Any, _: List<Any>, _: Int -> item is MarkHistoryDateTitleVO }

private val markHistoryDateCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

fun markHistoryDateDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<MarkHistoryDateTitleVO, Any, ItemMarkDateBinding>(
        markHistoryDateInflate,
        markHistoryDateIsForViewType,
        markHistoryDateCreateInflater,
        markHistoryDateBind,
    )
