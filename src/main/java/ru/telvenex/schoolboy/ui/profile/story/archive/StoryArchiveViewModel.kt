/*
 * Drives a story archive screen by turning archive responses into one flat recycler list and
 * publishing it as LiveData view states. Each category in the list is a header, then a story feed,
 * then a MoreStories item when more stories exist. In init the class subscribes to two interactor
 * flows and then calls loadStories. The full archive flow rebuilds the list and the category
 * filter. The single-item flow splices extra stories into one category. Both flows write to
 * storiesWithCategories and categoriesFilter, and any Data built from them refers to those same
 * lists rather than a snapshot.
 */
package ru.telvenex.schoolboy.ui.profile.story.archive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.response.GetArchiveResponse
import ru.telvenex.schoolboy.domain.story.favorite.FilterCategoryEntity
import ru.telvenex.schoolboy.domain.story.favorite.MoreStories
import ru.telvenex.schoolboy.domain.story.favorite.StoryFavoriteCategoryEntity
import ru.telvenex.schoolboy.domain.story.favorite.StoryFavoriteEntity
import ru.telvenex.schoolboy.interactor.StoryArchiveInteractors
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.ui.homework.LoadingVO
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.replaceWith

/**
 * Receives its data only through the interactor flows: the load calls below ignore their return
 * values, so the screen changes only when a flow emits.
 */
class StoryArchiveViewModel @Inject constructor(
    private val storyInteractors: StoryArchiveInteractors,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    private val _storyArchiveViewState = MutableLiveData<StoryArchiveViewState>()
    val archiveViewState: LiveData<StoryArchiveViewState> get() = _storyArchiveViewState

    /**
     * Holds header, feed and an optional MoreStories or LoadingVO for each category. Every archive
     * emission replaces it whole, and paging edits it in place.
     */
    private val storiesWithCategories = mutableListOf<RecyclerItem>()
    private val categoriesFilter = mutableListOf<FilterCategoryEntity>()

    /**
     * Category passed to loadArchiveStory. The fragment sets it, and it stays null until then.
     */
    private var currentCategory: Int? = null
    /**
     * Filter chosen by the user. While it is non-null, paged results are republished filtered to
     * this category only.
     */
    private var selectedCategoryId: Int? = null

    init {
        // Posted before either flow emits, so the screen shows progress until the first archive
        // list arrives.
        _storyArchiveViewState.postValue(StoryArchiveViewState.LoadingProgress)

        viewModelScope.launch {
            val flow = storyInteractors.getStoryArchiveFlow()

            flow.map { createRecyclerItemsFromArchiveResponses(it) }.collect {
                storiesWithCategories.clear()
                storiesWithCategories.addAll(it)
                // A category header without a category skips this emission
                val listCategory = it
                    .filterIsInstance<StoryFavoriteCategoryEntity>()
                    .map { category ->
                        FilterCategoryEntity(
                            category.category?.id ?: return@collect,
                            category.category.title,
                            false
                        )
                    }
                categoriesFilter.clear()
                categoriesFilter.addAll(listCategory)
                // Publishes the freshly mapped list, which matches the contents just copied into
                // storiesWithCategories.
                _storyArchiveViewState.postValue(StoryArchiveViewState.Data(it, listCategory))
            }
        }

        // Paged stories arrive here. The catch turns an upstream error into LoadingError, after
        // which this flow completes and delivers no further pages.
        storyInteractors
            .getStoryOneItem()
            .onEach {
                addArchiveResponsesToCategories(it)
                // Filtered view when a category is selected; otherwise the whole list.
                selectedCategoryId?.run {
                    _storyArchiveViewState.postValue(generateStoryArchiveViewStateByCategory(this))
                } ?: _storyArchiveViewState.postValue(
                    StoryArchiveViewState.Data(
                        storiesWithCategories,
                        categoriesFilter
                    )
                )
            }
            .catch {
                _storyArchiveViewState.postValue(
                    StoryArchiveViewState.LoadingError(it)
                )
            }.launchIn(viewModelScope)

        loadStories()
    }

    fun getCurrentCategory(): Int? {
        return currentCategory
    }

    fun setCurrentCategory(currentCategory: Int?) {
        this.currentCategory = currentCategory
    }

    fun loadStories() {
        viewModelScope.launch {
            try {
                storyInteractors.loadArchiveStory(getCurrentCategory(), 6, 0)
            } catch (ce: Throwable) {
                // Coroutine cancellation, such as when viewModelScope is cleared, is not reported
                // as a loading error.
                if (ce !is CancellationException) {
                    _storyArchiveViewState.postValue(StoryArchiveViewState.LoadingError(ce))
                    errorHandler.proceed(ce)
                }
            }
        }
    }

    /**
     * Does nothing for a null category. On success, results come back through getStoryOneItem and
     * addArchiveResponsesToCategories, which removes the LoadingVO placed here.
     */
    fun downloadNewStroke(
        currentCategoryFromFragment: Int?,
        currentLimitFromFragment: Int
    ) {
        currentCategoryFromFragment?.run {
            addedLoading(this)
            viewModelScope.launch {
                try {
                    storyInteractors.loadOneItem(this@run, 3, currentLimitFromFragment)
                } catch (ce: Throwable) {
                    if (ce !is CancellationException) {
                        // On failure, replaceWith gets a MoreStories for this category and a
                        // predicate that matches LoadingVO items, so the user can retry from the
                        // limit the fragment sent.
                        storiesWithCategories.replaceWith(MoreStories(currentLimitFromFragment, this@run)) {
                            it is LoadingVO
                        }
                        _storyArchiveViewState.postValue(
                            StoryArchiveViewState.Data(
                                storiesWithCategories,
                                categoriesFilter
                            )
                        )
                        errorHandler.proceed(ce)
                    }
                }
            }
        }
    }

    fun refresh() {
        // The old list stays in storiesWithCategories until the archive flow emits a new one.
        _storyArchiveViewState.postValue(StoryArchiveViewState.RefreshProgress)
        loadStories()
    }

    fun updateStoriesByCategoryFilter(categoryId: Int?) {
        selectedCategoryId = categoryId

        // A non-null id shows that category and returns; null clears the filter and shows every
        // category.
        categoryId?.let {
            _storyArchiveViewState.postValue(generateStoryArchiveViewStateByCategory(it))
            return
        }

        _storyArchiveViewState.postValue(
            StoryArchiveViewState.Data(
                storiesWithCategories,
                categoriesFilter
            )
        )
    }

    /**
     * Requires a header with this id and a feed whose first story belongs to it, otherwise first()
     * throws. The header is copied unselected, and the matching filter entry is marked selected
     * instead. Example: a feed of 4 stories with storiesCount 10 adds MoreStories(4, id).
     */
    private fun generateStoryArchiveViewStateByCategory(categoryId: Int): StoryArchiveViewState.Data {
        val newList = mutableListOf<RecyclerItem>()
        val category =
            storiesWithCategories.first {
                it is StoryFavoriteCategoryEntity && it.category?.id == categoryId
            } as StoryFavoriteCategoryEntity
        val newCategory = category.copy(isSelect = false)
        val stories =
            storiesWithCategories.first { it is StoryFavoriteEntity && it.feed.first().category.id.toInt() == categoryId } as StoryFavoriteEntity
        newList.add(newCategory)
        newList.add(stories)

        if (stories.feed.size != newCategory.storiesCount) {
            newList.add(MoreStories(stories.feed.size, newCategory.category?.id ?: 0))
        }

        val newCategoryFilter = categoriesFilter.map {
            if (it.id == newCategory.category?.id) {
                it.copy(isSelect = true)
            } else {
                it
            }
        }
        return StoryArchiveViewState.Data(newList, newCategoryFilter)
    }

    /**
     * A null idFilterCategory keeps every response, and the caller in init passes none. Example:
     * storiesCount 8 with a 5-story feed gives header, feed, MoreStories(5, id); a feed of 8 of 8
     * adds no MoreStories.
     */
    private fun createRecyclerItemsFromArchiveResponses(
        archiveResponses: List<GetArchiveResponse>,
        idFilterCategory: Int? = null,
    ): List<RecyclerItem> {
        val recyclerItems = mutableListOf<RecyclerItem>()

        archiveResponses
            .filter {
                if (idFilterCategory == null) {
                    true
                } else {
                    idFilterCategory == it.category.id
                }
            }
            .forEach {
                recyclerItems.add(
                    StoryFavoriteCategoryEntity(
                        category = it.category,
                        storiesCount = it.storiesCount,
                    )
                )
                recyclerItems.add(
                    StoryFavoriteEntity(
                        feed = it.feed.map { archiveItem -> archiveItem.toEntity() },
                    )
                )
                if (it.feed.size != it.storiesCount) {
                    recyclerItems.add(MoreStories(it.feed.size, it.category.id))
                }
            }

        return recyclerItems
    }

    /**
     * Swaps the category's MoreStories for a LoadingVO spinner and republishes the full list, even
     * while a filter is active.
     */
    private fun addedLoading(categoryId: Int) {
        storiesWithCategories.replaceWith(LoadingVO) {
            it is MoreStories && it.idCategory == categoryId
        }
        _storyArchiveViewState.postValue(
            StoryArchiveViewState.Data(
                storiesWithCategories,
                categoriesFilter
            )
        )
    }

    /**
     * Merges only the first response's category and feed into the existing feed for that category.
     * Example: a 6-story feed plus 3 new stories with storiesCount 12 becomes a 9-story feed
     * followed by MoreStories(9, id).
     */
    private fun addArchiveResponsesToCategories(
        archiveResponses: List<GetArchiveResponse>,
    ) {
        val recyclerItems = mutableListOf<RecyclerItem>()
        // Runs first so that the index search and removeAt below work on the list without the
        // spinner, whose place the new MoreStories takes.
        storiesWithCategories.removeAll { it is LoadingVO }

        val categoryReplaceIndex =
            storiesWithCategories.indexOfLast { it is StoryFavoriteEntity && it.feed.first().category.id.toInt() == archiveResponses.first().category.id }
        var replacedFeed = storiesWithCategories[categoryReplaceIndex] as StoryFavoriteEntity

        replacedFeed = replacedFeed.copy(
            feed = replacedFeed.feed + archiveResponses.first().feed.map {
                it.toEntity()
            }
        )

        // Each response adds the merged feed, plus a MoreStories while it is still short of
        // storiesCount.
        archiveResponses.forEach {
            recyclerItems.add(
                replacedFeed
            )
            if (replacedFeed.feed.size != it.storiesCount) {
                recyclerItems.add(
                    MoreStories(replacedFeed.feed.size, it.category.id)
                )
            }
        }

        // The old feed item is replaced at the same position, so the category header before it
        // stays in place.
        storiesWithCategories.removeAt(categoryReplaceIndex)
        storiesWithCategories.addAll(categoryReplaceIndex, recyclerItems)
    }

    /**
     * LoadingProgress covers the first load and RefreshProgress a pull-to-refresh; Data and
     * LoadingError carry their payloads.
     */
    sealed class StoryArchiveViewState {
        object LoadingProgress : StoryArchiveViewState()
        object RefreshProgress : StoryArchiveViewState()
        data class Data(
            val storyArchive: List<RecyclerItem>,
            val categoriesFilter: List<FilterCategoryEntity>
        ) : StoryArchiveViewState() {
            /**
             * Checks only the story list, not the category filter.
             */
            fun isNotEmpty() = storyArchive.isNotEmpty()
        }

        data class LoadingError(val error: Throwable) : StoryArchiveViewState()
    }
}
