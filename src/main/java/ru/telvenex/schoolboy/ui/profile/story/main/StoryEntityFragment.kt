/*
 * Shows one story slide: it loads the slide's background image, then sorts the slide's widgets
 * into titles, descriptions, links, poll options and switched-off polls and hands them, in that
 * order, to a delegation adapter. newInstance stores the story, block id, slide id and poll flag
 * in the arguments bundle, and the delegates below read them back. Link taps and poll answers go
 * to StoryCardViewModel, which comes from a Toothpick scope. Poll states are forwarded to the
 * activity-wide CurrentItemListViewModel. The layout is inflated in onCreateView, and all view
 * work happens in onViewCreated, where the binding can reach it.
 */
package ru.telvenex.schoolboy.ui.profile.story.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemStoryDetailViewBinding
import ru.telvenex.schoolboy.domain.story.StoryEntity
import ru.telvenex.schoolboy.domain.story.widget.DescriptionTextEntity
import ru.telvenex.schoolboy.domain.story.widget.LinkEntity
import ru.telvenex.schoolboy.domain.story.widget.PollOffed
import ru.telvenex.schoolboy.domain.story.widget.PollOptionEntity
import ru.telvenex.schoolboy.domain.story.widget.TextEntity
import ru.telvenex.schoolboy.domain.story.widget.TitleTextEntity
import ru.telvenex.schoolboy.domain.story.widget.TypeAbstractWidgetEnum
import ru.telvenex.schoolboy.domain.story.widget.TypeStoryElement
import ru.telvenex.schoolboy.domain.story.widget.TypeTextWidgetEnum
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.ui.profile.story.adapters.storyEntityDescriptionTextView
import ru.telvenex.schoolboy.ui.profile.story.adapters.storyEntityHeaderTextView
import ru.telvenex.schoolboy.ui.profile.story.adapters.storyEntityLinkView
import ru.telvenex.schoolboy.ui.profile.story.adapters.storyEntitySurveyView
import ru.telvenex.schoolboy.ui.profile.story.adapters.storyEntitySurveyViewOffed
import ru.telvenex.schoolboy.ui.profile.story.viewmodel.CurrentItemListViewModel
import ru.telvenex.schoolboy.ui.profile.story.viewmodel.StoryCardViewModel
import ru.telvenex.schoolboy.util.BundleExtractorDelegate
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class StoryEntityFragment : Fragment() {
    companion object {
        /**
         * Stores the four values under the private keys below, so the story must be a type
         * bundleOf accepts; bundleOf throws IllegalArgumentException for any other type.
         */
        @JvmStatic
        fun newInstance(story: StoryEntity, idBlock: Int, idSlide: Int, contains: Boolean) =
            StoryEntityFragment().apply {
                arguments = bundleOf(
                    ID to story,
                    BLOCK to idBlock,
                    SLIDE to idSlide,
                    HAVEPOLL to contains
                )
            }

        /**
         * These keys are shared by newInstance and the property delegates, so renaming one without
         * the other makes its read fail.
         */
        private const val ID = "KEY_ID"
        private const val BLOCK = "KEY_ID_BLOCK"
        private const val SLIDE = "KEY_ID_SLIDE"
        private const val HAVEPOLL = "POLL_ID_SLIDE"
    }

    /**
     * The factory ignores the default construction path and takes the instance from the
     * "PROFILE_STORY_DETAIL_SCOPE" scope opened under "APP_ACTIVITY_SCOPE", so the ViewModel's
     * dependencies come from that scope's bindings.
     */
    private val viewModel by viewModels<StoryCardViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val scope = Toothpick.openScopes("APP_ACTIVITY_SCOPE", "PROFILE_STORY_DETAIL_SCOPE")
                if (!Toothpick.isScopeOpen(scope))
                    scope.closeOnViewModelCleared(this@StoryEntityFragment)
                return scope.getInstance(modelClass)
            }
        }
    }

    // Each argument is read from the fragment bundle; a missing value or another type fails
    private var idBlock by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(BLOCK)
        if (value != null && value !is Int) {
            throw ClassCastException("Property $BLOCK has different class type")
        }
        // Only null or an Int gets this far; a null value makes this cast throw
        // NullPointerException instead of the ClassCastException above.
        value as Int
    }
    private var idSlide by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(SLIDE)
        if (value != null && value !is Int) {
            throw ClassCastException("Property $SLIDE has different class type")
        }
        value as Int
    }
    private var story by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ID)
        if (value != null && value !is StoryEntity) {
            throw ClassCastException("Property $ID has different class type")
        }
        value as StoryEntity
    }
    private var havePoll by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(HAVEPOLL)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $HAVEPOLL has different class type")
        }
        value as Boolean
    }

    /**
     * Scoped to the activity, so every fragment in the same activity sees the selection and poll
     * state written here.
     */
    private val viewModelState by activityViewModels<CurrentItemListViewModel>()


    private val binding by viewBinding(ItemStoryDetailViewBinding::bind)

    /**
     * True while the poll is being sent or is answered, and false after an error.
     * renderStoryElements seeds it from the story's options, and the survey delegate receives it
     * as havePoll.
     */
    private val _pollFinished = MutableLiveData<Boolean>()
    private val pollFinished: LiveData<Boolean>
        get() = _pollFinished


    /**
     * Builds a fresh adapter with five delegates. The poll flag decides how the text delegates
     * look, and the link and survey delegates get the callbacks that reach the ViewModels.
     */
    private fun initAdapter() : ListDelegationAdapter<List<RecyclerItem>>{
        return ListDelegationAdapter(
            storyEntityHeaderTextView(havePoll),
            storyEntityDescriptionTextView(havePoll),
            storyEntityLinkView { buttonStory ->
                viewModel.sendButton(idBlock, idSlide, buttonStory.id)
                viewModelState.selectState(true)
                // A null args list leaves the link unchanged. For example, link "base" with args
                // ["a", "b"] becomes "base?a=<accessToken>&b=<id>".
                val url =
                    buttonStory.link + (buttonStory.args?.let { buildUrlWithQuery(it) } ?: "")
                viewModel.openUrl(url)
            },
            storyEntitySurveyView({ currentID ->
                viewModel.sendPoll(idBlock, idSlide, currentID)
            }, { poll ->
                viewModel.pollLiveData.observe(viewLifecycleOwner) { state ->
                    viewModelState.setState(state)
                    when (state) {
                        is StoryCardViewModel.PollViewState.LoadingError -> {
                            // After an error, the flag drops to false, the button is enabled again
                            // and both indicators are hidden, so the user can vote again.
                            _pollFinished.value = false
                            poll.buttonStory.isEnabled = true
                            poll.progressBar.visibility = View.GONE
                            poll.oKeyIcon.visibility = View.GONE
                        }
                        is StoryCardViewModel.PollViewState.LoadingProgress -> {
                            // While sending, the button is disabled and only the spinner is shown,
                            // so the same vote cannot be sent twice.
                            _pollFinished.value = true
                            poll.progressBar.visibility = View.VISIBLE
                            poll.oKeyIcon.visibility = View.GONE
                            poll.buttonStory.isEnabled = false
                        }
                        is StoryCardViewModel.PollViewState.Data -> {
                            _pollFinished.value = true
                            poll.progressBar.visibility = View.GONE
                            poll.buttonStory.isEnabled = false
                            poll.oKeyIcon.visibility = View.VISIBLE
                        }
                    }
                }
            }, havePoll = pollFinished, viewLifecycleOwner = viewLifecycleOwner
            ),
            storyEntitySurveyViewOffed()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injects this fragment's own fields from "APP_SCOPE". This happens before the view is
        // inflated and before any ViewModel is created.
        Toothpick.inject(this,Toothpick.openScope("APP_SCOPE"))
        return inflater.inflate(R.layout.item_story_detail_view, container, false)
    }

    /**
     * Only the first and last names in args are used. A one-element list repeats that name for
     * both values, and an empty list makes first() throw NoSuchElementException. A null
     * accountInfo appends the text "null" as the value.
     */
    private fun buildUrlWithQuery(
        args: List<String>
    ): String {
        return buildString {
            append('?')
            append(args.first())
            append('=')
            append(viewModel.accountInfo?.accessToken)

            append('&')
            append(args.last())
            append('=')
            append(viewModel.accountInfo?.id)
        }
    }


    /**
     * The spinner stays visible until the image view reports a successful load, and only then is
     * the image shown.
     */
    private fun showImage() {
        with(binding) {
            progressBar.visibility = View.VISIBLE
            imageView.setOnLoadSuccessListener {
                imageView.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
            imageView.load(story.background.payload.source_url)
        }
    }

    /**
     * Returns false for any type other than TITLE or SUBTITLE. The TEXT branch below casts the
     * result, so there any other non-empty text type throws ClassCastException.
     */
    private fun mapText(
        textEntity: TextEntity
    ): Any {
        return if (textEntity.type == TypeTextWidgetEnum.TITLE) {
            TitleTextEntity(textEntity.text)
        } else if (textEntity.type == TypeTextWidgetEnum.SUBTITLE) {
            DescriptionTextEntity(textEntity.text)
        } else false
    }

    /**
     * The widgets are collected into separate lists and joined in a fixed order, so the screen
     * order does not follow the widget order. For example, widgets [LINK, TITLE text] display as
     * the title, then the link.
     */
    private fun renderStoryElements(story: StoryEntity) {
        val itemsList = arrayListOf<RecyclerItem>()
        val titleList = ArrayList<TitleTextEntity>()
        val descriptionList = ArrayList<DescriptionTextEntity>()
        val linkList = ArrayList<LinkEntity>()
        val pollList = ArrayList<PollOptionEntity>()
        val pollOffedList = ArrayList<PollOffed>()
        for (content in story.widgets) {
            val type = content.type
            when (type) {
                TypeAbstractWidgetEnum.LINK -> {
                    // Each payload cast relies on the widget's type matching its payload class; a
                    // mismatch throws ClassCastException.
                    val value = (content.payload as TypeStoryElement.StoryElementLink).itemLink
                    linkList.add(value)
                }
                TypeAbstractWidgetEnum.POLL -> {
                    val value = (content.payload as TypeStoryElement.StoryElementPoll).itemPoll
                    for (item in value.options) {
                        pollList.add(item)
                    }
                    // Marks the poll finished when any option is already selected. With several
                    // POLL widgets, only the last one sets the flag.
                    _pollFinished.value = value.options.map {
                        it.selected
                    }.contains(true)
                }
                TypeAbstractWidgetEnum.POLLOFFED->{
                    pollOffedList.add(PollOffed())
                }
                TypeAbstractWidgetEnum.TEXT -> {
                    val value = (content.payload as TypeStoryElement.StoryElementText).itemText
                    // Empty texts are dropped whatever their type, so they never reach mapText.
                    if (value.type == TypeTextWidgetEnum.TITLE && value.text != "") {
                        titleList.add(mapText(value) as TitleTextEntity)
                    } else if (value.text != "")
                        descriptionList.add(mapText(value) as DescriptionTextEntity)
                }
            }
        }

        val adapter = initAdapter()
        // The gradient is shown only when the slide has at least one title or description.
        binding.gradient.visibility =
            if (titleList.isEmpty() && descriptionList.isEmpty()) View.GONE else View.VISIBLE
        binding.list.adapter = adapter
        itemsList.addAll(titleList)
        itemsList.addAll(descriptionList)
        itemsList.addAll(linkList)
        itemsList.addAll(pollList)
        itemsList.addAll(pollOffedList)
        adapter.swapItems(itemsList)
    }

    override fun onPause() {
        super.onPause()
        viewModelState.selectedBlock
    }

    /**
     * showImage and renderStoryElements both use the binding, so they can run only here, after the
     * view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showImage()
        renderStoryElements(story)
    }

}
