/*
 * Builds a RecyclerView adapter for a List<Any> of items, each drawn by one of the delegates
 * registered at construction. The constructor's thresholds and mark data go to the purpose and
 * motivation delegates, and the two click callbacks are wrapped for the rating-place and
 * mark-history delegates.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.MarksToFive
import ru.telvenex.schoolboy.data.network.response.MarksToFour
import ru.telvenex.schoolboy.data.network.response.MarksToThree
import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity
import ru.telvenex.schoolboy.ui.lesson.LessonMark

class SubjectPerformanceAdapter(
    viewLifecycleOwner: LifecycleOwner,
    three: Double,
    four: Double,
    five: Double,
    marksToThree: MarksToThree?,
    marksToFour: MarksToFour?,
    marksToFive: MarksToFive?,
    fragment: Fragment?,
    buttonInfo: MutableLiveData<Boolean>,
    getAverageMark: GetAverageMark,
    ratePlaceClickListener: (GetClassroomMarksEntity) -> Unit,
    clickDetailMark: (item: LessonMark) -> Unit
) : ListDelegationAdapter<List<Any>>() {

    /**
     * The init block's lambda refers to the constructor parameter of this name, which shadows this
     * property there, so assigning a new value here does not change what the rating-place delegate
     * calls.
     */
    var ratePlaceClickListener = ratePlaceClickListener

    init {
        // Delegates are matched in registration order: for each item the first delegate that
        // accepts it draws it.
        with(delegatesManager) {
            addDelegate(ratingPlaceDelegateWithRecyclerItem { ratePlaceClickListener(it) })
            addDelegate(
                markPurpose(
                    viewLifecycleOwner,
                    getAverageMark,
                    three,
                    four,
                    five,
                    marksToThree,
                    marksToFour,
                    marksToFive,
                    fragment,
                    buttonInfo
                )
            )
            addDelegate(markStatisticsDelegateWithAny())
            addDelegate(markHistoryTitleDelegate())
            addDelegate(markHistoryDelegate { clickDetailMark(it) })
            addDelegate(markHistoryTitleDelegate())
            addDelegate(markHistoryDateDelegate())
            addDelegate(
                markMotivationDelegate(
                    three,
                    four,
                    five
                )
            )
        }
    }
}
