/*
 * Lets the user search users for a restore flow, page through the results, narrow them with
 * people-search parameters, and return the chosen user's id to the host activity. A query change
 * or a VkEventPeopleParamsUpdated event on RxBus clears the adapter and calls
 * paginationHelper.reload(). That calls reload here, which fetches offset 0 through loadNext;
 * onNewData then appends each page and advances the helper. The parameters sheet edits a copy of
 * searchParams, and the edits come back as bus events. onCreateView must run initRecycler before
 * bindSearchView, because the query subscription uses the lateinit adapter.
 */
package com.vk.search.restore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.addTo
import com.vk.core.util.KeyboardUtils
import com.vk.core.util.Screen
import com.vk.core.widget.ViewDisplayer
import com.vk.extensions.view
import com.vk.internal.core.ui.TalkBackDrawable
import com.vk.internal.core.ui.search.BaseVkSearchView
import com.vk.lists.AbstractPaginatedView
import com.vk.lists.PaginationHelper
import com.vk.lists.RecyclerPaginatedView
import com.vk.lists.buildAndBind
import com.vk.rx.RxBus
import com.vk.rx.TextViewTextChangeEvent
import com.vk.search.R
import com.vk.search.VkEventHideKeyboard
import com.vk.search.VkEventPeopleParamsUpdated
import com.vk.search.VkSearchParamsDialogSheet
import com.vk.search.models.VkPeopleSearchParams
import com.vk.search.view.VkPeopleSearchParamsView
import com.vk.superapp.api.VkRelation
import com.vk.superapp.api.dto.common.VkList
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Serves as its own offset-based data provider, so PaginationHelper calls loadNext, reload and
 * onNewData here.
 */
class VkRestoreSearchFragment : Fragment(), PaginationHelper.PagedDataProviderWithOffset<VkList<WebUserShortInfo>> {

    private var searchView: BaseVkSearchView? = null
    private var paginatedView: RecyclerPaginatedView? = null
    private var parametersContainer: View? = null
    private var subtitleView: TextView? = null
    private var placeholderDisplayer: ViewDisplayer? = null
    /**
     * Assigned in initRecycler; touching it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: VkRestoreSearchAdapter
    private var paginationHelper: PaginationHelper? = null
    /**
     * Holds only the newest page subscription, so a query change can cancel a page still loading
     * for the old text before it is appended.
     */
    private var searchDisposable: Disposable? = null
    private lateinit var accessToken: String
    private var paramsView: VkPeopleSearchParamsView? = null
    /**
     * Last query sent to the server; comparing against it stops identical text events from
     * reloading again.
     */
    private var query: String = ""
    /**
     * The live filter, changed in place by setParams and reset; sheets only ever get a copy.
     */
    private val searchParams = VkPeopleSearchParams()
    private val disposables = CompositeDisposable()

    /**
     * Each page request uses the current query and filters, with countryId fixed at 0; with page
     * size 30, offset 60 asks for the third page.
     */
    override fun loadNext(offset: Int, helper: PaginationHelper): Observable<VkList<WebUserShortInfo>> = superappApi.users.sendSearchRestoreUsers(
        accessToken = accessToken,
        query = query,
        count = helper.pageSize,
        offset = offset,
        countryId = 0,
        cityId = searchParams.cityId,
        gender = VkGender.fromId(searchParams.gender),
        ageFrom = searchParams.ageFrom,
        ageTo = searchParams.ageTo,
        relation = VkRelation.fromId(searchParams.relationships.id),
        strEvent = "restore_super_app"
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results to the most recently opened parameters view, if one exists.
        paramsView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives an empty token rather than a crash.
        accessToken = arguments?.getString(ARG_ACCESS_TOKEN, "").orEmpty()

        // Applies parameter events on the main thread because the handler updates views.
        RxBus.instance.events.filter { isParamsUpdatedEvent(it) }.observeOn(AndroidSchedulers.mainThread()).subscribe({ onParamsUpdated(it) }).addTo(disposables)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back first clears non-default parameters, then a non-empty query. Only when
                    // both are clear does it disable itself and re-dispatch, so the activity
                    // handles back. Without the disable step, onBackPressed would re-enter this
                    // callback.
                    if (searchParams.isDefault()) {
                        val query = searchView?.query

                        if (query.isNullOrEmpty()) {
                            isEnabled = false
                            requireActivity().onBackPressed()
                        } else {
                            // The query subscription in bindSearchView sees this change and
                            // reloads the list.
                            searchView?.query = ""
                        }
                    } else {
                        searchParams.reset()
                        val query = searchView?.query
                        // Clearing the query already reloads through the query subscription, so
                        // the event is sent with reload false to avoid a second request.
                        if (!query.isNullOrEmpty()) {
                            // Try to reset search query
                            searchView?.query = ""
                            RxBus.instance.publishEvent(VkEventPeopleParamsUpdated(searchParams, false))
                        } else {
                            // Reload with default search params
                            RxBus.instance.publishEvent(VkEventPeopleParamsUpdated(searchParams, true))
                        }
                    }
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.vk_recover_search, container, false).apply {
            paginatedView = view(R.id.rv_search)
            // Sets the adapter before bindSearchView subscribes to query changes that call
            // adapter.clear().
            paginatedView!!.initRecycler()

            searchView = view(R.id.search)
            searchView!!.bindSearchView()

            parametersContainer = view(R.id.ll_bottom_parameters_container) {
                // Hide the keyboard before showing the parameters sheet
                searchView?.hideKeyboard()
                // The sheet gets a copy so that cancelled edits never reach the live parameters.
                val paramsCopy = searchParams.copy()
                VkPeopleSearchParamsView(paramsCopy, this@VkRestoreSearchFragment).apply {
                    VkSearchParamsDialogSheet(requireActivity(), this).show(childFragmentManager)
                    paramsView = this
                }
            }

            view(R.id.iv_close) {
                searchParams.reset()
                // onParamsUpdated handles this event and reloads with default parameters.
                RxBus.instance.publishEvent(VkEventPeopleParamsUpdated(searchParams, true))
                updateResultsState(resultSubText = null, isEmptySearch = true)
            }


            subtitleView = view(R.id.tv_subtitle)
            // Stays hidden until non-default parameters make updateResultsState show it.
            parametersContainer?.isVisible = false

            placeholderDisplayer = ViewDisplayer(parametersContainer)
            KeyboardUtils.setSoftInputModeNothing(activity)
        }
    }

    override fun onDestroy() {
        // Disposes bus, query and page subscriptions together.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // After this, handlers that use searchView?. do nothing.
        searchView = null
        super.onDestroyView()
    }

    override fun onNewData(
        observable: Observable<VkList<WebUserShortInfo>>,
        isReload: Boolean,
        helper: PaginationHelper
    ) {
        // On a reload the list scrolls back to the top. Passing total to incrementPage lets the
        // helper know when the results end. Failures are only logged, so the list keeps what it
        // has.
        searchDisposable = observable
            .subscribe(
                { userResponse ->
                    if (isReload) {
                        paginatedView?.recyclerView?.scrollToPosition(0)
                    }
                    adapter.appendItems(userResponse)
                    helper.incrementPage(userResponse.total)
                },
                { WebLogger.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * A reload is always a fresh fetch from offset 0.
     */
    override fun reload(helper: PaginationHelper, isPullToRefresh: Boolean) = loadNext(0, helper)

    /**
     * The caller reads the selected id from the result extra stored under KEY_USER_ID.
     */
    private fun handleUserProfileClick(userInfo: WebUserShortInfo) {
        val intent = Intent()
        intent.putExtra(KEY_USER_ID, userInfo.id)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    private fun BaseVkSearchView.bindSearchView() {
        // Each text event is mapped to a String. Only text that differs from the stored query
        // clears the list, cancels the page in flight and reloads, so repeated events send no
        // extra requests.
        observeQueryChangeEvents(200L)
            .observeOn(AndroidSchedulers.mainThread())
            .map(QueryTextMapper)
            .subscribe(
                { text ->
                    if (this@VkRestoreSearchFragment.query != text) {
                        this@VkRestoreSearchFragment.query = text
                        adapter.clear()
                        searchDisposable?.dispose()
                        paginationHelper?.reload()
                    }
                }
            )
            .addTo(disposables)

        setVoiceInputEnabled(true)

        setSecondaryActionListener {
            // Close the keyboard before opening the parameters sheet
            searchView?.hideKeyboard()

            val paramsCopy = searchParams.copy()
            VkPeopleSearchParamsView(paramsCopy, this@VkRestoreSearchFragment).apply {
                VkSearchParamsDialogSheet(requireActivity(), this)
                    .show(childFragmentManager)
                this@VkRestoreSearchFragment.paramsView = this
            }
        }
        updateSecondaryActionIcon(
            TalkBackDrawable.createTintedWithAttr(
                R.drawable.vk_icon_filter_24,
                R.string.vk_talkback_ic_search_params
            )
        )
        // The filter icon is marked active whenever the parameters differ from the defaults.
        toggleSecondaryActionActivation(true, !searchParams.isDefault())
        openKeyboard()

        setOnBackClickListener {
            activity?.onBackPressed()
        }

        RxBus.instance.events.filter { isHideKeyboardEvent(it) }.observeOn(AndroidSchedulers.mainThread()).subscribe({ hideKeyboardOnEvent(this) }).addTo(disposables)
        // Both parameter filters match the same event type. Each VkEventPeopleParamsUpdated
        // therefore reaches both onParamsUpdated and onSearchParamsUpdated, and each of them calls
        // setParams.
        RxBus.instance.events.filter { isParamsUpdatedForSearch(it) }.observeOn(AndroidSchedulers.mainThread()).subscribe({ onSearchParamsUpdated(this, it) }).addTo(disposables)
    }

    /**
     * @param isEmptySearch [VkPeopleSearchParams.isDefault], hides parameters selection view if true,
     * otherwise — shows.
     * @param resultSubText subtitle describing search parameters selected except search query.
     */
    private fun updateResultsState(resultSubText: String?, isEmptySearch: Boolean) {
        // isEmptySearch true hides the bottom bar and keeps 8dp of bottom padding. False fills the
        // subtitle and adds 64dp of bottom padding, so the last row can scroll clear of the bar.
        if (isEmptySearch) {
            placeholderDisplayer?.hide(true)
            paginatedView?.recyclerView?.setPadding(
                0,
                Screen.dp(8),
                0,
                Screen.dp(8)
            )
        } else {
            subtitleView?.text = resultSubText
            placeholderDisplayer?.show()
            paginatedView?.recyclerView?.setPadding(
                0,
                Screen.dp(8),
                0,
                Screen.dp(64)
            )
        }
    }

    /**
     * Returns true only for a VkEventPeopleParamsUpdated instance.
     */
    private fun isParamsUpdatedEvent(event: Any) =
        (event as? VkEventPeopleParamsUpdated)?.let { true } ?: false

    private fun isParamsUpdatedForSearch(event: Any) =
        (event as? VkEventPeopleParamsUpdated)?.let { true } ?: false

    private fun isHideKeyboardEvent(event: Any) =
        (event as? VkEventHideKeyboard)?.let { true } ?: false

    /**
     * Copies the event's parameters into the live ones, then refreshes the subtitle and the bar
     * from the result.
     */
    private fun onParamsUpdated(event: Any) {
        with((event as VkEventPeopleParamsUpdated).peopleSearchParams) {
            searchParams.setParams(this)
        }
        updateResultsState(
            resultSubText = searchParams.toLocalizedString(requireContext()),
            isEmptySearch = searchParams.isDefault()
        )
        // The cast above smart-casts event, so reload can be read here; false skips the request.
        if (event.reload) {
            adapter.clear()
            paginationHelper?.reload()
        }
    }

    private fun onSearchParamsUpdated(searchView: BaseVkSearchView, event: Any) {
        with((event as VkEventPeopleParamsUpdated).peopleSearchParams) {
            searchParams.setParams(this)
        }
        searchView.toggleSecondaryActionActivation(true, !searchParams.isDefault())
    }

    private fun hideKeyboardOnEvent(searchView: BaseVkSearchView) {
        searchView.hideKeyboard()
    }

    private fun RecyclerPaginatedView.initRecycler() {
        initLayoutManager(AbstractPaginatedView.LayoutType.LINEAR)
            .buildAndSet()
        // Row clicks go to handleUserProfileClick.
        adapter = VkRestoreSearchAdapter(::handleUserProfileClick)
        setAdapter(adapter)

        recyclerView.setPadding(
            0,
            Screen.dp(8),
            0,
            Screen.dp(8)
        )
        // Lets rows scroll through the padding instead of being cut off at it.
        recyclerView?.clipToPadding = false

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag or settle hides the keyboard; only the idle state leaves it open.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideKeyboard(requireActivity())
                }
            }
        })

        // Pages hold 30 items, so offsets run 0, 30, 60; the initial load waits 300 ms after
        // binding.
        val builder: PaginationHelper.Builder = PaginationHelper.createWithOffset(this@VkRestoreSearchFragment).setPageSize(30).setReloadOnBindDelay(300L)
        paginationHelper = builder.buildAndBind(this)
    }

    companion object {
        const val KEY_USER_ID = "user_id"
        private const val ARG_ACCESS_TOKEN = "accessToken"

        /**
         * Creates the arguments that onCreate reads the access token from.
         */
        fun createArgs(accessToken: String) = Bundle(1).apply {
            putString(ARG_ACCESS_TOKEN, accessToken)
        }
    }

    /**
     * Turns a text-change event into its plain String for comparison with the stored query.
     */
    private object QueryTextMapper : (TextViewTextChangeEvent) -> String {

        override fun invoke(event: TextViewTextChangeEvent): String {
            return event.text().toString()
        }
    }
}
