// Stand-in for VK SDK classes not in the tree (package com.vk.auth.init.carousel): called members only.
package com.vk.auth.init.carousel

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.AuthHelper
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.common.R
import com.vk.auth.main.AuthStatSender
import com.vk.superapp.api.dto.auth.UserItem

/**
 * The presenter of a screen with a carousel of the device's accounts: it keeps the loaded accounts
 * and the selected one, and signs in with the exchange token of the account the user picks.
 */
abstract class BaseProfileCarouselPresenter<V : ProfileCarouselContract.View>(savedState: Bundle?) :
    BaseAuthPresenter<V>(), ProfileCarouselContract.Presenter<V> {

    /** Whether the enter-login screen, opened when no account is left to show, has a back button. */
    open val showBackButtonOnEnterLogin: Boolean = false

    private var loadedUsers: List<UserItem> = emptyList()
    private var selectedIndex: Int = savedState?.getInt(KEY_SELECTED_INDEX) ?: 0
    private var usersRequested = false

    /** Unread notification counts by user id, for the accounts whose count is known. */
    private val notificationsCountCache = LongSparseArray<Int>()

    protected fun getNotificationsCountCache(): LongSparseArray<Int> = notificationsCountCache

    /** The accounts last loaded. */
    protected fun getUsers(): List<UserItem> = loadedUsers

    /** Tells the screen's statistics that this screen is the current one; the base has nothing to report. */
    protected open fun updateCurrentStatScreen() = Unit

    /**
     * Each new view loads the accounts (after the first time, from the cache); attaching the same
     * view again loads nothing. The view is not called here: the accounts arrive later, since
     * screens attach before their own views are set up.
     */
    override fun attachView(view: V) {
        val sameView = this.view === view
        super.attachView(view)
        updateCurrentStatScreen()
        if (!sameView) loadUsers(fromCache = usersRequested)
        usersRequested = true
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        outState.putInt(KEY_SELECTED_INDEX, selectedIndex)
    }

    /** Shows the loaded accounts; with none left, the user is sent to enter a login. */
    protected fun onUsersLoaded(users: List<UserItem>) {
        loadedUsers = users
        if (selectedIndex !in users.indices) selectedIndex = 0
        view?.showUsers(users, selectedIndex)
        if (users.isEmpty()) {
            authRouter.openEnterLogin(isRoot = true, showBackButton = showBackButtonOnEnterLogin)
        }
    }

    override fun onUserClick(users: List<UserItem>, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        view?.selectUser(users, selectedIndex)
    }

    override fun onContinueClick() {
        loadedUsers.getOrNull(selectedIndex)?.let { doAuthByUser(it, AuthStatSender.Element.LOGIN_BUTTON) }
    }

    override fun doAuthByUser(userEntry: UserItem, from: AuthStatSender.Element) {
        statSender.onClick(getAuthScreen(), AuthStatSender.Status.EXCHANGE_LOGIN, from)
        AuthHelper.auth(appContext, userEntry.exchangeToken, userEntry.userId, signUpData.authMetaInfo)
            .run(PresenterAuthObserver())
    }

    private companion object {
        const val KEY_SELECTED_INDEX = "profileCarouselSelectedIndex"
    }
}

/**
 * A screen with a carousel of the device's accounts and a continue button that signs in as the
 * selected one. The layout holds the carousel under the id vk_auth_profile_carousel.
 */
abstract class BaseProfileCarouselFragment<P : BaseProfileCarouselPresenter<*>> : BaseAuthFragment<P>(),
    ProfileCarouselContract.View {

    protected lateinit var userCarousel: ProfileCarouselView

    /** Attaches this screen to its presenter as the presenter's view type. */
    abstract fun attachView()

    /** Sets the continue button's text for the selected account. */
    abstract fun updateContinueButton(users: List<UserItem>, index: Int)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userCarousel = view.findViewById(R.id.vk_auth_profile_carousel)!!
        userCarousel.listener = object : ProfileCarouselView.Listener {
            override fun onUserClick(users: List<UserItem>, index: Int) = presenter.onUserClick(users, index)

            override fun onUserDeleteClick(users: List<UserItem>, index: Int) = presenter.onUserDeleteClick(users, index)
        }
        super.onViewCreated(view, savedInstanceState)
        continueButton?.setOnClickListener { presenter.onContinueClick() }
        attachView()
    }

    override fun showLoadingState() = showProgress(true)

    override fun hideLoadingState() = showProgress(false)

    override fun showUsers(users: List<UserItem>, selectedIndex: Int) {
        userCarousel.setUsers(users, selectedIndex)
        updateContinueButton(users, selectedIndex)
    }

    override fun selectUser(users: List<UserItem>, selectedIndex: Int) = showUsers(users, selectedIndex)

    override fun updateUser(user: UserItem) = userCarousel.updateUser(user)

    override fun setUiLocked(lock: Boolean) {
        super.setUiLocked(lock)
        userCarousel.isEnabled = !lock
    }
}

/**
 * The accounts in a row: a tap selects an account; in configuring mode each account shows a
 * delete button instead.
 */
class ProfileCarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface Listener {
        fun onUserClick(users: List<UserItem>, index: Int)
        fun onUserDeleteClick(users: List<UserItem>, index: Int)
    }

    var listener: Listener? = null

    private var users: List<UserItem> = emptyList()
    private var selectedIndex = 0
    private var configuring = false

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = UsersAdapter()
    }

    fun setUsers(users: List<UserItem>, selectedIndex: Int) {
        this.users = users
        this.selectedIndex = selectedIndex
        adapter?.notifyDataSetChanged()
    }

    /** Puts the new data of an account that is in the list in its place. */
    fun updateUser(user: UserItem) {
        val index = users.indexOfFirst { it.userId == user.userId }
        if (index < 0) return
        users = users.toMutableList().also { it[index] = user }
        adapter?.notifyItemChanged(index)
    }

    fun setConfiguring(configuring: Boolean) {
        this.configuring = configuring
        adapter?.notifyDataSetChanged()
    }

    private class UserHolder(val root: LinearLayout, val name: TextView, val delete: ImageView) : ViewHolder(root)

    private inner class UsersAdapter : Adapter<UserHolder>() {
        override fun getItemCount(): Int = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                val padding = (8 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }
            val delete = ImageView(parent.context).apply {
                setImageResource(R.drawable.vk_icon_cancel_20)
                contentDescription = context.getString(R.string.vk_auth_exchange_delete_dialog_title)
            }
            val name = TextView(parent.context)
            root.addView(delete)
            root.addView(name)
            return UserHolder(root, name, delete)
        }

        override fun onBindViewHolder(holder: UserHolder, position: Int) {
            val user = users[position]
            holder.name.text = user.name
            holder.root.isSelected = position == selectedIndex
            holder.root.alpha = if (position == selectedIndex || configuring) 1f else 0.5f
            holder.delete.visibility = if (configuring) View.VISIBLE else View.GONE
            holder.root.setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (isEnabled && !configuring && index != NO_POSITION) listener?.onUserClick(users, index)
            }
            holder.delete.setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (isEnabled && index != NO_POSITION) listener?.onUserDeleteClick(users, index)
            }
        }
    }
}
