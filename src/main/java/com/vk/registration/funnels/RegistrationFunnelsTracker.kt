/*
 * Records a registration funnel as analytics events, keeping one shared screen stack, session id,
 * silent-token pair, provider count and one-shot subcode in a singleton. Each public event method
 * resolves the screen to report, often updating the stack first, then goes through sendEvent,
 * which merges any stored fields and attaches the shared values before building and sending the
 * event. Several methods post their work to the UI thread, so their stack changes and sends happen
 * after the call returns. init must run before events carry a client id, and it can restore the
 * stack and sid that saveState wrote into a Bundle under the same keys.
 */
package com.vk.registration.funnels

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.vk.di.context.diContext
import com.vk.di.obtainComponent
import com.vk.stat.sak.model.builders.RegistrationEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.multiaccount.api.MultiAccountComponent
import com.vk.superapp.multiaccount.api.MultiAccountId
import com.vk.superapp.multiaccount.api.getSentValue

object RegistrationFunnelsTracker {

    /**
     * Set once by the first init call. reset also uses it as a marker, clearing sid only after
     * init has run.
     */
    private var appContext: Context? = null
    /**
     * Set by onSidReceived or restored in init, written back by saveState, and sent with every
     * event until changed.
     */
    private var sid: String? = null
    /**
     * Holds a value only while onExchangeSilentToken sends its event, so every other event carries
     * null here.
     */
    private var silentToken: String? = null
    private var silentTokenUuid: String? = null
    /**
     * Once set, it stays and is attached to every later event.
     */
    private var authProvidersAmount: Int? = null

    /**
     * Resolved lazily and at most once, so a failed cast or component lookup is remembered as null
     * and the account id is then always omitted.
     */
    private val multiAccountId: MultiAccountId? by lazy {
        runCatching {
            val application = SuperappApiCore.applicationContext as Application
            application.diContext.obtainComponent(MultiAccountComponent::class)
                .analytics
                .multiAccountId
        }
            .getOrNull()
    }
    /**
     * Sent with the next event only, because sendEvent clears it after a send that returns
     * normally.
     */
    private var subcode: Int? = null

    /**
     * Replaced wholesale by init when a saved Bundle is passed.
     */
    internal var screens: RegistrationFunnelScreenStack = RegistrationFunnelScreenStack()

    /**
     * The default screenToSend is read from the stack at call time, so a caller that changed the
     * stack just before sees the new current screen.
     */
    private fun sendEvent(
        event: EventType,
        proceedToScreen: EventScreen? = null,
        fields: ArrayList<RegistrationFieldItem>? = null,
        usersId: Long? = null,
        screenToSend: EventScreen? = screens.current ?: EventScreen.NOWHERE
    ) {
        // Stays null until init has stored a context.
        val clientId = appContext?.let { registrationFunnelsBridge.clientId(it) }
        val actualFields: ArrayList<RegistrationFieldItem>? = screenFields.getFieldsForScreens(
            screenToSend,
            proceedToScreen,
            fields
        )
        VKCLogger.d("<$event> $screenToSend -> $proceedToScreen")

        // A blank id is sent as null rather than as an empty string.
        val accountId = multiAccountId?.getSentValue()?.id?.takeUnless(String::isBlank)

        // The target screen goes out in the authProvider field, and the pending subcode goes in
        // expireStatus.
        val eventItem = TypeRegistrationItem(
            eventType = event,
            sid = sid,
            clientId = clientId,
            silent = silentToken,
            silentUuid = silentTokenUuid,
            accountId = accountId,
            userId = usersId,
            fields = actualFields,
            authProvider = proceedToScreen,
            expireStatus = subcode,
            authProvidersAmount = authProvidersAmount,
        )
        with(RegistrationEventBuilder(screenToSend ?: EventScreen.NOWHERE, eventItem)) { buildAndSend() }
        // Runs only if buildAndSend returns, so a throwing send leaves the subcode for the next
        // event.
        subcode = null
    }

    private val screenFields = RegistrationScreenFieldsHolder()

    /**
     * Event triggered on screen focus.
     */
    fun onScreenFocus(current: EventScreen?) {
        // The stack is updated first so the event reports the focused screen and not the previous
        // one.
        updateCurrent(current)
        sendEvent(
            event = EventType.SCREEN_FOCUS,
            proceedToScreen = null,
            fields = null,
            screenToSend = screens.current ?: EventScreen.NOWHERE
        )
    }

    /**
     * Проверить, является ли предыдущий (или текущий) экран валидным, то есть заданным.
     */
    fun isPreviousScreenValid() = screens.previous != null
    fun isCurrentScreenValid() = screens.current != null

    /**
     * Проверить, что предыдущий (или текущий) экран является PHONE_CHANGE_ACCOUNT.
     */
    fun isPreviousScreenExternal() = screens.previous == EventScreen.PHONE_CHANGE_ACCOUNT
    fun isCurrentScreenExternal() = screens.current == EventScreen.PHONE_CHANGE_ACCOUNT

    /**
     * Обновить текущий экран.
     *
     * Полезно для принудительного задания текущего экрана, не дожидаясь
     * вызова [onScreenProceed] с `to =` [EventScreen].
     */
    fun updateCurrent(
        current: EventScreen?,
        skipWhenReturningBack: Boolean = false,
    ) {
        screens.updateCurrent(current, skipWhenReturningBack)
    }

    /**
     * Событие, сигнализирующее о переходе с одного экрана на другой.
     */
    fun onScreenProceed(
        current: EventScreen? = screens.current,
        to: EventScreen?,
        fields: ArrayList<RegistrationFieldItem>? = null,
        skipWhenReturningBack: Boolean = false,
    ): EventScreen? {
        // An explicit current wins, and otherwise the stack's current screen is used. The returned
        // value lets callers return to the origin later, as the OAuth delegate does.
        val fromScreen = current ?: screens.current
        updateCurrent(fromScreen)
        // With no known screen and no target, nothing is sent and the stack is left as it is.
        if (screens.current == null && to == null) {
            // Если текущий экран не задан и перехода нет, событие не отправляется
            return fromScreen
        }
        // Sent before the stack moves to the target. For A to B, the event reports screen A with B
        // as the destination, after which current becomes B and A is returned.
        sendEvent(
            event = EventType.SCREEN_PROCEED,
            proceedToScreen = to,
            fields = fields,
            screenToSend = screens.current ?: EventScreen.NOWHERE
        )
        updateCurrent(to, skipWhenReturningBack)
        // Element tracking starts over for the new screen.
        RegistrationElementsTracker.reset()
        return fromScreen
    }

    fun onScreenProceedWithSubstitute(
        current: EventScreen?,
        to: EventScreen?,
        fields: ArrayList<RegistrationFieldItem>? = null,
    ) {
        // Posted to the UI thread, so the stack change and the send happen after this method
        // returns.
        ThreadUtils.runUiThread {
            ScreenPopAction(
                current, to,
                EventType.SCREEN_PROCEED, fields,
            ).invoke()
        }
    }

    /**
     * Событие возврата с последующего экрана на предыдущий.
     */
    fun onScreenReturn(
        current: EventScreen?,
        to: EventScreen?,
        fields: ArrayList<RegistrationFieldItem>? = null,
    ) {
        // Note that the action is given the target screen first and the current screen second.
        ThreadUtils.runUiThread {
            ScreenUpdateAction(
                to, current,
                EventType.SCREEN_RETURN, fields,
            ).invoke()
        }
    }

    fun onScreenBlur(
        current: EventScreen?,
        fields: ArrayList<RegistrationFieldItem>? = null,
    ) {
        updateCurrent(current)
        sendEvent(
            event = EventType.SCREEN_BLUR,
            proceedToScreen = null,
            fields = fields,
            screenToSend = screens.current ?: EventScreen.NOWHERE
        )
        // Unlike focus, blur also clears element tracking.
        RegistrationElementsTracker.reset()
    }

    /**
     * Событие сигнализирует о каком-нибудь провале в воронке (переходе в неизвестное).
     */
    @Suppress("SameParameterValue")
    fun onScreenFail(
        current: EventScreen?,
        to: EventScreen?,
        failType: EventType,
    ) {
        // The caller picks the event type. The stack only takes the current screen, and the target
        // is reported but not stored.
        updateCurrent(current)
        sendEvent(
            event = failType,
            proceedToScreen = to,
            fields = null,
            screenToSend = screens.current ?: EventScreen.NOWHERE
        )
    }

    /**
     * Событие пропуска какого-нибудь экрана.
     */
    fun onScreenSkip(
        current: EventScreen?,
        to: EventScreen?,
        fields: ArrayList<RegistrationFieldItem>? = null,
    ) {
        // Same path as onScreenProceedWithSubstitute, with SCREEN_SKIP as the event type.
        ThreadUtils.runUiThread {
            ScreenPopAction(
                current, to,
                EventType.SCREEN_SKIP, fields,
            ).invoke()
        }
    }

    /**
     * Событие подписки на сообщество.
     */
    fun onSubscribeCommunity(current: EventScreen?) {
        updateCurrent(current)
        sendEvent(
            event = EventType.SUBSCRIBE_COMMUNITY,
            proceedToScreen = null,
            fields = null,
            screenToSend = screens.current ?: EventScreen.NOWHERE
        )
    }

    /**
     * Событие отписки от сообщества.
     */
    fun onUnsubscribeCommunity(current: EventScreen?) {
        updateCurrent(current)
        sendEvent(
            event = EventType.UNSUBSCRIBE_COMMUNITY,
            proceedToScreen = null,
            fields = null,
            screenToSend = screens.current ?: EventScreen.NOWHERE
        )
    }

    /**
     * Событие выбора темы.
     */
    fun onSelectSubject(current: EventScreen?) {
        updateCurrent(current)
        sendEvent(
            event = EventType.SELECT_SUBJECT,
            proceedToScreen = null,
            fields = null,
            screenToSend = screens.current ?: EventScreen.NOWHERE
        )
    }

    /**
     * Событие «см. ещё».
     */
    fun onSeeMore(current: EventScreen?) {
        updateCurrent(current)
        sendEvent(
            event = EventType.SEE_MORE,
            proceedToScreen = null,
            fields = null,
            screenToSend = screens.current ?: EventScreen.NOWHERE
        )
    }

    /**
     * Событие возврата с bottom sheet диалога или просто диалога.
     */
    fun onReturnFromDialogWithAction(
        current: EventScreen?,
        to: EventScreen? = null,
        fields: ArrayList<RegistrationFieldItem>? = null,
    ) {
        // Reported as SCREEN_PROCEED, not as a return.
        ThreadUtils.runUiThread {
            ScreenUpdateAction(
                to,
                current,
                EventType.SCREEN_PROCEED, fields
            ).invoke()
        }
    }

    fun reset() {
        ThreadUtils.runUiThread {
            // sid survives a reset made before init, so a value set by onSidReceived early is
            // kept.
            if (appContext != null) {
                sid = null
            }
            RegistrationElementsTracker.reset()
            screens.reset()
        }
    }

    /**
     * Собрать текущие данные с fragment'а, если он реализует интерфейс [TrackingFieldsProvider].
     */
    fun getTrackingFields(fragment: Fragment?): ArrayList<RegistrationFieldItem> {
        // Yields an empty list when the fragment is null or not a provider, and when collection
        // returns null.
        return (fragment as? TrackingFieldsProvider)?.actualFields().collectInfo() ?: arrayListOf()
    }

    /**
     * Получить экран, если fragment реализует интерфейс [RegistrationFunnelHost].
     */
    fun getEventScreen(fragment: Fragment?) = (fragment as? RegistrationFunnelHost)?.eventScreen

    /**
     * Set the service ID, which was received after token exchange.
     */
    fun onSidReceived(sid: String?) {
        this.sid = sid
    }

    /**
     * Set the silent token and its uuid for the event sent after token exchange.
     *
     * Both values are reset to `null` right after the event is posted.
     *
     * @param silentToken non-null silent token value
     * @param silentTokenUuid silent token uuid
     * @param eventType event which will be sent
     */
    fun onExchangeSilentToken(
        silentToken: String,
        silentTokenUuid: String,
        eventType: EventType,
    ) {
        ThreadUtils.runUiThread {
            // The object qualifier is needed because the parameters shadow the properties.
            RegistrationFunnelsTracker.silentToken = silentToken
            RegistrationFunnelsTracker.silentTokenUuid = silentTokenUuid
            try {
                // Set, sent and cleared together on the UI thread, so the send reads both values.
                sendEvent(event = eventType)
            } finally {
                // The finally block clears both even if the send throws, so the token never leaks
                // into later events.
                RegistrationFunnelsTracker.silentToken = null
                RegistrationFunnelsTracker.silentTokenUuid = null
            }
        }
    }

    /**
     * Number of external authorization providers that was provided by the current authorization
     * request.
     */
    fun onAuthProvidersReceived(amount: Int) {
        authProvidersAmount = amount
    }

    /**
     * Set the subcode received from exchange token requests; it is sent with the next event.
     */
    fun onSubcodeReceived(subcode: Int) {
        // The object qualifier is needed because the parameter shadows the property.
        RegistrationFunnelsTracker.subcode = subcode
    }

    fun event(
        eventType: EventType,
        fields: ArrayList<RegistrationFieldItem>? = null,
        userId: Long? = null,
        screenToSend: EventScreen? = screens.current ?: EventScreen.NOWHERE,
    ) {
        // An explicit null falls back to the current screen and then to NOWHERE. The screen is
        // fixed here on the caller's thread, so stack changes before the posted send runs do not
        // affect it.
        val screen = screenToSend ?: screens.current ?: EventScreen.NOWHERE
        ThreadUtils.runUiThread {
            sendEvent(
                event = eventType,
                fields = fields,
                usersId = userId,
                screenToSend = screen
            )
        }
    }

    /**
     * Posted to the UI thread, like the other stack changes.
     */
    fun markScreenSkippable(eventScreen: EventScreen?) {
        ThreadUtils.runUiThread {
            screens.markScreenSkippable(eventScreen)
        }
    }

    fun setScreenFields(screen: EventScreen, fields: ArrayList<RegistrationFieldItem>) {
        // Stored without posting to the UI thread, so the stored fields are in place before this
        // returns.
        screenFields.addFieldsForScreen(screen, fields)
    }

    fun init(context: Context, bundle: Bundle?) {
        // Later calls are ignored, so only the first context and Bundle take effect.
        if (appContext == null) {
            appContext = context.applicationContext
            bundle?.let {
                // A non-null Bundle must hold the stack under STACK_BUNDLE_KEY, or this line
                // throws.
                screens = (it.getParcelable<Parcelable>(STACK_BUNDLE_KEY) as? RegistrationFunnelScreenStack)!!
                sid = it.getString(SID_BUNDLE_KEY)
            }
        }
    }

    /**
     * Обработчик кнопки "назад": вызывает [backPressed] и отправляет событие возврата
     * с экрана фрагмента в контейнере [containerId].
     */
    fun wrapBackPressed(
        fr: FragmentManager,
        containerId: Int,
        backPressed: () -> Unit
    ) {
        // The fragment, its fields and its screen are read before backPressed, because afterwards
        // the container may hold a different fragment.
        val currentFr = fr.findFragmentById(containerId)
        val data = getTrackingFields(currentFr)
        val currentScreen = getEventScreen(currentFr)
        // Counted before the pop. If entries existed, the fragment now in the container is the
        // target, and otherwise the stack's previous screen is.
        val backStackSize = fr.backStackEntryCount
        backPressed.invoke()
        onScreenReturn(
            current = currentScreen,
            to =
            if (backStackSize > 0) getEventScreen(fr.findFragmentById(containerId))
            else RegistrationFunnelsTracker.screens.previous,
            fields = data
        )
    }

    /**
     * Сохранить состояние.
     */
    fun saveState(bundle: Bundle) {
        // Uses the same keys that init reads, so a Bundle from here can be passed back to init.
        bundle.putParcelable(STACK_BUNDLE_KEY, screens)
        bundle.putString(SID_BUNDLE_KEY, sid)
    }

    private const val STACK_BUNDLE_KEY = "registration_screens"
    private const val SID_BUNDLE_KEY = "registration_sid"
}
