/*
 * Shows the saved accounts as a vertical list inside a scroll view, where the user can sign in as
 * one account, add another, or remove one after confirming. Row taps go through the adapter
 * callback to ExchangeLoginPresenter2, which calls back through the ExchangeLoginView methods to
 * fill the list, replace one row or show a modal progress dialog. Views are looked up in
 * onViewCreated, so those callbacks depend on it having run first. Scrolling fades in a toolbar
 * copy of the title as the main title slides under the toolbar.
 */
package com.vk.auth.init.exchange2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.base.LandingFragment
import com.vk.auth.common.R
import com.vk.auth.init.exchange.ExchangeLoginView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.screendata.MultiAccountData
import com.vk.auth.ui.VkAuthToolbar
import com.vk.core.extensions.getLocationOnScreenRect
import com.vk.core.extensions.setVisible
import com.vk.di.api.ComponentConsumer
import com.vk.di.context.weakRefDiContext
import com.vk.di.obtainComponent
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.api.dto.auth.UserItem
import com.vk.superapp.core.ui.VkAndroidDialog
import com.vk.superapp.multiaccount.api.MultiAccountComponent

class ExchangeLoginFragment2 : LandingFragment<ExchangeLoginPresenter2>(), ExchangeLoginView, ComponentConsumer {

    companion object {
        /**
         * Builds the arguments this fragment expects; the keys must match the ones read in
         * onViewCreated and createPresenter, and createPresenter fails if the account data entry
         * is missing.
         */
        fun createArgs(multiAccountData: MultiAccountData, showCloseButton: Boolean): Bundle {
            return Bundle().apply {
                putParcelable("multiaccData", multiAccountData)
                putBoolean("showCloseButton", showCloseButton)
            }
        }
    }

    /**
     * All the lateinit views and the dialog are assigned in onViewCreated; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var recycler: RecyclerView
    private lateinit var userAdapter: ExchangeUserAdapter
    private lateinit var scrollView: NestedScrollView
    private lateinit var titleToolbar: TextView
    private lateinit var title: TextView
    private lateinit var dialogHolder: VkAndroidDialog
    private lateinit var closeIconView: ImageView

    /**
     * Same screen value that the presenter tags its analytics events with.
     */
    override val eventScreen: EventScreen
        get() = EventScreen.MULTI_ACC_ADD_ACCOUNT

    override fun hideLoadingState() {
        dialogHolder.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vk_fragment_exchange_users, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(view.findViewById<VkAuthToolbar>(R.id.toolbar))

        val linearLayout = view.findViewById<LinearLayout>(R.id.linear_layout)
        closeIconView = view.findViewById(R.id.close_icon)!!
        title = view.findViewById(R.id.exchange_title)!!
        titleToolbar = view.findViewById(R.id.exchange_title_toolbar)!!
        recycler = view.findViewById(R.id.exchange_users)!!
        scrollView = view.findViewById(R.id.scroll_view)!!

        dialogHolder = VkAndroidDialog(requireContext())

        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With no item animator, a row replaced through updateUser is redrawn in place without the
        // default change animation.
        recycler.itemAnimator = null
        userAdapter = ExchangeUserAdapter(object : ExchangeUserAdapter.AdapterCallback {
            override fun onNewAcc() {
                presenter.onUseAnotherAccountCLick()
            }


            // Tapping a row signs in as that user, and the tap is tagged as an avatar button in
            // the auth statistics.
            override fun onClick(userId: UserItem) {
                presenter.doAuthByUser(userId, AuthStatSender.Element.AVATAR_BUTTON)
            }

            // Deletion does not happen here; it waits for the user to confirm in showDeleteDialog.
            override fun onDelete(userId: UserItem) {
                showDeleteDialog(userId)
            }
        })

        // Recomputes the toolbar title fade on every scroll position change.
        scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            updateTitleAlpha()
        }

        // If the argument is missing or false, the close icon is left as laid out and gets no
        // click handler.
        if (arguments?.getBoolean("showCloseButton") == true) {
            closeIconView.setVisible()
            closeIconView.setOnClickListener {
                activity?.onBackPressed()
            }
        }

        // The adapter is attached before the presenter, so the list is wired up when the presenter
        // starts driving the view; the final call sets the starting toolbar title alpha.
        recycler.adapter = userAdapter
        presenter.attachView(this)
        updateTitleAlpha()
    }

    override fun setLoginButtonLocked(lock: Boolean) {}

    /**
     * A locked UI is shown with the same modal progress dialog that showLoadingState uses.
     */
    override fun setUiLocked(lock: Boolean) {
        if (lock) {
            dialogHolder.show()
        } else {
            dialogHolder.dismiss()
        }
    }

    override fun showLoadingState() {
        dialogHolder.show()
    }

    /**
     * Replaces the adapter's whole list with the given users.
     */
    override fun showUsers(users: List<UserItem>, selectedIndex: Int) {
        userAdapter.updateUsers(users)
    }

    override fun updateUser(user: UserItem) {
        userAdapter.updateUser(user)
    }

    override fun selectUser(users: List<UserItem>, selectedIndex: Int) {}

    override fun createPresenter(savedInstanceState: Bundle?): ExchangeLoginPresenter2 {
        // The !! makes a fragment created without createArgs crash here; the analytics object
        // comes from the MultiAccountComponent resolved through the DI context.
        val multiAccountData = requireArguments().getParcelable<MultiAccountData>("multiaccData")!!
        return ExchangeLoginPresenter2(
            savedInstanceState,
            multiAccountData,
            weakRefDiContext.obtainComponent(MultiAccountComponent::class).analytics
        )
    }

    /**
     * Fades the toolbar title in by how far the main title's top has moved above the toolbar's
     * bottom edge, relative to the toolbar title's height. Example: with toolbar bottom 200 and
     * height 100, a title top of 150 gives alpha 0.5, a title top of 50 gives 1.5, which is
     * clamped to 1, and a title top of 200 or lower gives 0.
     */
    private fun updateTitleAlpha() {
        val toolbarLocation = titleToolbar.getLocationOnScreenRect()
        val titleLocation = title.getLocationOnScreenRect()

        if (titleLocation.top < toolbarLocation.bottom) {
            val alpha = (toolbarLocation.bottom - titleLocation.top) / titleToolbar.height.toFloat()
            titleToolbar.alpha = kotlin.math.min(alpha, 1f)
        } else {
            titleToolbar.alpha = 0f
        }
    }

    /**
     * The presenter is told first, which sends the drop-account tap event, and then a confirmation
     * dialog opens; only its OK action calls onUserDeleteClick, and no action is passed for the
     * cancel button.
     */
    private fun showDeleteDialog(user: UserItem) {
        presenter.onDeleteUserDialogShowed(user)
        showDialog(
            getString(R.string.vk_auth_exchange_delete_dialog_title),
            getString(R.string.vk_auth_exchange_delete_dialog_subtitle),
            getString(R.string.vk_ok), {
                presenter.onUserDeleteClick(user)
            }, getString(R.string.vk_auth_exchange_delete_dialog_cancel)
        )
    }
}
