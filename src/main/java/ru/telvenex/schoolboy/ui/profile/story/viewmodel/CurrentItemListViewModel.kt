/*
 * Keeps list and paging state shared between screens as LiveData holders: each private mutable
 * holder is exposed read-only and written only by its own setter, so observers get the latest
 * value when they subscribe. Holders made without an initial value emit nothing until their setter
 * is first called.
 */
package ru.telvenex.schoolboy.ui.profile.story.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CurrentItemListViewModel : ViewModel() {


    private val _pollLiveDataShared = MutableLiveData<StoryCardViewModel.PollViewState>()
    val pollLiveDataShared: LiveData<StoryCardViewModel.PollViewState>
        get() = _pollLiveDataShared

    fun setState(item: StoryCardViewModel.PollViewState) {
        // Assigning value must happen on the main thread, and every active observer is notified
        // even when the new value equals the old one.
        _pollLiveDataShared.value = item
    }

    private var _stateRecycler = MutableLiveData<Int>()
    val stateRecycler: LiveData<Int>
        get() = _stateRecycler

    fun saveState(item: Int) {
        _stateRecycler.value = item
    }

    /**
     * Changing id on an existing Item in place does not notify observers; only passing an Item to
     * selectItemBlock does.
     */
    data class Item (var id:Int)

    private val mutableSelectedBlock = MutableLiveData(Item(-1111))
    val selectedBlock: LiveData<Item>
        get() = mutableSelectedBlock

    fun selectItemBlock(item: Item) {
        mutableSelectedBlock.value = item
    }


    private val mutableSelectedItem = MutableLiveData<Int>()
    val selectedItem: LiveData<Int>
        get() = mutableSelectedItem

    fun selectItem(item: Int) {
        mutableSelectedItem.value = item
    }

    private val mutableSelectedPage = MutableLiveData<Int>()
    val selectedPage: LiveData<Int>
        get() = mutableSelectedPage

    fun selectPage(item: Int) {
        mutableSelectedPage.value = item
    }

    private val _saveState = MutableLiveData<Boolean>()
    val saveState: LiveData<Boolean>
        get() = _saveState

    fun selectState(item: Boolean) {
        _saveState.value = item
    }

    private val listingBool = MutableLiveData<Boolean>()
    val isListing: LiveData<Boolean>
        get() = listingBool

    fun setListing(item: Boolean) {
        listingBool.value = item
    }

    /**
     * Starts at false, as previous does, so observers of isEnded and isPrevious get false right
     * away.
     */
    private val ended = MutableLiveData(false)
    val isEnded: LiveData<Boolean>
        get() = ended

    fun setEnded(item: Boolean) {
        ended.value = item
    }

    private val previous = MutableLiveData(false)
    val isPrevious: LiveData<Boolean>
        get() = previous

    fun setPrevious(item: Boolean) {
        previous.value = item
    }

}
