/*
 * Builds the RecyclerView adapter delegates for the average-marks and class-rating lists. Each
 * factory inflates one view binding for one item type, which is mostly a RecyclerItem subtype but
 * is also a rating entity or a photo string. It then either hands the delegate scope to a binder
 * class or wires a click straight to a caller's callback. setupProfileImagesRecyclerView fills a
 * String list adapter, such as one built from ratingDelegate, with as many photos as the row's
 * measured width allows. Small helpers convert dp to pixels, set margins and scale a percent.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.databinding.ItemAverageMarkBinding
import ru.telvenex.schoolboy.databinding.ItemAverageMarkCountBinding
import ru.telvenex.schoolboy.databinding.ItemContentLoadingProgressBarBinding
import ru.telvenex.schoolboy.databinding.ItemPersonSameRateBinding
import ru.telvenex.schoolboy.databinding.ItemRatePlaceBinding
import ru.telvenex.schoolboy.databinding.ItemRateThreePokeBinding
import ru.telvenex.schoolboy.databinding.ItemRateWelcomeEventBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkEmptyBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkLoadingErrorBinding
import ru.telvenex.schoolboy.databinding.LayoutPersonRateBinding
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity
import ru.telvenex.schoolboy.domain.performance.SubjectAverageMark
import ru.telvenex.schoolboy.ui.common.extention.dpToPx
import ru.telvenex.schoolboy.ui.common.extention.swapItems

/**
 * Width of one photo in dp, used to work out how many photos fit across the row.
 */
private const val PHOTO_WIDTH_DP = 30f
private const val ADDITIONAL_ITEMS_COUNT = 3
private const val ITEM_COUNT_MULTIPLIER = 2

/**
 * The row width is only known after layout, so the photo list is cut to size inside a global
 * layout callback, not at call time.
 */
internal fun setupProfileImagesRecyclerView(
    recyclerView: RecyclerView,
    listUsersPhotoRating: List<String>,
    theSameRateAdapter: ListDelegationAdapter<List<String>>
) {
    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself on its first call, so the cut and swap run once and not
            // again on every later layout pass.
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Example: a 300 px row with 30 dp at density 2 (60 px) gives 5.0, so countItems is 10
            // and up to 13 photos are taken.
            val widthItem = recyclerView.width / recyclerView.context.dpToPx(PHOTO_WIDTH_DP)

            val countItems = widthItem.toInt() * ITEM_COUNT_MULTIPLIER

            val items = listUsersPhotoRating
                .take(countItems + ADDITIONAL_ITEMS_COUNT)
                .toMutableList()

            // The last kept photo is replaced with the source's last photo, so the row always ends
            // with it. With 20 photos and a limit of 13, the row shows photos 1 to 12 and then 20.
            // When the source fits, the list is unchanged. Both removeLast and last() throw
            // NoSuchElementException on an empty list, so the list must have at least one photo.
            items.removeLast()

            items.add(listUsersPhotoRating.last())

            theSameRateAdapter.swapItems(items)
        }
    })
}



/**
 * three, four and five are passed unchanged to SubjectAverageMarkBinder, together with the click
 * callback.
 */
internal fun subjectAverageMarkWrapperAdapterDelegate(
    subjectAverageMarkClickListener: (SubjectAverageMark) -> Unit,
    three : Double,
    four : Double,
    five : Double
) = adapterDelegateViewBinding<RecyclerItem.SubjectAverageMarkWrapper, RecyclerItem, ItemSubjectAverageMarkBinding>(
    { layoutInflater, root -> ItemSubjectAverageMarkBinding.inflate(layoutInflater, root, false) }
) {

    bind(SubjectAverageMarkBinder(this, three, four, five, subjectAverageMarkClickListener))
}

internal fun countOfMarks() = adapterDelegateViewBinding<RecyclerItem.AverageMarkCount, RecyclerItem, ItemAverageMarkCountBinding>(
    { layoutInflater, root -> ItemAverageMarkCountBinding.inflate(layoutInflater, root, false) }
) {

    CountOfMarksBinder(this)
}

/**
 * The callback may be null. It is forwarded as it is, with forDetailAverage, to
 * AverageMarkClickBinder.
 */
internal fun markAverage(
    subjectAverageMarkClickListener: ((RecyclerItem.AverageMarkWrapperDetail) -> Unit)? = null,
    forDetailAverage: Boolean
) = adapterDelegateViewBinding<RecyclerItem.AverageMarkWrapperDetail, RecyclerItem, ItemAverageMarkBinding>(
    { layoutInflater, root -> ItemAverageMarkBinding.inflate(layoutInflater, root, false) }
) {

    bind(AverageMarkClickBinder(forDetailAverage, this, subjectAverageMarkClickListener))
}

/**
 * The list type is Any rather than RecyclerItem, so this delegate can sit in an adapter whose
 * items are not all RecyclerItem.
 */
internal fun ratingPlaceInfo(
    isVisibility: Boolean = true,
    rateInfoClickListener: () -> Unit,
    closeInfo: () -> Unit
) = adapterDelegateViewBinding<RecyclerItem.RateInfoV0, Any, ItemRateWelcomeEventBinding>(
    { layoutInflater, root -> ItemRateWelcomeEventBinding.inflate(layoutInflater, root, false) }
) {

    bind(RatingPlaceInfoBinder(this, isVisibility, rateInfoClickListener, closeInfo))
}

internal fun ratingPlace(
    ratePlaceClickListener: (AcademicTerm) -> Unit
) = adapterDelegateViewBinding<RecyclerItem.RatePlaceWrapper, RecyclerItem, ItemRatePlaceBinding>(
    { layoutInflater, root -> ItemRatePlaceBinding.inflate(layoutInflater, root, false) }
) {

    bind(RatingPlaceClickBinder(this, ratePlaceClickListener))
}

internal fun hiddenElement(
    onClick: (List<ClassroomMarksRatingEntity>) -> Unit
) = adapterDelegateViewBinding<RecyclerItem.RateHiddenV0, Any, ItemRateThreePokeBinding>(
    { layoutInflater, root -> ItemRateThreePokeBinding.inflate(layoutInflater, root, false) }
) {

    // A tap sends only the ClassroomMarksRatingEntity elements of item.allRatePlaces. Elements of
    // any other type are filtered out.
    binding.layout.setOnClickListener {
        onClick(
            item.allRatePlaces.filterIsInstance<ClassroomMarksRatingEntity>()
        )
    }
}

internal fun futureAcademicTermAdapterDelegate() = adapterDelegateViewBinding<RecyclerItem.FutureAcademicTerm, RecyclerItem, ItemSubjectAverageMarkEmptyBinding>(
    { layoutInflater, root -> ItemSubjectAverageMarkEmptyBinding.inflate(layoutInflater, root, false) }
) {

    FutureAcademicTermBinder(this)
}

internal fun noSubjectAverageMarksAdapterDelegate() = adapterDelegateViewBinding<RecyclerItem.EmptySubjectAverageMarks, RecyclerItem, ItemSubjectAverageMarkEmptyBinding>(
    { layoutInflater, root -> ItemSubjectAverageMarkEmptyBinding.inflate(layoutInflater, root, false) }
) {

    bind(NoSubjectAverageMarksBinder(this))
}

internal fun loadingSubjectAverageMarksAdapterDelegate() = adapterDelegateViewBinding<RecyclerItem.LoadingSubjectAverageMarks, RecyclerItem, ItemContentLoadingProgressBarBinding>(
    { layoutInflater, root -> ItemContentLoadingProgressBarBinding.inflate(layoutInflater, root, false) }
) {

    LoadingSubjectAverageMarksHolderInit(this)
}

internal fun errorLoadingSubjectAverageMarksAdapterDelegate(
    actionButtonClickListener: (View) -> Unit
) = adapterDelegateViewBinding<RecyclerItem.ErrorLoadingSubjectAverageMarks, RecyclerItem, ItemSubjectAverageMarkLoadingErrorBinding>(
    { layoutInflater, root -> ItemSubjectAverageMarkLoadingErrorBinding.inflate(layoutInflater, root, false) }
) {

    // The caller's listener is attached to the error view's action button, so the caller decides
    // what a tap on it does.
    binding.contentLoadingErrorView.setActionButtonOnClickListener(actionButtonClickListener)
}


/**
 * One place of the class rating; the photos of those sharing it go through ratingDelegate.
 */
internal fun ratingPersonsAdapter() = adapterDelegateViewBinding<ClassroomMarksRatingEntity, Any, LayoutPersonRateBinding>(
    { layoutInflater, root -> LayoutPersonRateBinding.inflate(layoutInflater, root, false) },
    block = RatingPersonsDelegate
)

internal fun ratingDelegate() = adapterDelegateViewBinding<String, String, ItemPersonSameRateBinding>(
    { layoutInflater, root -> ItemPersonSameRateBinding.inflate(layoutInflater, root, false) }
) {

    bind(SameRateAvatarBinder(this))
}

/**
 * Uses the system display metrics rather than a view's context. For example, 8.toPx at density 2.0
 * gives 16f.
 */
internal val Number.toPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

internal fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
    // When the view's layout params do not support margins, the call does nothing.
    if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = view.layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        // A new layout pass is requested so the new margins take effect.
        view.requestLayout()
    }
}

internal fun getNormalPercent(increaseGradesPercent: Double): Float {
    // The percent is divided by 5 and then 0.245 is subtracted. For example, 50.0 gives 10.0 minus
    // 0.245, which is 9.755f.
    return (increaseGradesPercent / 5).toFloat() - 0.245f
}

private const val ELEVATION_NONE = 0f
