// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.odnoklassniki): called members only.
package com.vk.auth.ui.odnoklassniki

import android.graphics.Bitmap
import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.CommonApiErrorView
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.dto.auth.FlowType
import com.vk.superapp.api.dto.auth.GetUserInfoByPhone
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The OK user who moves to a VK account, as the migration screen shows them. */
data class VkcMigrationUserInfo(
    val fullName: String,
    val serviceName: String,
    val avatarUrl: String,
    val serviceSmallImage: Bitmap?,
)

/** One account the migration can continue with; a silent user signs in directly. */
data class UserInfo(
    val fullName: String?,
    val phone: String?,
    val avatarUrl: String?,
    val chosen: Boolean = false,
    val silentUser: SilentAuthInfo? = null,
)

/** The OK-to-VK migration screen. */
interface OdnoklassnikiToVkcContract {

    /** What the screen shows: the OK user, the accounts found and the migration's session. */
    data class State(
        val mainUserInfo: VkcMigrationUserInfo,
        val sakToken: String,
        val userList: List<UserInfo>,
        val sid: String?,
        val flowType: FlowType?,
        val maskedPhone: String?,
    )

    interface View : CommonApiErrorView {
        fun showLoadingState(state: State)
        fun showResult(state: State)
        fun showErrorState()
        fun showInvalidTokenError()
        fun showButtonLoading(show: Boolean)
        fun showToast(message: String)
        fun startNewAccFlow(sid: String?)
    }

    interface Presenter : CommonApiErrorHandler {
        fun init(fullName: String, serviceName: String, avatarUrl: String, serviceSmallImage: Bitmap?, sakToken: String)
        fun loadUsers()
        fun continueButtonCLick()
        fun onUserChosen(user: UserInfo)
        fun getUserListForExtendedFragment(userToDrop: Int): List<UserInfo>
        fun loginWithAnotherPhone()
        fun onDestroy()
    }
}

/** What the extended account list reports back to the migration screen. */
sealed class Event {
    object LogInEvent : Event()

    class ChoseUserEvent(val user: UserInfo) : Event()
}

/** Carries the extended account list's events to the migration screen. */
class ExtendedFragmentBus {
    private val subject = PublishSubject.create<Event>()

    val events: Observable<Event> get() = subject

    fun publishEvent(event: Event) = subject.onNext(event)
}

val extendedFragmentBus = ExtendedFragmentBus()

/** Turns the silent users and the OK user's lookup answer into the screen's account list. */
object OkParserUtils {
    fun silentToUsers(users: List<SilentAuthInfo>): List<UserInfo> =
        users.map { UserInfo(fullName = it.fullName, phone = it.phone, avatarUrl = it.avatar, silentUser = it) }

    /** The account found by the OK user's phone; none when the answer carries no profile. */
    fun mainInfoToUser(info: GetUserInfoByPhone): UserInfo? = info.profile?.let {
        UserInfo(fullName = it.fullName, phone = info.maskedPhone ?: it.phone, avatarUrl = it.photo200)
    }
}
