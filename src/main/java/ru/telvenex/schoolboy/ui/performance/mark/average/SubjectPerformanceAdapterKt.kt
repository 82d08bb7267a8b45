/*
 * Builds adapterdelegates4 view-binding delegates for the subject performance lists, one factory
 * per row type. Each factory gives the DSL four things in order: a lambda that inflates the row
 * binding unattached, a predicate that picks the delegate by the item's runtime type alone, a
 * lambda that takes a LayoutInflater from the parent's context, and an initializer. The
 * initializer runs once for each holder created. It registers the per-bind work, mostly through
 * helper objects that receive the binding, the holder and the factory's captured arguments.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.MarksToFive
import ru.telvenex.schoolboy.data.network.response.MarksToFour
import ru.telvenex.schoolboy.data.network.response.MarksToThree
import ru.telvenex.schoolboy.databinding.ItemHistoryTitleBinding
import ru.telvenex.schoolboy.databinding.ItemMarkDateBinding
import ru.telvenex.schoolboy.databinding.ItemMarkMotivationBinding
import ru.telvenex.schoolboy.databinding.ItemMarkStatisticsBinding
import ru.telvenex.schoolboy.databinding.ItemPurposeMarkBinding
import ru.telvenex.schoolboy.databinding.ItemRatePlaceBinding
import ru.telvenex.schoolboy.databinding.ItemSingleMarkBinding
import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity
import ru.telvenex.schoolboy.ui.lesson.LessonMark

/**
 * Passing false for attachToParent leaves attaching the row to the RecyclerView, which adds the
 * view itself.
 */
private val markMotivationInflate = { layoutInflater: LayoutInflater, parent: ViewGroup ->
    ItemMarkMotivationBinding.inflate(layoutInflater, parent, false)
}
/**
 * Runs inside the holder initializer, so MarkMotivationBindAction is built once per holder with
 * the three thresholds and then serves every later bind of that holder.
 */
private val markMotivationBind = {
        binding: ItemMarkMotivationBinding,
        holder: AdapterDelegateViewBindingViewHolder<MarkMotivationVO, ItemMarkMotivationBinding>,
        three: Double,
        four: Double,
        five: Double
    ->
    holder.bind(MarkMotivationBindAction(binding, holder, three, four, five))
}
private val markMotivationIsForViewType = { item: Any, _: List<Any>, _: Int ->
    item is MarkMotivationVO
}

private val markMotivationCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

/**
 * The three, four and five values are captured by the initializer closure, so showing different
 * thresholds means building a new delegate.
 */
fun markMotivationDelegate(
    three: Double,
    four: Double,
    five: Double,
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<MarkMotivationVO, Any, ItemMarkMotivationBinding>(
    markMotivationInflate,
    markMotivationIsForViewType,
    markMotivationCreateInflater,
) {
    // Wraps the item view the DSL already inflated instead of inflating a second layout.
    val binding = ItemMarkMotivationBinding.bind(itemView)
    markMotivationBind(binding, this, three, four, five)
}

private val markPurposeInflate = { layoutInflater: LayoutInflater, parent: ViewGroup ->
    ItemPurposeMarkBinding.inflate(layoutInflater, parent, false)
}
/**
 * Null mark counts become zero-filled defaults before MarkPurposeSetup sees them, so it never gets
 * a null count. For example, a null marksToFour arrives as MarksToFour(0, 0) and a null
 * marksToFive as MarksToFive(0). The fragment stays nullable and passes through unchanged.
 */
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
    -> holder.bind(
    MarkPurposeSetup(
        buttonForInformation, viewLifecycleOwner, binding, averageMark, holder, three, four, five,
        marksToThree ?: MarksToThree(0, 0, 0), marksToFour ?: MarksToFour(0, 0), marksToFive ?: MarksToFive(0),
        fragment
    )
)
}

private val markPurposeIsForViewType = { item: Any, _: List<Any>, _: Int ->
    item is MarkPurposeVO
}

private val markPurposeCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

/**
 * Every purpose row made by this delegate gets the same buttonForInformation instance and
 * lifecycle owner the caller passed in.
 */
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

/**
 * No binding object is built here. RatingPlaceBinder gets only the holder and the listener taking
 * a GetClassroomMarksEntity, and serves as the bind callback.
 */
private val ratingPlaceBind = { holder: AdapterDelegateViewBindingViewHolder<ClassRoomRatingBySubjectVO, ItemRatePlaceBinding>,
                                ratePlaceClickListener: (GetClassroomMarksEntity) -> Unit ->
    holder.bind(RatingPlaceBinder(holder, ratePlaceClickListener))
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
    ratingPlaceBind(this, ratePlaceClickListener)
}
/**
 * Typed over List<RecyclerItem>, so it fits only adapters of RecyclerItem.
 * markStatisticsDelegateWithAny draws the same MarkStatisticsVO rows for List<Any> adapters, and
 * each variant takes its four DSL parts from its own objects.
 */
fun markStatisticsDelegateWithRecyclerItem(): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<MarkStatisticsVO, RecyclerItem, ItemMarkStatisticsBinding>(
        RecyclerMarkStatisticsBindingFactory,
        RecyclerMarkStatisticsPredicate,
        RecyclerMarkStatisticsLayoutInflater,
        RecyclerMarkStatisticsHolderBinder,
    )

fun markStatisticsDelegateWithAny(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<MarkStatisticsVO, Any, ItemMarkStatisticsBinding>(
        MarkStatisticsBindingFactory,
        MarkStatisticsPredicate,
        MarkStatisticsLayoutInflater,
        MarkStatisticsHolderBinder,
    )

/**
 * TitleVO rows take all four DSL parts from prebuilt objects, in the same order as the
 * lambda-based factories.
 */
fun markHistoryTitleDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<TitleVO, Any, ItemHistoryTitleBinding>(
        MarkHistoryTitleBinding,
        MarkHistoryTitlePredicate,
        MarkHistoryTitleInflater,
        MarkHistoryTitleInitializer,
    )

private val markHistoryInflate = { layoutInflater: LayoutInflater, parent: ViewGroup ->
    ItemSingleMarkBinding.inflate(layoutInflater, parent, false)
}
/**
 * The detail-click callback is captured once per holder and handed to
 * MarkHistoryDelegateBindAction together with the binding and holder.
 */
private val markHistoryBind = {
        binding: ItemSingleMarkBinding,
        holder: AdapterDelegateViewBindingViewHolder<LessonMark, ItemSingleMarkBinding>,
        clickDetailMark: (LessonMark) -> Unit,
    ->
    holder.bind(MarkHistoryDelegateBindAction(binding, holder, clickDetailMark))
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
/**
 * Takes the holder as an explicit parameter, which Kotlin accepts where the DSL expects a receiver
 * lambda. The binding is built once per holder and reused by every bind.
 */
private val markHistoryDateBind = {
        holder: AdapterDelegateViewBindingViewHolder<MarkHistoryDateTitleVO, ItemMarkDateBinding>,
    ->
    val binding = ItemMarkDateBinding.bind(holder.itemView)
    holder.bind {
        // Reads holder.item at bind time, so a recycled holder shows the title of the item now
        // bound, not the one it was created for.
        binding.markDayTextView.text = holder.item.title
    }
}

private val markHistoryDateIsForViewType =
    { item: Any, _: List<Any>, _: Int -> item is MarkHistoryDateTitleVO }

private val markHistoryDateCreateInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}

/**
 * The initializer goes in as a fourth argument instead of a trailing block.
 */
fun markHistoryDateDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<MarkHistoryDateTitleVO, Any, ItemMarkDateBinding>(
        markHistoryDateInflate,
        markHistoryDateIsForViewType,
        markHistoryDateCreateInflater,
        markHistoryDateBind,
    )
