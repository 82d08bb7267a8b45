/*
 * Shows a classroom's marks leaderboard for one subject and academic term, with the current user's
 * place highlighted. The view model's ratingPersonsState drives the screen between progress, error
 * and data; on data the entries are sorted by place, trimmed around the user's position and pushed
 * into a delegating adapter. A hidden-element row carries the full list and expands it when
 * clicked. An info row is appended until the user closes it, and that choice is recorded through
 * the view model.
 */
package ru.telvenex.schoolboy.ui.performance.mark.rating

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.TintTypedArray
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlin.collections.emptyList
import kotlin.collections.firstOrNull
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentRatingOfClassBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.di.qualifier.AcademicTermId
import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.ui.common.extention.add
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem
import ru.telvenex.schoolboy.ui.performance.mark.average.hiddenElement
import ru.telvenex.schoolboy.ui.performance.mark.average.ratingPersonsAdapter
import ru.telvenex.schoolboy.ui.performance.mark.average.ratingPlaceInfo
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.navigateSafe
import toothpick.config.Module

class RatingListFragment : Fragment(R.layout.fragment_rating_of_class) {
    var list = emptyList<Any>()

    /**
     * The adapter has three delegates: person rows, the collapsed "hidden" row that opens the full
     * list, and the info row whose buttons share a text link or remove the row.
     */
    private val listAdapter = ListDelegationAdapter(
        ratingPersonsAdapter(),
        hiddenElement { openList(it) },
        ratingPlaceInfo(
            rateInfoClickListener = {
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, "https://school-rating.example")
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(intent, null)
                startActivity(shareIntent)
            },
            closeInfo = { deleteRateInfo() }
        )
    )

    /**
     * The scope gets a module that binds academicTermId under the AcademicTermId qualifier, so the
     * view model's dependencies can inject the term from the fragment arguments.
     */
    private val viewModel: RatingListViewModel by viewModels("APP_SCOPE", getObjectScopeName()) {
        it.installModules(object : Module() {
            init {
                bind(String::class.java).withName(AcademicTermId::class.java).toInstance(academicTermId)
            }
        })
    }

    private val binding: FragmentRatingOfClassBinding by viewBinding(FragmentRatingOfClassBinding::bind)

    val academicTermId: String by argument(ARG_ACADEMIC_TERM_ID)
    private val subject: String by argument(SUBJECT_KEY)

    var marks = mutableListOf<MarkLesson>()

    /**
     * Replaces the trimmed list with the complete one passed by the hidden row and redraws
     * everything, since the item count changes arbitrarily.
     */
    private fun openList(ratePlacesList: List<ClassroomMarksRatingEntity>) {
        listAdapter.swapItems(ratePlacesList)
        listAdapter.notifyDataSetChanged()
        adjustWebViewLayoutForAndroidQ()
    }

    private fun adjustWebViewLayoutForAndroidQ() {
        // Applies only on API 28 and 29: reads the theme's actionBarSize, falling back to 0 if
        // unset, and uses it as the content's bottom margin.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            val actionBarSize = intArrayOf(R.attr.actionBarSize)
            val styledAttributes =
                TintTypedArray.obtainStyledAttributes(requireActivity(), TypedValue().data, actionBarSize)
            val actionBarHeight = styledAttributes.getDimensionPixelSize(0, 0)
            styledAttributes.recycle()
            val bottomMargin = actionBarHeight
            binding.content.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.bottomMargin = bottomMargin
            }
        }
    }

    private fun addRateInfo() {
        // The item is added only if absent, but the insertion at the last index is notified either
        // way.
        if (!listAdapter.items!!.contains(RecyclerItem.RateInfoV0)) {
            listAdapter.add(RecyclerItem.RateInfoV0)
        }
        listAdapter.notifyItemInserted(listAdapter.items!!.lastIndex)
    }

    private fun deleteRateInfo() {
        // Records the dismissal through the view model; the Data branch re-adds the info row only
        // while inviteBool is false. The row is removed by dropping the last item, so it is
        // expected to be at the end of the list.
        viewModel.setInviteState(true)
        listAdapter.items = (listAdapter.items!!.dropLast(1))
        listAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        binding.rate.layoutManager = LinearLayoutManager(
            binding.rate.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rate.adapter = listAdapter

        // The error view's button retries the load; its result arrives through the same observer.
        binding.contentLoadingErrorView.setActionButtonOnClickListener {
            viewModel.loadRatingPlaces()
        }

        binding.infoButton.setOnClickListener {
            findNavController().navigateSafe(
                R.id.ratingListFragment,
                R.id.action_ratingListFragment_to_rateTableDescriptionDialogFragment
            )
        }


        viewModel.ratingPersonsState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RatingListViewModel.RatePlaceState.LoadingProgress -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.contentLoadingErrorView.visibility = View.GONE
                }
                is RatingListViewModel.RatePlaceState.LoadingError -> {
                    binding.contentLoadingErrorView.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }

                is RatingListViewModel.RatePlaceState.Data -> {
                    // Sorting by leaderboardPlace lets the trimming helpers treat place N as index
                    // N - 1.
                    val ratePlacesList: MutableList<ClassroomMarksRatingEntity> =
                        state.ratePersons.classroomMarksRating
                            .sortedBy { it.leaderboardPlace }.toMutableList()
                    val userInfo: ClassroomMarksRatingEntity? =
                        ratePlacesList.firstOrNull { it.isUserAccount == true }

                    // Builds the header from the localized place, then a space, then a top-place
                    // remark that may be empty.
                    binding.rateText.text = StringBuilder().append(
                        getStringForPlace(
                            context,
                            R.string.placeText,
                            getEndingForNumbers(userInfo?.leaderboardPlace)
                        )
                    ).append(" ").append(userInTopGetText(userInfo?.leaderboardPlace)).toString()

                    binding.contentLoadingErrorView.isVisible = false
                    binding.progressBar.isVisible = false
                    binding.rate.isVisible = true

                    // With no entry marked as the user's account, the list is not rearranged and
                    // no info row is added.
                    if (userInfo != null) {
                        adjustRatingListVisibility(ratePlacesList, userInfo)
                        if (!viewModel.inviteBool
                        ) {
                            addRateInfo()
                        }
                    }
                }
            }
        }
    }

    private fun adjustRatingListVisibility(
        ratePlacesList: List<ClassroomMarksRatingEntity>,
        userInfo: ClassroomMarksRatingEntity
    ) {

        val newList: List<Any> =
            if (userInfo.leaderboardPlace.coerceIn(0, 5) == userInfo.leaderboardPlace) {
                adjustLeaderboardList(ratePlacesList)
            } else {
                adjustRatingList(ratePlacesList, userInfo)
            }

        listAdapter.swapItems(newList)
    }

    private fun adjustLeaderboardList(ratePlacesList: List<ClassroomMarksRatingEntity>): List<Any> {
        // With at least five entries it shows the first five plus a hidden row holding the whole
        // list; a shorter list is shown unchanged.
        return if (ratePlacesList.size >= 5) {
            ratePlacesList.subList(0, 5) + RecyclerItem.RateHiddenV0(ratePlacesList)
        } else {
            ratePlacesList
        }
    }

    private fun adjustRatingList(
        ratePlacesList: List<ClassroomMarksRatingEntity>,
        userInfo: ClassroomMarksRatingEntity
    ): List<Any> {
        // Exactly six entries means the user is sixth: the result is the first entry, a hidden row
        // and the user's row, e.g. [1st, hidden, 6th].
        return if (ratePlacesList.size - 1 == 5) {
            mutableListOf(
                ratePlacesList.first(),
                RecyclerItem.RateHiddenV0(ratePlacesList),
                ratePlacesList[userInfo.leaderboardPlace - 1]
            )
        } else {
            // Otherwise it shows the top five, a hidden row, then everything from the user's place
            // to the end; place 8 of 10 yields entries 1-5, hidden, 8-10.
            ratePlacesList.subList(0, 5) + RecyclerItem.RateHiddenV0(ratePlacesList) +
                    ratePlacesList.subList(userInfo.leaderboardPlace - 1, ratePlacesList.size)
        }
    }

    private fun userInTopGetText(place: Int?): String {
        return when (place) {
            // The branch matches when place equals its clamp to 2..3, so only places 2 and 3 get
            // the "in top" text; place 1 clamps to 2, fails, and reaches the next branch.
            place?.coerceIn(2, 3) -> {
                getString(R.string.placeRatingInTop)
            }
            1 -> {
                getString(R.string.placeRatingInFirst)
            }
            else -> ""
        }
    }

    private fun getStringForPlace(context: Context?, resId: Int, number: String?): String? {
        return context?.getString(resId, number)
    }

    private fun getEndingForNumbers(number: Int?): String {
        // Russian uses the plain number, Tatar adds an ordinal suffix with null treated as 0, and
        // any other language yields a fixed placeholder string.
        return when (viewModel.languageActive) {
            "ru" -> number.toString()
            "tt" -> getEndingForTTNumber(number ?: 0)
            else -> "exception of language"
        }
    }

    // Ordinal suffix for Tatar, chosen by the last digit
    private fun getEndingForTTNumber(number: Int): String {
        // The suffix follows the last digit: 12 gives "12 нче", while 6 or 10 gives the other
        // form.
        return when (number % 10) {
            1, 2, 3, 4, 5, 7, 8 -> "$number нче"
            else -> "$number нчы"
        }
    }

    private fun initToolbar() {
        // The app bar grows by the system top inset so the toolbar sits below the status bar.
        binding.appBar.increaseHeightBySystemTopInset(binding.coordinator)
        binding.toolbar.apply {
            title = subject
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * These are the argument keys that the argument delegates read for the subject title and the
     * term id.
     */
    companion object {
        private const val SUBJECT_KEY = "SUBJECT_KEY"
        private const val ARG_ACADEMIC_TERM_ID = "arg_academic_term_id"
    }
}
