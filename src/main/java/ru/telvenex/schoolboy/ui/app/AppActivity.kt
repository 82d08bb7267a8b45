/*
 * Hosts the app's navigation host and bottom navigation, and turns view-model state into screen
 * changes. onCreate reads push extras, wires a destination listener, subscribes to the view
 * model's LiveData streams and language flow, and then opens the dependency scopes. Each render
 * method maps a state either to setMainScreen, which reinflates the main graph with a new start
 * destination, or to a direct navigate call. Intents that reach the running activity go through
 * processIntent, which turns logout, account switch, widget, alternative-login and redirect data
 * into view-model calls. The fields type and accountChanged carry intent data into the next
 * MainPage render and the next setMainScreen call, and both are cleared there.
 */
package ru.telvenex.schoolboy.ui.app

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.yariksoffice.lingver.Lingver
import dev.chrisbanes.insetter.setEdgeToEdgeSystemUiFlags
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.model.TechnicalError
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.databinding.ActivityAppBinding
import ru.telvenex.schoolboy.di.AppActivityModule
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.Oauth2Type
import ru.telvenex.schoolboy.domain.analytics.AnalyticsEvent
import ru.telvenex.schoolboy.ui.app.AppActivityViewModel.AppViewState
import ru.telvenex.schoolboy.ui.common.dialog.LoadingDialogFullscreen
import ru.telvenex.schoolboy.ui.common.extention.setSystemUiFlag
import ru.telvenex.schoolboy.ui.common.extention.showSnackError
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.ErrorHandler.GlobalErrorState
import ru.telvenex.schoolboy.util.navController
import ru.telvenex.schoolboy.util.repaintStatusBar
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar
import ru.telvenex.schoolboy.util.writeEmail
import toothpick.Toothpick
import toothpick.smoothie.lifecycle.closeOnDestroy

/**
 * Точка входа приложения.
 */
class AppActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any observer or destination listener can read it, so every later
     * binding access sees the inflated layout.
     */
    private lateinit var binding: ActivityAppBinding
    /**
     * Resolved through the project's factory with the two scope names; the same names are opened
     * in onCreate when the activity module is installed.
     */
    private val viewModel: AppActivityViewModel by viewModels("APP_SCOPE", "APP_ACTIVITY_SCOPE")

    /**
     * Filled by Toothpick.inject in onCreate, so it must not be read before that call has run.
     */
    @Inject lateinit var errorHandler: ErrorHandler

    /**
     * Its state is written to and read from the instance bundle under BLOCKING_DIALOG_TAG, and
     * only while it is non-null.
     */
    private var blockingDialog: AlertDialog? = null
    /**
     * Built once on first use and reused, so the show and dismiss calls for the other-roles states
     * act on one dialog instance.
     */
    private val alertForOtherRoles by lazy {
        AlertDialog.Builder(this, R.style.MyDialogStyle).create().apply {
            setMessage(getString(R.string.in_the_application_is_possible))
            // The neutral button first asks the view model for the previous screen and then closes
            // the dialog.
            setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.understandably)) { _, _ ->
                viewModel.showPrevScreen()
                dismiss()
            }
        }
    }

    /**
     * These five ids are the only destinations where the bottom bar is shown; they also select the
     * opaque navigation-bar branch.
     */
    private val topLevelDestinations = listOf(R.id.tabSchedule, R.id.tabHomework, R.id.tabPerformance, R.id.tabJournal, R.id.tabProfile)
    /**
     * Screens that get a transparent navigation bar and a status bar repainted with false.
     */
    private val fullscreenDestinationsDark = listOf(R.id.loginFragment, R.id.onboardingFragment)
    /**
     * Story id parsed from the push extra; a non-numeric or missing value becomes null.
     */
    private var id: Int? = null
    /**
     * Push or widget target type, read by the next MainPage render ("MARK" or "STORY") and then
     * cleared.
     */
    private var type: String? = null
    private var userId: Int? = null
    /**
     * Set by an account switch or an OAuth login, and reset by the next setMainScreen call, which
     * uses it to pick its navigation path.
     */
    private var accountChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers an observer on the process-wide lifecycle rather than on this activity's
        // lifecycle.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())

        id = intent.getStringExtra(ID_STORY)?.toIntOrNull()
        type = intent.getStringExtra(TYPE_PUSH)
        userId = intent.getStringExtra(USER_ID)?.toIntOrNull()
        // Any value other than -1 passes this test, including a missing extra; a parsed id is
        // passed on as a string, and the field is then set to -1.
        if (userId == null ||  userId != -1) {
            userId?.let { viewModel.checkForWhomPush(it.toString()) }
            userId = -1
        }

        binding = ActivityAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lets content draw behind the system bars, so the bar colours are set per destination
        // further down.
        window.decorView.setEdgeToEdgeSystemUiFlags(true)
        val navController = navController(R.id.navHostFragment)
        // Runs on every destination change, so the bottom bar's visibility and the bar colours
        // always follow the screen on top.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.id.let { id ->
                changeVisibilityOfBottomNavigation(id)
                changeNavigationBarColorsIfPossible(id)
            }
        }

        // Links bottom-bar item ids to graph destinations that have the same ids, so tab taps
        // navigate and the selected tab follows the destination.
        initBottomNavigation(navController)

        viewModel.globalErrorState.observe(this) { renderErrorState(it) }
        viewModel.appViewState.observe(this) { renderAppViewState(it) }
        viewModel.hasUnreadDigestsState.observe(this) { renderHasUnreadDigestsState(it) }
        viewModel.hasUnreadStory.observe(this) { renderHasUnreadStory(it) }
        viewModel.hasNewNotification.observe(this) { renderHasNewNotification(it) }

        // Every emission sends the language analytics event with the view model's current
        // language, including a null emission that causes no locale change.
        lifecycleScope.launchWhenCreated {
            viewModel.languageChangeFlow.collect { lang ->
                if (lang != null) {
                    Lingver.getInstance().setLocale(this@AppActivity, lang.tag)
                    // A non-null language is applied through Lingver and the activity is
                    // recreated, so all resources load again in the new locale.
                    recreate()
                }
                AnalyticsEvent.SettingsEvent.Language(
                    viewModel.currentLanguage.tag
                ).send()
            }
        }

        // Injects fields such as errorHandler from APP_SCOPE; the child scope with the
        // activity-bound module is then opened and closed together with this activity.
        Toothpick.inject(this, Toothpick.openScope("APP_SCOPE"))
        Toothpick.openScopes("APP_SCOPE", "APP_ACTIVITY_SCOPE")
            .installModules(AppActivityModule(activitycontext = this))
            .closeOnDestroy(this)

        MomentString.localize(resources)
        val notificationService = NotificationManagerCompat.from(applicationContext)
        // Clears every notification the app is showing as soon as the activity is created.
        notificationService.cancelAll()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The dialog's own saved state is nested under a separate key, next to the activity's
        // state.
        blockingDialog?.onSaveInstanceState()?.let { outState.putBundle(BLOCKING_DIALOG_TAG, it) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val dialog = blockingDialog
        val stateBundle = savedInstanceState.getBundle(BLOCKING_DIALOG_TAG)
        // Restores only when a dialog object exists and a bundle was saved; otherwise nothing
        // happens.
        if (dialog != null && stateBundle != null) {
            dialog.onRestoreInstanceState(stateBundle)
        }
    }

    private fun renderErrorState(errorState: GlobalErrorState?) {
        // Only the unauthorized and update-required states change the UI; readable, other and null
        // states do nothing here.
        when (errorState) {
            is GlobalErrorState.UnauthorizedErrorState -> {
                setMainScreen(R.id.loginFragment)
                showSnackError(getString(R.string.failed_sign_in))
            }
            is GlobalErrorState.ReadableErrorState -> {}
            is GlobalErrorState.UpdateRequiredErrorState -> {
                setMainScreen(R.id.loginFragment)
                showUpdateAndEmailDialog(errorState.error)
            }
            else -> {}
        }
        // Called after every state, whether it was handled or not, so the view model can clear the
        // error it has reported.
        viewModel.notifyErrorHandled()
    }

    private fun renderAppViewState(viewState: AppViewState) {
        when (viewState) {
            is AppViewState.Onboarding -> setMainScreen(R.id.onboardingFragment)
            is AppViewState.AlternativeOnboarding -> setMainScreen(R.id.alternativeOnboardingFragment)
            is AppViewState.Login -> setMainScreen(R.id.loginFragment)
            is AppViewState.AlternativeLoginState -> setMainScreen(R.id.alternativeLoginFragment)
            is AppViewState.MainPage -> {
                // Values 0 to 3 select schedule, homework, performance or profile; any other value
                // leaves the current graph unchanged. The journal tab has no index here.
                when (viewModel.openingStartPage) {
                    0 -> setMainScreen(R.id.tabSchedule)
                    1 -> setMainScreen(R.id.tabHomework)
                    2 -> setMainScreen(R.id.tabPerformance)
                    3 -> setMainScreen(R.id.tabProfile)
                }
                // A push or widget target is opened on top of the start tab: "MARK" opens
                // notifications over performance, and "STORY" opens the story over profile.
                when (type) {
                    "MARK" -> {
                        navigateOpenNotification()
                    }

                    "STORY" -> openStoryById(id)
                }
                // Cleared so the same target is not opened again by a later MainPage state.
                type = null
                viewModel.registerFcmToken()
                viewModel.notifyScheduleShown()
            }
            is AppViewState.ProfileStory -> setMainScreen(R.id.tabProfile)
            is AppViewState.BlockingLoading -> showBlockingLoading()
            is AppViewState.ForceUpdate -> setMainScreen(R.id.updateFragment)
            is AppViewState.CurrentFragmentState -> {}
            is AppViewState.AchievementsNotification -> navigateOpenAchievementNotification(viewState.achievements.toTypedArray())
            // These three states are matched as objects, not by type, so they need no payload.
            AppViewState.SyncAchievements -> navigateAchievements()
            AppViewState.AlertForOtherRoles -> showAppInfoDialogAndNavigateToAuth()
            AppViewState.HideAlertForOtherRoles -> hideAppInfoDialog()
            is AppViewState.PlaceholderError -> {
                // Pops the current destination before showing the placeholder, so going back does
                // not return to the screen that failed.
                findNavController(R.id.navHostFragment).popBackStack()
                navigateShowErrorPlaceholder(viewState.errorCode)
            }
            is AppViewState.MaintenanceScreen -> navigateShowMaintenance(viewState.maintenance)
        }
    }

    private fun openStoryById(id: Int?) {
        // The id -404 is skipped; any other value, including null, is turned into a string and
        // opened.
        if (id != -404) {
            this.navigateOpenStory(id.toString())
        }
    }

    private fun navigateOpenStory(id: String) {
        Bundle().putString(ID_STORY, id)
        // Profile becomes the start destination, so closing the story lands on the profile tab.
        setMainScreen(R.id.tabProfile)
        findNavController(R.id.navHostFragment).navigate(MainNavGraphDirections.openStory(id))
    }

    private fun navigateOpenNotification() {
        // Notifications are opened over the performance tab, which becomes the start destination.
        setMainScreen(R.id.tabPerformance)
        findNavController(R.id.navHostFragment).navigate(MainNavGraphDirections.openNotification())
    }

    private fun navigateOpenAchievementNotification(openAchievements: Array<AchievementMain>) {
        findNavController(R.id.navHostFragment).navigate(MainNavGraphDirections.openAchievementNotification(openAchievements))
    }

    private fun navigateShowErrorPlaceholder(codeError: String) {
        findNavController(R.id.navHostFragment).navigate(MainNavGraphDirections.openErrorPlaceholder(codeError))
    }

    private fun navigateShowMaintenance(maintenance: Maintenance) {
        // The loading dialog is dismissed first, so it does not stay over the maintenance screen.
        hideBlockingDialog()
        findNavController(R.id.navHostFragment).navigate(MainNavGraphDirections.openMaintenance(maintenance))
    }

    private fun navigateAchievements() {
        setMainScreen(R.id.tabProfile)
        // Opens achievements in sync mode on top of the profile tab.
        findNavController(R.id.navHostFragment).navigate(MainNavGraphDirections.openAchievementsSync(achievementSync = true))
    }

    private fun showAppInfoDialogAndNavigateToAuth() {
        alertForOtherRoles.show()
    }

    private fun hideAppInfoDialog() {
        alertForOtherRoles.dismiss()
        // After the dialog is closed, the view model is asked to prepare the main page content.
        viewModel.prepareMainPageContent()
    }

    private fun renderHasUnreadDigestsState(hasUnreadDigests: Boolean) {
        // Each badge flag drives one tab: digests drive journal, stories drive profile, and new
        // notifications drive performance.
        if (hasUnreadDigests) showBadgeFor(R.id.tabJournal)
        else hideBadgeFor(R.id.tabJournal)
    }

    private fun renderHasUnreadStory(hasUnreadStories: Boolean) {
        if (hasUnreadStories) showBadgeFor(R.id.tabProfile)
        else hideBadgeFor(R.id.tabProfile)
    }

    private fun renderHasNewNotification(countNotifications: Boolean) {
        if (countNotifications) showBadgeFor(R.id.tabPerformance)
        else hideBadgeFor(R.id.tabPerformance)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents sent to this running activity are handled here; the intent that created it is
        // read in onCreate instead.
        processIntent(intent)
    }

    private fun processIntent(newIntent: Intent?) {
        // A missing extra or a null intent counts as false for each flag below.
        val logoutExtra = newIntent?.extras?.getBoolean(LOGOUT_KEY) ?: false
        if (logoutExtra) {
            viewModel.showAuthScreen()
        }
        val changeAccountExtra = newIntent?.extras?.getBoolean(CHANGE_ACCOUNT) ?: false
        if (changeAccountExtra) {
            // Set before showMainScreen, so the setMainScreen call that follows can clear the
            // other account's back stack.
            accountChanged = true
            viewModel.showMainScreen()
        }
        val widgetClick = newIntent?.extras?.getBoolean(WIDGET_CLICK) ?: false
        if (widgetClick) {
            // Saves the widget's target type, so the MainPage render triggered next opens that
            // target.
            type = newIntent?.extras?.getString(TYPE_PUSH)
            viewModel.showMainScreen()
        }
        // Alternative login and the redirect placeholder check run before the OAuth redirect
        // handling below, for the same intent.
        processAlternativeAuthDataIntent(newIntent)
        processRedirectIntent(newIntent)
        val data = newIntent?.data
        // Only a URI whose host and scheme both match the redirect resources is handled as an
        // OAuth redirect.
        if (data != null && data.host == getString(R.string.redirect_host) && data.scheme == getString(
                R.string.redirect_scheme
            )
        ) {
            val errorParameter =
                data.queryParameterNames?.firstOrNull { it == getString(R.string.redirect_error_query_parameter) }
            // Only the parameter name has to be present. If the URI also carries the id parameter,
            // processRedirectIntent has already asked for the placeholder screen as well.
            if (errorParameter != null) {
                viewModel.proceedAuthorizePermissionError(Throwable(getString(R.string.auth_enter_error)))
            }
            val successParameter =
                data.queryParameterNames?.firstOrNull { it == getString(R.string.redirect_success_query_parameter) }
            if (successParameter != null && data.host == getString(R.string.redirect_host) && data.scheme == getString(
                    R.string.redirect_scheme
                )
            ) {
                // The parameter's value is routed by the view model's current auth type: LOGIN
                // marks an account change and authorizes with the code, and ACHIEVEMENT_SYNC
                // stores it as a token.
                when (viewModel.authType) {
                    Oauth2Type.LOGIN -> {
                        accountChanged = true
                        viewModel.authorizeWithCode(data.getQueryParameter(successParameter)!!)
                    }

                    Oauth2Type.ACHIEVEMENT_SYNC -> {
                        viewModel.setEduTatarToken(data.getQueryParameter(successParameter)!!)
                    }

                    else -> return
                }
            }
        }
    }

    private fun processAlternativeAuthDataIntent(newIntent: Intent?) {
        val login = newIntent?.extras?.getString(ALTERNATIVE_AUTH_LOGIN)
        val password = newIntent?.extras?.getString(ALTERNATIVE_AUTH_PASSWORD)

        // Credentials are checked only when both login and password extras are present.
        if (login != null && password != null) {
            viewModel.checkAuthData(login, password)
        }
    }

    private fun processRedirectIntent(newIntent: Intent?) {
        val data = newIntent?.data
        if (data != null) {
            val errorParameter = data.getQueryParameter(getString(R.string.redirect_error_query_parameter))
            // Needs a matching host and scheme plus both the error and the id query parameters;
            // the error value becomes the placeholder's code.
            if (data.host == getString(R.string.redirect_host) &&
                data.scheme == getString(R.string.redirect_scheme) &&
                errorParameter != null && data.getQueryParameter(getString(R.string.redirect_id_query_parameter)) != null
            ) {
                viewModel.showPlaceholderErrorScreen(errorParameter)
            }
        }
    }

    private fun setMainScreen(destinationId: Int) {
        val navController = findNavController(R.id.navHostFragment)
        // A new graph is inflated on every call, with the requested screen as its start
        // destination.
        val graph = navController.navInflater.inflate(R.navigation.main_graph).also {
            it.setStartDestination(destinationId)
        }
        // CHANGE_ACCOUNT comes back into this (singleTask) activity and Navigation keeps the back stack for an equal graph:
        // the other account's main page is entered by navigating with the back stack cleared.
        if (accountChanged && navController.graph == graph)
            // popUpTo the graph id, inclusive, empties the back stack before the new start screen
            // is entered.
            navController.navigate(destinationId, null, NavOptions.Builder().setPopUpTo(graph.id, true).build())
        else navController.graph = graph
        // Reset on every call, so only the first setMainScreen after an account change takes the
        // navigate path.
        accountChanged = false
        changeNavigationBarColorsIfPossible(destinationId)
        lifecycleScope.launch {
            // The loading dialog stays up for half a second after the graph switch before it is
            // dismissed.
            delay(500)
            hideBlockingDialog()
        }
    }

    private fun showBlockingLoading() {
        // An already attached loading fragment is reused by its tag; otherwise a new one is
        // created, so the dialog is never added twice.
        val blockingDialog = (supportFragmentManager.findFragmentByTag(LOADING_DIALOG_TAG) ?: LoadingDialogFullscreen()) as DialogFragment
        if (!blockingDialog.isAdded) {
            blockingDialog.show(supportFragmentManager, LOADING_DIALOG_TAG)
        }
    }

    /**
     * dismissAllowingStateLoss does not throw when called after the state has been saved, which
     * can happen because of the delayed call in setMainScreen.
     */
    private fun hideBlockingDialog() {
        (supportFragmentManager.findFragmentByTag(LOADING_DIALOG_TAG) as DialogFragment?)?.dismissAllowingStateLoss()
    }

    private fun initBottomNavigation(navController: NavController) {
        NavigationUI.setupWithNavController(binding.mainBottomNavigation, navController)
    }

    private fun showBadgeFor(@IdRes itemId: Int) {
        // getOrCreateBadge returns the existing badge for the item, so repeated calls update one
        // badge.
        binding.mainBottomNavigation.getOrCreateBadge(itemId).apply {
            verticalOffset = 4
            horizontalOffset = 4
            backgroundColor = getColor(R.color.storyBadge)
            isVisible = true
        }
    }

    private fun hideBadgeFor(@IdRes itemId: Int) {
        // A badge that was never created stays absent; it is only hidden, not removed.
        binding.mainBottomNavigation.getBadge(itemId)?.isVisible = false
    }

    /**
     * Красит NavigationBar в зависимости от текущего экрана:
     *
     * + на полноэкранных тёмных экранах (логин, онбординг) — прозрачным со светлыми иконками;
     * + на всех остальных экранах — цветом bg_content с иконками под тему системы.
     *
     * StatusBar перекрашивается через [repaintStatusBar]: false для полноэкранных тёмных
     * экранов, true для остальных.
     */
    private fun changeNavigationBarColorsIfPossible(currentDestinationId: Int) {
        // Only the navigation-bar colour depends on this version check; the status bar is
        // repainted on every version.
        if (versionAllowsToFullyColorizeNavBar()) {
            window?.let { window ->
                val currentColor: Int
                when {
                    // A top-level tab and any other non-dark screen get the same treatment; for
                    // example, tabSchedule and updateFragment both get bg_content with icons set
                    // by the theme.
                    topLevelDestinations.contains(currentDestinationId) -> { // BOTTOM NAVIGATION OPENED -> make it opaque
                        currentColor = getColor(R.color.bg_content)
                        enableLightNavBar()
                    }
                    fullscreenDestinationsDark.contains(currentDestinationId) -> { // FULLSCREEN DARK SCREEN OPENED -> make it transparent
                        currentColor = Color.TRANSPARENT
                        // Clearing the light flag gives light icons over the transparent bar on
                        // loginFragment and onboardingFragment.
                        window.decorView.setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, false, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) // light icons on bottom bar
                    }
                    else -> { // EVERYTHING ELSE OPENED -> make it opaque and set proper icons
                        currentColor = getColor(R.color.bg_content)
                        enableLightNavBar()
                    }
                }
                window.navigationBarColor = currentColor
            }
        }
        // For example, loginFragment gives repaintStatusBar(false), while tabProfile gives true.
        repaintStatusBar(!fullscreenDestinationsDark.contains(currentDestinationId))
    }

    private fun enableLightNavBar() {
        // dark nav bar icons when the system theme is 'Light', light icons otherwise
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Any value other than UI_MODE_NIGHT_NO, including an undefined night mode, takes the
        // branch with light icons.
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> window.decorView.setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, true, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) // 'Light' mode
            else -> window.decorView.setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, false, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        }
    }

    private fun changeVisibilityOfBottomNavigation(destinationId: Int) {
        // GONE, not INVISIBLE, so non-tab screens such as updateFragment also get the space of the
        // bar.
        binding.mainBottomNavigation.visibility = when (destinationId) {
            in topLevelDestinations -> {
                View.VISIBLE
            }
            else -> View.GONE
        }
    }

    private fun showUpdateAndEmailDialog(error: TechnicalError) {
        // A new dialog is built on every call; each of its three buttons dismisses it after its
        // own action.
        val builder = AlertDialog.Builder(this)
            .create().apply {
                setTitle(R.string.error_email_update_title)
                setMessage(getString(R.string.error_email_update_description))
                setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.common_refresh)) { _: DialogInterface, _: Int ->
                    openGooglePlay()
                    dismiss()
                }
                setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.email_button_text)) { _: DialogInterface, _: Int ->
                    writeEmailToSupport(error)
                    dismiss()
                }
                setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel)) { _: DialogInterface, _: Int ->
                    dismiss()
                }
            }
        builder.show()
    }

    private fun openGooglePlay() {
        val href = "market://details?id=$packageName"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
        // The store page opens as a separate task, and the activity is not kept in history.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When nothing handles the market URI, the same package page is opened over http
            // instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    private fun writeEmailToSupport(error: TechnicalError) {
        try {
            writeEmail(
                getString(R.string.email_error_subject),
                getString(R.string.email_error_body, MomentString.dateTime(LocalDateTime.now()), "Android error ${error.code} + ${error.message}")
            )
        } catch (ex: Throwable) {
            // Any failure while composing the email goes to the shared error handler instead of
            // escaping the click handler.
            errorHandler.proceed(ex)
        }
    }

    /**
     * Intent-extra keys and fragment tags; ID_STORY, TYPE_PUSH and USER_ID are read as strings in
     * onCreate, and the numeric ones are parsed to Int there.
     */
    companion object {
        const val ALTERNATIVE_AUTH_LOGIN = "ALTERNATIVE_AUTH_LOGIN"
        const val ALTERNATIVE_AUTH_PASSWORD = "ALTERNATIVE_AUTH_PASSWORD"
        const val USER_ID = "userId"
        const val ID_CURRENT_PAGE = "ID_CURRENT_PAGE"
        const val LOGOUT_KEY = "LOGOUT_KEY"
        const val CHANGE_ACCOUNT = "CHANGE_ACCOUNT"
        const val WIDGET_CLICK = "WIDGET_CLICK"
        /**
         * Tag used to find the loading dialog fragment, so it is shown once and can be dismissed.
         */
        private const val LOADING_DIALOG_TAG = "LOADING_DIALOG_TAG"
        /**
         * Bundle key under which the blocking dialog's state is saved.
         */
        private const val BLOCKING_DIALOG_TAG = "BLOCKING_DIALOG_TAG"
        const val ID_STORY = "id"
        const val TYPE_PUSH = "type"
    }
}
