/*
 * Defines the list row delegates for story, profile service, account, poll, archive, favorite,
 * loading and error items, together with helpers for web links, card colours and grid rows. Each
 * delegate inflates its view binding once per holder and usually passes the holder to a binder
 * object through bind. That binder then runs each time the row is bound. The helpers are plain
 * functions. buildUrlWithQueries turns a Destination plus optional WebViewParams into a final URL
 * and a browser flag. setCardColor parses short or full hex colours. mapperForThreeItem turns a
 * flat story list into the ThreeStoryDetail rows consumed by storyDelegateForGrid.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.card.MaterialCardView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.data.network.model.Category
import ru.telvenex.schoolboy.data.network.response.Destination
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.databinding.ItemAccountViewBinding
import ru.telvenex.schoolboy.databinding.ItemArchiveStoryCategoryBinding
import ru.telvenex.schoolboy.databinding.ItemButtonPollBinding
import ru.telvenex.schoolboy.databinding.ItemButtonPollOffedBinding
import ru.telvenex.schoolboy.databinding.ItemButtonStoryBinding
import ru.telvenex.schoolboy.databinding.ItemCategoryArchiveBinding
import ru.telvenex.schoolboy.databinding.ItemErrorBinding
import ru.telvenex.schoolboy.databinding.ItemFavoriteStoryBinding
import ru.telvenex.schoolboy.databinding.ItemMoreStoryBinding
import ru.telvenex.schoolboy.databinding.ItemLoadingBinding
import ru.telvenex.schoolboy.databinding.ItemProfileServicesBinding
import ru.telvenex.schoolboy.databinding.ItemStoryActualBinding
import ru.telvenex.schoolboy.databinding.ItemStoryTitleBinding
import ru.telvenex.schoolboy.databinding.ItemStoryTitleForGridBinding
import ru.telvenex.schoolboy.databinding.ItemTextStoryDescriptionBinding
import ru.telvenex.schoolboy.databinding.ItemTextStoryHeaderBinding
import ru.telvenex.schoolboy.domain.toValueFromTag
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.domain.story.StoryArchiveEntity
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.domain.story.favorite.FilterCategoryEntity
import ru.telvenex.schoolboy.domain.story.favorite.MoreStories
import ru.telvenex.schoolboy.domain.story.favorite.StoryFavoriteCategoryEntity
import ru.telvenex.schoolboy.domain.story.favorite.StoryFavoriteEntity
import ru.telvenex.schoolboy.domain.story.widget.DescriptionTextEntity
import ru.telvenex.schoolboy.domain.story.widget.LinkEntity
import ru.telvenex.schoolboy.domain.story.widget.PollOffed
import ru.telvenex.schoolboy.domain.story.widget.PollOptionEntity
import ru.telvenex.schoolboy.domain.story.widget.TitleTextEntity
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.ui.homework.ErrorVO
import ru.telvenex.schoolboy.ui.homework.LoadingVO
import ru.telvenex.schoolboy.ui.profile.profileTab.WebViewParams

/**
 * Matches StoryDetailEntity items inside a list of Any, so it can share one adapter with other
 * item types.
 */
fun storyDelegate(onClick: (StoryDetailEntity) -> Unit) =
    adapterDelegateViewBinding<StoryDetailEntity, Any, ItemStoryTitleBinding>(
        { layoutInflater, root -> ItemStoryTitleBinding.inflate(layoutInflater, root, false) }
    ) {
        // The binder is registered once per holder but invoked on every bind, so it works with
        // whichever item the recycled holder currently shows.
        bind(StoryTitleBinder(this, onClick))
    }

/**
 * webViewParams may be null and is forwarded unchanged to the binder together with the click
 * callback.
 */
fun serviceDelegate(
    webViewParams: WebViewParams?,
    onClick: (String, Boolean) -> Unit
) = adapterDelegateViewBinding<Service, Any, ItemProfileServicesBinding>(
    { layoutInflater, root -> ItemProfileServicesBinding.inflate(layoutInflater, root, false) }
) {
    bind(ServiceDelegateBinder(this, webViewParams, onClick))
}

/**
 * The arg names do two jobs: they are matched against the entries of Destination.args, and they
 * are used as query keys. ARG_THEME and ARG_LANGUAGE appear only as keys.
 */
private const val ARG_THEME = "theme"
private const val ARG_LANGUAGE = "language"
private const val ARG_ACCESS_TOKEN = "accessToken"
private const val ARG_BROWSER = "browser"

/**
 * These values are used only when WebViewParams yields no theme, and the choice then follows the
 * system night mode.
 */
private const val QUERY_PARAM_DARK_THEME = "dark"
private const val QUERY_PARAM_LIGHT_THEME = "light"

/**
 * Returns the link with parameters appended, paired with whether it should open in a browser. For
 * example, in night mode with no stored theme, args ["accessToken", "browser"] produce the link
 * plus accessToken, language and theme=dark, in that order, paired with true.
 */
internal fun buildUrlWithQueries(
    destination: Destination,
    webViewParams: WebViewParams?,
    context: Context
): Pair<String, Boolean> {

    // buildUpon keeps any query the link already has, so the new parameters are appended after the
    // existing ones.
    val uri = Uri.parse(destination.link)
    val builder = uri.buildUpon()
    var isBrowser = false
    // Only the two known names have an effect and any other arg is ignored. A null args list skips
    // this loop, so the browser flag stays false and no token is added.
    destination.args?.forEach {
        when (it) {
            ARG_ACCESS_TOKEN -> builder.appendQueryParameter(
                ARG_ACCESS_TOKEN,
                webViewParams?.accessToken
            )

            ARG_BROWSER -> isBrowser = true
        }
    }
    // Language and theme are appended whatever the args contain.
    builder.appendQueryParameter(ARG_LANGUAGE, webViewParams?.language)
    // A theme is taken from the params only when the params exist and toValueFromTag returns
    // non-null. Otherwise the system UI mode decides.
    val theme = webViewParams?.theme?.toValueFromTag()
    if (theme != null) {
        builder.appendQueryParameter(ARG_THEME, theme)
    } else {
        builder.appendQueryParameter(ARG_THEME, appendThemeToQueries(context))
    }

    val urlWithQueriesParam = builder.toString()
    return urlWithQueriesParam to isBrowser
}

/**
 * Masks the UI mode down to its night bits. Only UI_MODE_NIGHT_NO maps to light, so both
 * UI_MODE_NIGHT_YES and UI_MODE_NIGHT_UNDEFINED give dark.
 */
private fun appendThemeToQueries(context: Context): String =
    when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_NO -> QUERY_PARAM_LIGHT_THEME
        else -> QUERY_PARAM_DARK_THEME
    }

/**
 * A four-character value such as "#abc" is first expanded to "#aabbcc". Any other length goes
 * straight to Color.parseColor, which throws IllegalArgumentException for a format it cannot read.
 */
fun setCardColor(serviceCardView: MaterialCardView, hexColor: String?) {
    if (hexColor.toString().length == 4) {
        serviceCardView.setCardBackgroundColor(Color.parseColor(convertShortHexToFull(hexColor.toString())))
    } else {
        serviceCardView.setCardBackgroundColor(Color.parseColor(hexColor))
    }
}

/**
 * Skips the first character, taken to be the leading '#', and writes each remaining character
 * twice: "#1f8" becomes "#11ff88". A one-character input yields just "#".
 */
fun convertShortHexToFull(shortHex: String): String {
    val stringBuilder = StringBuilder()
    stringBuilder.append("#")
    for (j in 1 until shortHex.length) {
        stringBuilder.append(shortHex[j]).append(shortHex[j])
    }
    return stringBuilder.toString()
}

/**
 * The click listener is attached once per holder but reads item at click time, so a recycled row
 * reports the account it shows now.
 */
fun accountDelegate(onClick: (AccountInfo) -> Unit) =
    adapterDelegateViewBinding<AccountInfo, Any, ItemAccountViewBinding>(
        { layoutInflater, root -> ItemAccountViewBinding.inflate(layoutInflater, root, false) }
    ) {
        binding.root.setOnClickListener {
            onClick(item)
        }
        bind(AccountDelegateBind(this))
    }

/**
 * Rows here are ThreeStoryDetail triples produced by mapperForThreeItem, while the callback still
 * receives a single StoryDetailEntity.
 */
fun storyDelegateForGrid(onClick: (StoryDetailEntity) -> Unit) =
    adapterDelegateViewBinding<ThreeStoryDetail, Any, ItemStoryTitleForGridBinding>(
        { layoutInflater, root -> ItemStoryTitleForGridBinding.inflate(layoutInflater, root, false) }
    ) {
        bind(GridStoryBinder(this, onClick))
    }

/**
 * The flag is passed through unchanged to the binder.
 */
fun storyEntityDescriptionTextView(bool: Boolean) =
    adapterDelegateViewBinding<DescriptionTextEntity, RecyclerItem, ItemTextStoryDescriptionBinding>(
        { layoutInflater, root -> ItemTextStoryDescriptionBinding.inflate(layoutInflater, root, false) }
    ) {
        bind(DescriptionTextBinder(this, bool))
    }

/**
 * Same shape as the description delegate, but for title items, and likewise forwards its flag to
 * the binder.
 */
fun storyEntityHeaderTextView(bool: Boolean) =
    adapterDelegateViewBinding<TitleTextEntity, RecyclerItem, ItemTextStoryHeaderBinding>(
        { layoutInflater, root -> ItemTextStoryHeaderBinding.inflate(layoutInflater, root, false) }
    ) {
        bind(HeaderTextUpdater(this, bool))
    }

fun storyEntityLinkView(onClick: (LinkEntity) -> Unit) =
    adapterDelegateViewBinding<LinkEntity, RecyclerItem, ItemButtonStoryBinding>(
        { layoutInflater, root -> ItemButtonStoryBinding.inflate(layoutInflater, root, false) }
    ) {
        bind(LinkClickBinder(this, onClick))
    }

/**
 * Besides the click and send callbacks, the binder receives the poll LiveData and the owner whose
 * lifecycle goes with it.
 */
fun storyEntitySurveyView(
    onClick: (Int) -> Unit,
    stateSend: (ItemButtonPollBinding) -> Unit,
    havePoll: LiveData<Boolean>,
    viewLifecycleOwner: LifecycleOwner

) = adapterDelegateViewBinding<PollOptionEntity, RecyclerItem, ItemButtonPollBinding>(
    { layoutInflater, root -> ItemButtonPollBinding.inflate(layoutInflater, root, false) }
) {
    bind(SurveyOptionBinder(this, havePoll, viewLifecycleOwner, onClick, stateSend))
}

fun storyEntitySurveyViewOffed() =
    adapterDelegateViewBinding<PollOffed, RecyclerItem, ItemButtonPollOffedBinding>(
        { layoutInflater, root ->
            ItemButtonPollOffedBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
        PollOffedBinder(this)
    }

/**
 * The callback takes no argument, so a click does not say which archive item was tapped.
 */
fun storyArchiveDelegate(onClick: () -> Unit) =
    adapterDelegateViewBinding<StoryArchiveEntity, Any, ItemStoryActualBinding>(
        { layoutInflater, root -> ItemStoryActualBinding.inflate(layoutInflater, root, false) }
    ) {
        bind(StoryArchiveBinder(this, onClick))
    }

/**
 * Items and the list are both typed FilterCategoryEntity, and the callback also accepts null.
 */
fun storyCategoryName(onClick: (FilterCategoryEntity?) -> Unit) =
    adapterDelegateViewBinding<FilterCategoryEntity, FilterCategoryEntity, ItemCategoryArchiveBinding>(
        { layoutInflater, root ->
            ItemCategoryArchiveBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
        bind(StoryCategoryNameBinder(this, onClick))
    }

fun storyFavoriteStoriesCategoryRecyclerDelegate(onClickClearFilter: (Category) -> Unit) =
    adapterDelegateViewBinding<StoryFavoriteCategoryEntity, RecyclerItem, ItemArchiveStoryCategoryBinding>(
        { layoutInflater, root ->
            ItemArchiveStoryCategoryBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
        bind(CategoryClearFilterBinder(this, onClickClearFilter))
    }

/**
 * Each favorite row hosts its own nested grid of stories.
 */
fun storyFavoriteStoriesRecyclerDelegate(goToStory: (Int, List<StoryDetailEntity>) -> Unit) =
    adapterDelegateViewBinding<StoryFavoriteEntity, RecyclerItem, ItemFavoriteStoryBinding>(
        { layoutInflater, root ->
            ItemFavoriteStoryBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
        // The nested adapter is built once per holder, and story clicks go through
        // FavoriteStoryClick, which holds both goToStory and this holder.
        val storyThreeAdapter = ListDelegationAdapter(
            storyDelegateForGrid(FavoriteStoryClick(goToStory = goToStory, holder = this))
        )
        // Gives the nested adapter an empty item list before the RecyclerView is attached, ahead
        // of any data from the first bind.
        storyThreeAdapter.setItems(listOf())
        binding.stories.adapter = storyThreeAdapter
        // The refresher receives the same adapter instance that was attached above, together with
        // the holder.
        bind(FavoriteFeedRefresher(storyThreeAdapter, this))
    }

/**
 * The callback receives two Int values supplied by MoreStoriesDelegateBind.
 */
fun moreStoriesRecyclerDelegate(onClickMoreStory: (Int, Int) -> Unit) =
    adapterDelegateViewBinding<MoreStories, RecyclerItem, ItemMoreStoryBinding>(
        { layoutInflater, root ->
            ItemMoreStoryBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
        bind(MoreStoriesDelegateBind(this, onClickMoreStory))
    }

// Groups stories into rows of three for the grid; the last row may be incomplete.
fun mapperForThreeItem(list: List<StoryDetailEntity>?): MutableList<ThreeStoryDetail> {
    // one and two hold the start of a row until its third story arrives or the list ends.
    val finalList = mutableListOf<ThreeStoryDetail>()
    var one: StoryDetailEntity? = null
    var two: StoryDetailEntity? = null
    var three: StoryDetailEntity? = null
    list?.forEachIndexed { index, storyDetailEntity ->
        when (index % 3) {
            0 -> {
                // The last story sits alone at the start of a row, and two is always null here
                // after the previous reset. Four stories give (a, b, c), (d, null, null).
                if (index + 1 == list.size) {
                    finalList.add(ThreeStoryDetail(storyDetailEntity, two, null))
                    one = null
                    two = null
                    three = null
                } else {
                    one = storyDetailEntity
                }
            }
            1 -> {
                // The last story is second in its row, so the row is closed with an empty third
                // slot. Five stories give (a, b, c), (d, e, null).
                if (index + 1 == list.size) {
                    finalList.add(ThreeStoryDetail(one, storyDetailEntity, null))
                    one = null
                    two = null
                    three = null
                } else {
                    two = storyDetailEntity
                }
            }
            // Every third story completes a row, which is added immediately, and the slots are
            // cleared for the next row.
            2 -> {
                three = storyDetailEntity
                finalList.add(ThreeStoryDetail(one, two, three))
                one = null
                two = null
                three = null
            }
        }
    }
    // A null or empty input yields an empty list, and a list of n stories gives ceil(n / 3) rows.
    return finalList
}

fun loadingDelegate() =
    adapterDelegateViewBinding<LoadingVO, RecyclerItem, ItemLoadingBinding>(
        { layoutInflater, root -> ItemLoadingBinding.inflate(layoutInflater, root, false) }
    ) {
        // The loading row needs no item data and is set up only through LoadingDelegateHolderAction.
        LoadingDelegateHolderAction(this)
    }

/**
 * The retry click listener is set once per holder and there is no bind block, so the row's content
 * does not depend on the ErrorVO it shows.
 */
fun errorDelegate(onActionButtonClick: () -> Unit) =
    adapterDelegateViewBinding<ErrorVO, Any, ItemErrorBinding>(
        { layoutInflater, root -> ItemErrorBinding.inflate(layoutInflater, root, false) }
    ) {
        binding.actionButton.setOnClickListener { onActionButtonClick() }
    }
