/*
 * Shows a class's marks leaderboard from fragment arguments and a shared view model. The fragment
 * passes the arguments to the view model with setRating, then observes its state and renders
 * progress, error or data. Data is sorted by leaderboard place, and the current user's entry picks
 * a shortened list: the top rows, a collapsible hidden element that expands to the full list, and
 * the user's own neighbourhood. An optional invite card is appended until its delete action
 * records the dismissal in the view model.
 */
package ru.telvenex.schoolboy.ui.performance.mark.main_rating

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.TintTypedArray
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentRatingOfClassBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity
import ru.telvenex.schoolboy.ui.common.extention.add
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem
import ru.telvenex.schoolboy.ui.performance.mark.average.hiddenElement
import ru.telvenex.schoolboy.ui.performance.mark.average.ratingPersonsAdapter
import ru.telvenex.schoolboy.ui.performance.mark.average.ratingPlaceInfo
import ru.telvenex.schoolboy.util.BundleExtractorDelegate
import ru.telvenex.schoolboy.util.navigateSafe

class MainRatingListFragment : Fragment(R.layout.fragment_rating_of_class) {
    private val binding: FragmentRatingOfClassBinding by viewBinding(FragmentRatingOfClassBinding::bind)

    /**
     * Reads the argument lazily; a value of another type throws ClassCastException here, and a
     * missing argument fails at the final non-null cast.
     */
    private val ratingParams by BundleExtractorDelegate {
        val value = it.arguments?.get(RATION_PARAMS_KEY)
        if (value != null && value !is RatingParams) {
            throw ClassCastException("Property $RATION_PARAMS_KEY has different class type")
        }
        value as RatingParams
    }

    private val viewModel: MainRatingListViewModel by viewModels(
        "APP_ACTIVITY_SCOPE",
        getObjectScopeName(this)
    )

    /**
     * One adapter instance lives for the fragment's lifetime; items are swapped or replaced on
     * each render rather than the adapter being recreated.
     */
    private val listAdapter = ListDelegationAdapter(
        ratingPersonsAdapter(),
        hiddenElement {
            openList(it)
        },
        ratingPlaceInfo(false, {
            // Share action sends a plain-text link through a system chooser with no title.
            val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, "https://schoolkid.example")
                intent.type = "text/plain"

                val intent4 = Intent.createChooser(intent, null)
                startActivity(intent4)
        }, {
            // Delete action of the invite card, see deleteRateInfo.
            deleteRateInfo()
        }),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Must run before observing so the view model has the parameters it loads from;
        // initToolbar above also reads ratingParams.
        viewModel.setRating(ratingParams)
        with(binding.rate) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
        }

        binding.infoButton.setOnClickListener {
            findNavController().navigateSafe(
                R.id.mainRatingListFragment,
                R.id.action_mainRatingListFragment_to_rateTableDescriptionDialogFragment
            )
        }
        viewModel.ratingPersonsState.observe(viewLifecycleOwner, ::render)
    }

    private fun render(state: MainRatePlaceState) {
        when (state) {
            is MainRatePlaceState.Data -> setUpSuccessState(state)
            is MainRatePlaceState.LoadingError -> setUpLoadingErrorState()
            MainRatePlaceState.LoadingProgress -> setUpLoadingProgressState()
        }
    }

    private fun setUpSuccessState(state: MainRatePlaceState.Data) {
        binding.apply {
            // Sorting by leaderboardPlace gives the index-to-place order that the adjust methods
            // rely on, with place p expected at index p - 1.
            val ratingPersonsList =
                state.ratePersons.classroomMarksRating.sortedBy { it.leaderboardPlace }
                    .toMutableList()
            val userInfo: ClassroomMarksRatingEntity? =
                ratingPersonsList.firstOrNull { it.isUserAccount == true }
            // The subtitle combines the localized place number with an extra phrase for places 1
            // to 3.
            binding.rateText.text = getString(
                R.string.main_rating_list__rank_in_class__subtitle,
                getEndingForNumbers(userInfo?.leaderboardPlace),
                userInTopGetText(userInfo?.leaderboardPlace)
            )
            contentLoadingErrorView.visibility = View.GONE
            progressBar.visibility = View.GONE
            rate.visibility = View.VISIBLE

            // Without a user entry the adapter items are left unchanged, and no invite card is
            // added.
            userInfo?.let {
                adjustRatingListVisibility(ratingPersonsList, it)
                // The card is added only when the flag is exactly false, so a dismissed card stays
                // hidden on later Data states.
                if (viewModel.inviteBool == false) addRateInfo()
            }
        }

    }


    private fun setUpLoadingErrorState() {
        val binding = binding
        binding.contentLoadingErrorView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    private fun setUpLoadingProgressState() {
        val binding = binding
        binding.progressBar.visibility = View.VISIBLE
        binding.contentLoadingErrorView.visibility = View.GONE
    }

    private fun adjustRatingListVisibility(
        ratePlacesList: List<ClassroomMarksRatingEntity>, userInfo: ClassroomMarksRatingEntity
    ) {
        // Places 0 to 5 count as the top; anyone lower gets the split view.
        val adaptedRatingPlacesList =
            if (userInfo.leaderboardPlace in 0..5) adjustLeaderboardList(ratePlacesList)
            else adjustRatingList(ratePlacesList, userInfo)
        listAdapter.swapItems(adaptedRatingPlacesList)
    }


    /**
     * With 8 rows the result is rows 0 to 4 plus the hidden element; with 4 rows all rows are
     * shown and no hidden element is added.
     */
    private fun adjustLeaderboardList(ratePlacesList: List<ClassroomMarksRatingEntity>): List<Any> {
        return if (ratePlacesList.size >= 5) ratePlacesList.subList(0, 5) + RecyclerItem.RateHiddenV0(
            ratePlacesList
        )
        else ratePlacesList
    }

    /**
     * Six rows (lastIndex 5) give the first row, the hidden element and the user's row. For 10
     * rows and place 8, the result is indices 0 to 4, the hidden element and indices 7 to 9.
     */
    private fun adjustRatingList(
        ratePlacesList: List<ClassroomMarksRatingEntity>, userInfo: ClassroomMarksRatingEntity
    ) =
        if (ratePlacesList.lastIndex == 5) mutableListOf<Any>(
            ratePlacesList.first(),
            RecyclerItem.RateHiddenV0(ratePlacesList),
            ratePlacesList[userInfo.leaderboardPlace - 1]
        )
        else ratePlacesList.subList(0, 5) + RecyclerItem.RateHiddenV0(ratePlacesList) + ratePlacesList.subList(
            userInfo.leaderboardPlace - 1,
            ratePlacesList.size
        )

    /**
     * Place 1 gets the first-place phrase, 2 and 3 get the top phrase, and anything else,
     * including null, gets an empty string.
     */
    private fun userInTopGetText(place: Int?) =
        when (place) {
            2, 3 -> getString(R.string.placeRatingInTop)
            1 -> getString(R.string.placeRatingInFirst)
            else -> ""
        }

    private fun getEndingForNumbers(number: Int?): String {
        val currentLanguage = viewModel.getLanguageActive()
        // For "ru" a null place becomes the text "null". Any language other than "ru" or "tt"
        // yields the literal fallback text.
        val finalString =
            when (currentLanguage) {
                "ru" -> number.toString()
                "tt" -> getEndingForTTNumber(number ?: 0)
                else -> "exception of language"
            }
        return finalString
    }

    private fun getEndingForTTNumber(number: Int): String {
        // The suffix depends only on the last digit: 23 gives "23 нче", while 16, 20 and 9 take
        // "нчы". A negative remainder falls to the else branch.
        when (number % 10) {
            1, 2, 3, 4, 5, 7, 8 -> return "$number нче"
            else -> return "$number нчы"
        }
    }

    /**
     * Shows the full list by replacing the items outright, which also drops any invite card.
     */
    private fun openList(ratePlacesList: List<ClassroomMarksRatingEntity>) {
        listAdapter.apply {
            items = ratePlacesList
            notifyDataSetChanged()
        }
        adjustWebViewLayoutForAndroidQ()
    }

    private fun adjustWebViewLayoutForAndroidQ() {
        // Applies only on API 28 and 29.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            val attrs =
                intArrayOf(R.attr.actionBarSize) // retrieve attr theme based on the activity
            val ta = TintTypedArray.obtainStyledAttributes(
                requireActivity(),
                TypedValue().data,
                attrs
            )
            // Falls back to 0 if the theme lacks the attribute; the typed array is recycled
            // immediately after the read.
            val topOffset = ta.getDimensionPixelSize(0, 0)
            ta.recycle()
            binding.content.let {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                // The content's bottom margin is set to the action bar height.
                lp.bottomMargin = topOffset
                it.layoutParams = lp
            }
        }
    }

    private fun addRateInfo() {
        // The containment check keeps repeated Data renders from appending a second invite card.
        if (!listAdapter.items!!.contains(RecyclerItem.RateInfoV0)) {
            listAdapter.add(RecyclerItem.RateInfoV0)
        }
        listAdapter.notifyItemInserted(listAdapter.items!!.lastIndex)
    }

    private fun deleteRateInfo() {
        // Persists the dismissal in the view model so setUpSuccessState stops re-adding the card.
        viewModel.setInviteState(true)
        listAdapter.apply {
            // Removes the last item, where addRateInfo appended the card.
            items = items!!.dropLast(1)
            notifyDataSetChanged()
        }
    }

    private fun initToolbar() {
        binding.apply {
            // Grows the app bar by the system top inset so the toolbar sits below the status bar.
            appBar.increaseHeightBySystemTopInset(coordinator)
            toolbar.also {
                it.title = ratingParams.title
                it.setNavigationIcon(R.drawable.ic_arrow_back)
                it.setNavigationOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    companion object {
        /**
         * Argument key that the ratingParams delegate reads.
         */
        const val RATION_PARAMS_KEY = "RATION_PARAMS_KEY"
    }
}
