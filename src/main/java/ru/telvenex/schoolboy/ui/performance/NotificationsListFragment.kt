/*
 * Shows a paged list of notifications and redraws it from the ContentPagingActionState values that
 * the view model publishes. render switches between full-screen progress, empty, error and content
 * views, and it adds or removes a trailing loading or error row. Scrolling near the end asks the
 * view model for the next page. Each scroll also reports the first unviewed notification, and
 * renderItem applies the answer that comes back through notificationChangeViewState. When system
 * notifications are off for the app, a PushDisabled row leads the list and opens the app's
 * notification settings.
 */
package ru.telvenex.schoolboy.ui.performance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.time.LocalDate
import java.time.LocalDateTime
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentNotificationsBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.domain.notifications.NotificationEntity
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState
import ru.telvenex.schoolboy.ui.common.extention.addNotificationDivider
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.homework.ErrorVO
import ru.telvenex.schoolboy.ui.homework.LoadingVO
import ru.telvenex.schoolboy.ui.homework.errorDelegate
import ru.telvenex.schoolboy.util.navigateSafe

class NotificationsListFragment : Fragment(R.layout.fragment_notifications) {

    private val binding by viewBinding(FragmentNotificationsBinding::bind)

    internal val viewModel by viewModels<NotificationsListViewModel>(
        "APP_ACTIVITY_SCOPE",
        getObjectScopeName(),
    )

    /**
     * The retry on the error row passes true to loadMoreNotifications, while scroll-driven paging
     * passes false.
     */
    internal val adapter = ListDelegationAdapter<List<Any>>(
        notificationListDelegate(),
        loadingDelegate(),
        pushDisabled { openAppNotificationSettings(requireContext()) },
        errorDelegate { viewModel.loadMoreNotifications(true) },
    ).apply {
        // The list starts empty rather than null, so the adapter.items!! reads below cannot fail
        // before the first data arrives.
        items = emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        binding.notificationsRecyclerView.adapter = adapter
        (binding.notificationsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        (binding.notificationsRecyclerView.layoutManager as? LinearLayoutManager)?.let {
            binding.notificationsRecyclerView.addNotificationDivider(
                it.orientation,
                R.drawable.divider_list_item_notifications,
            )
        }

        // The retry button on the full-screen error view starts the same refresh as
        // pull-to-refresh.
        binding.contentErrorView.setActionButtonOnClickListener {
            viewModel.refresh(true)
        }

        binding.notificationsRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Captured once when the listener is created and reused on every scroll callback.
            private val layoutManager =
                binding.notificationsRecyclerView.layoutManager as LinearLayoutManager

            // Number of items before the end of the list at which the next page is requested
            private val loadingOffset = 3

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val itemsCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                // With 20 items, the request fires once the last fully visible position reaches
                // 17. It fires again on every scroll callback while the list stays in that range.
                // With no fully visible item the position is -1, so the request fires only when
                // there are at most 2 items.
                if (lastVisibleItem >= itemsCount - loadingOffset) {
                    viewModel.loadMoreNotifications(false)
                }

                // Skipped while the list holds at most one row, for example only the loading row.
                if (adapter.itemCount > 1) {
                    val items = adapter.items!!
                    changeStateNotification(
                        notifications = items,
                    )
                }
            }
        })

        viewModel.notificationsState.observe(viewLifecycleOwner) { rendered -> render(rendered) }
        // Null values are ignored, so only a real answer reaches renderItem.
        viewModel.notificationChangeViewState.observe(viewLifecycleOwner) { it?.let(::renderItem) }

        initOnBackPressure()
        initRefresh()
    }

    private fun initToolbar() {
        binding.appToolbarBar.increaseHeightBySystemTopInset(binding.coordinator)

        binding.toolbar.apply {
            title = getString(R.string.notifications)
            setNavigationIcon(R.drawable.ic_arrow_back)
            // onBackPressed goes through the back-press dispatcher, so the toolbar arrow ends in
            // the callback registered by initOnBackPressure.
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Back navigates to the performance tab through navigateSafe instead of popping the stack. The
     * callback is tied to viewLifecycleOwner, so it is removed together with the view.
     */
    private fun initOnBackPressure() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(
                true,
            ) {
                override fun handleOnBackPressed() {
                    findNavController().navigateSafe(
                        R.id.notificationsListFragment,
                        R.id.action_notificationListFragment_to_tabPerformance,
                    )
                }
            },
        )
    }

    private fun initRefresh() {
        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.violet)
            setOnRefreshListener {
                viewModel.refresh(true)
            }
        }
    }

    /**
     * RefreshProgress changes nothing, so a spinner started by a pull stays until a later state
     * resets isRefreshing.
     */
    private fun render(contentPagingState: ContentPagingActionState) {
        when (contentPagingState) {
            is ContentPagingActionState.LoadingProgress -> renderLoad()
            is ContentPagingActionState.EmptyProgress -> renderEmptyList()
            is ContentPagingActionState.Data<*> -> renderData(contentPagingState.allData as List<NotificationEntity>)
            is ContentPagingActionState.LoadingPageError -> addErrorItem()
            is ContentPagingActionState.LoadingPageProgress -> addLoadingItem()
            is ContentPagingActionState.FinishProgress -> removeLoadingItem()
            is ContentPagingActionState.LoadingError -> renderErrorView()
            is ContentPagingActionState.RefreshProgress -> Unit
        }
    }

    /**
     * Swipe-to-refresh is disabled while the first full-screen load runs.
     */
    private fun renderLoad() = with(binding) {
        refreshLayout.isEnabled = false
        refreshLayout.isRefreshing = false
        progressBar.visibility = View.VISIBLE
        emptyContentScrollView.visibility = View.GONE
        contentLoadingErrorScrollView.visibility = View.GONE
        notificationsRecyclerView.visibility = View.GONE
    }

    private fun renderEmptyList() = with(binding) {
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = false
        progressBar.visibility = View.GONE
        emptyContentScrollView.visibility = View.VISIBLE
        contentLoadingErrorScrollView.visibility = View.GONE
        notificationsRecyclerView.visibility = View.GONE
    }

    private fun renderErrorView() = with(binding) {
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = false
        progressBar.visibility = View.GONE
        emptyContentScrollView.visibility = View.GONE
        contentLoadingErrorScrollView.visibility = View.VISIBLE
        notificationsRecyclerView.visibility = View.GONE
    }

    /**
     * The whole adapter list is replaced, so any error or loading row is dropped. The
     * notifyItemRemoved from removeLoadingItem is then overridden by notifyDataSetChanged.
     */
    private fun renderData(notificationList: List<NotificationEntity>) = with(binding) {
        removeLoadingItem()
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = false
        progressBar.visibility = View.GONE
        emptyContentScrollView.visibility = View.GONE
        contentLoadingErrorScrollView.visibility = View.GONE
        notificationsRecyclerView.visibility = View.VISIBLE
        adapter.items = addPushWarning(notificationList)
        adapter.notifyDataSetChanged()
    }

    /**
     * The error row is removed first so it never appears together with the loading row. The
     * loading row is appended only when the list does not already contain it.
     */
    private fun addLoadingItem() {
        removeErrorItem()
        renderContent()
        val items = adapter.items!!
        val mutableListItems = items.toMutableList()
        if (!mutableListItems.contains(LoadingVO)) {
            mutableListItems.add(LoadingVO)
            adapter.items = mutableListItems
            adapter.notifyItemInserted(mutableListItems.lastIndex)
        }
    }

    private fun renderContent() = with(binding) {
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = false
        progressBar.visibility = View.GONE
        emptyContentScrollView.visibility = View.GONE
        contentLoadingErrorScrollView.visibility = View.GONE
        notificationsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Writes the formatted label into each entity's info.setMarkDate in place, with an empty
     * string when setMarkDateTime is null. The permission check runs on every data render, so the
     * warning row follows the current system setting.
     */
    private fun addPushWarning(notificationList: List<NotificationEntity>): List<Any> {
        val mutableListItems = notificationList.toMutableList<Any>()

        notificationList.forEach { domainItem ->
            domainItem.info.setMarkDate =
                domainItem.info.setMarkDateTime?.let { date -> mapperForDate(date) }.orEmpty()
        }

        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled().not()) {
            // Index 0 keeps the warning above all notifications.
            mutableListItems.add(0, PushDisabled)
        }
        return mutableListItems
    }

    /**
     * Removes only the first loading row and does nothing when none is present.
     */
    private fun removeLoadingItem() {
        val items = adapter.items!!
        val mutableListItems = items.toMutableList()
        mutableListItems.firstOrNull { item -> item is LoadingVO }?.let { homeworkVOLoading ->
            val homeworkVOLoadingIndex = mutableListItems.indexOf(homeworkVOLoading)
            mutableListItems.removeAt(homeworkVOLoadingIndex)
            adapter.items = mutableListItems
            adapter.notifyItemRemoved(homeworkVOLoadingIndex)
        }
    }

    private fun addErrorItem() {
        renderContent()
        val items = adapter.items!!
        val mutableListItems = items.toMutableList()
        // Appended at the end only when no error row exists yet.
        if (mutableListItems.none { item -> item is ErrorVO }) {
            mutableListItems.add(ErrorVO)
            adapter.items = mutableListItems
            adapter.notifyItemInserted(mutableListItems.lastIndex)
        }
    }

    private fun removeErrorItem() {
        val items = adapter.items!!
        val mutableListItems = items.toMutableList()
        mutableListItems.firstOrNull { item -> item is ErrorVO }?.let { homeworkVOError ->
            val homeworkVOLoadingIndex = mutableListItems.indexOf(homeworkVOError)
            mutableListItems.removeAt(homeworkVOLoadingIndex)
            adapter.items = mutableListItems
            adapter.notifyItemRemoved(homeworkVOLoadingIndex)
        }
    }

    /**
     * LocalDate.now() is read on each call. On a Wednesday, a Tuesday date gives the yesterday
     * string, ", " and the weekday. A date two or more days back uses dateWithWeekday.
     */
    private fun mapperForDate(date: LocalDateTime): String {
        return when (date.toLocalDate()) {
            LocalDate.now() -> getString(R.string.today_calendar) + ", " + MomentString.weekday(date)
            LocalDate.now().minusDays(1) -> getString(R.string.yesterday_notification) + ", " + MomentString.weekday(
                date,
            )
            else -> MomentString.dateWithWeekday(date).toString()
        }
    }

    private fun openAppNotificationSettings(context: Context) {
        val intent = Intent()
        when {
            // From Android O, the package name goes in the documented EXTRA_APP_PACKAGE extra.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
            // From Lollipop up to O, the package and uid are passed under plain string keys.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            else -> {
                // Below Lollipop, the app details screen is opened for this package through a
                // package: URI.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:${context.packageName}")
            }
        }
        context.startActivity(intent)
    }

    // Id of the notification reported by changeStateNotification and not yet answered
    private var reportedNotificationId: String? = null

    /**
     * Sets the viewed flag on the notification reported by changeStateNotification, then redraws
     * everything.
     */
    private fun renderItem(viewed: Boolean) {
        // An answer that arrives with no pending report is dropped.
        val reportedId = reportedNotificationId ?: return
        val items = adapter.items!!
        items.filterIsInstance<NotificationEntity>()
            .firstOrNull { item -> item.id == reportedId }
            ?.let { item -> item.viewed = viewed }
        // Clearing the id allows a new report. If the answer was false, the same notification
        // stays first unviewed and is reported again on the next scroll.
        reportedNotificationId = null
        // A full redraw is used because the index of the changed row is not tracked.
        adapter.notifyDataSetChanged()
    }

    // Reports the first not yet viewed notification to the view model, once until it is answered
    private fun changeStateNotification(notifications: List<Any>) {
        notifications
            .filterIsInstance<NotificationEntity>()
            .firstOrNull { item ->
                item.viewed.not()
            }?.let {
                // Notifications with a null id are skipped. An id that is still pending is not
                // sent again, so repeated scroll callbacks produce one request.
                it.id?.takeIf { id -> id != reportedNotificationId }?.let { id ->
                    reportedNotificationId = id
                    viewModel.changeNotificationState(id)
                }
            }
    }
}
