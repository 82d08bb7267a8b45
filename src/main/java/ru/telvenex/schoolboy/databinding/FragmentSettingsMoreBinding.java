/*
 * Holds typed references to the views of the fragment_settings_more layout, so callers need no id
 * lookups of their own. Either inflate method inflates the layout and hands the root to bind. bind
 * looks up each required child by id, casts the root to CoordinatorLayout, and passes every view
 * to the private constructor. bind either returns a binding with all fields set or throws and
 * names the first id it could not find. A caller holding an instance can therefore use each field
 * without null checks. The instance keeps no state beyond these final view references.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.profile.achievement.BonusView;
import ru.telvenex.schoolboy.ui.profile.settingMore.SettingMoreItemView;

/**
 * Instances come only from bind because the constructor is private; both inflate methods reach the
 * constructor through bind.
 */
public final class FragmentSettingsMoreBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to CoordinatorLayout, so a root of any
     * other type fails with ClassCastException.
     */
    private final CoordinatorLayout rootView;

    /**
     * This is the first view bind looks up, so when it is absent the error names appToolbarBar
     * even if later views are also missing.
     */
    public final AppBarLayout appToolbarBar;

    /**
     * The exit button of FragmentSettingsMore.
     */
    public final AppCompatImageButton btnExit;

    /**
     * The about application button of FragmentSettingsMore.
     */
    public final SettingMoreItemView buttonAboutApplication;

    /**
     * The contact us button of FragmentSettingsMore.
     */
    public final SettingMoreItemView buttonContactUs;

    /**
     * The button of FragmentSettingsMore to logout the profile.
     * Allows the user to log out of the profile.
     */
    public final TextView buttonLogOutProfile;

    /**
     * Typed as the app's own BonusView; the lookup result is cast to this type on assignment, so a
     * view with this id of another type throws ClassCastException in bind.
     */
    public final BonusView buttonMyBalls;

    /**
     * My phone number button
     * in SettingsMore screen.
     */
    public final SettingMoreItemView buttonMyNumberPhone;

    /**
     * The settings button for the application in FragmentSettingsMore.
     */
    public final SettingMoreItemView buttonSettingsApp;

    /**
     * The button of FragmentSettingsMore to login via VK.
     */
    public final VkFastLoginButton buttonVkFastLogin;

    /**
     * Collapsing toolbar.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Like every public view field here, this is final, set once in the constructor and never null
     * once bind has returned.
     */
    public final LinearLayout containerAdditionally;

    public final LinearLayout containerExternalAccounts;

    /**
     * Contains settings.
     */
    public final LinearLayout containerSettings;

    /**
     * contentUserActiveVkId, contentUserUnauthorizedVkId and contentUserVkId must all be present
     * in the layout at the same time, because bind requires each of them.
     */
    public final LinearLayout contentUserActiveVkId;

    public final LinearLayout contentUserUnauthorizedVkId;

    public final LinearLayout contentUserVkId;

    /**
     * Coordinator Layout.
     */
    public final CoordinatorLayout coordinator;

    /**
     * Pull-to-refresh.
     */
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The text field indicating the user's FIO.
     */
    public final TextView textProfileFIO;

    /**
     * The text field indicating the user's phone number on profile.
     */
    public final TextView textProfilePhoneNumber;

    /**
     * Bound by the id of the same name; a rename in the layout must be matched both here and in
     * bind.
     */
    public final TextView textSettingsMoreDescriptionToAuthState;

    /**
     * The user agreement text.
     */
    public final TextView textVkUserAgreements;

    /**
     * The toolbar.
     */
    public final MaterialToolbar toolbar;

    /**
     * Stores each view as given and checks nothing itself; it relies on bind having found every
     * argument first.
     */
    private FragmentSettingsMoreBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appToolbarBar, @NonNull AppCompatImageButton btnExit,
            @NonNull SettingMoreItemView buttonAboutApplication,
            @NonNull SettingMoreItemView buttonContactUs, @NonNull TextView buttonLogOutProfile,
            @NonNull BonusView buttonMyBalls, @NonNull SettingMoreItemView buttonMyNumberPhone,
            @NonNull SettingMoreItemView buttonSettingsApp,
            @NonNull VkFastLoginButton buttonVkFastLogin,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull LinearLayout containerAdditionally,
            @NonNull LinearLayout containerExternalAccounts,
            @NonNull LinearLayout containerSettings,
            @NonNull LinearLayout contentUserActiveVkId,
            @NonNull LinearLayout contentUserUnauthorizedVkId, @NonNull LinearLayout contentUserVkId,
            @NonNull CoordinatorLayout coordinator, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView textProfileFIO, @NonNull TextView textProfilePhoneNumber,
            @NonNull TextView textSettingsMoreDescriptionToAuthState,
            @NonNull TextView textVkUserAgreements, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appToolbarBar = appToolbarBar;
        this.btnExit = btnExit;
        this.buttonAboutApplication = buttonAboutApplication;
        this.buttonContactUs = buttonContactUs;
        this.buttonLogOutProfile = buttonLogOutProfile;
        this.buttonMyBalls = buttonMyBalls;
        this.buttonMyNumberPhone = buttonMyNumberPhone;
        this.buttonSettingsApp = buttonSettingsApp;
        this.buttonVkFastLogin = buttonVkFastLogin;
        this.collapsingToolbar = collapsingToolbar;
        this.containerAdditionally = containerAdditionally;
        this.containerExternalAccounts = containerExternalAccounts;
        this.containerSettings = containerSettings;
        this.contentUserActiveVkId = contentUserActiveVkId;
        this.contentUserUnauthorizedVkId = contentUserUnauthorizedVkId;
        this.contentUserVkId = contentUserVkId;
        this.coordinator = coordinator;
        this.refreshLayout = refreshLayout;
        this.textProfileFIO = textProfileFIO;
        this.textProfilePhoneNumber = textProfilePhoneNumber;
        this.textSettingsMoreDescriptionToAuthState = textSettingsMoreDescriptionToAuthState;
        this.textVkUserAgreements = textVkUserAgreements;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same object as the coordinator field, because bind passes the root for both.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentSettingsMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater uses it to build the root's layout params; attaching is
     * a separate step.
     */
    @NonNull
    public static FragmentSettingsMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, because LayoutInflater would
        // otherwise return the parent rather than the layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.fragment_settings_more, parent, false);
        // addView with no index appends the root as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so if a required view is missing it throws with
        // the root already added to the parent.
        return bind(root);
    }

    /**
     * Accepts any root whose descendants carry the ids below and whose own type is
     * CoordinatorLayout, not only a view inflated by this class.
     */
    @NonNull
    public static FragmentSettingsMoreBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labelled block ends in a return, so control reaches the code after it only through a
        // break, with id still holding the id whose lookup returned null.
        missingId: {
            // id is set before each lookup so that at a break it names the view that failed; for
            // example, if buttonMyBalls is missing, the five lookups before it succeeded and id
            // equals R.id.buttonMyBalls.
            id = R.id.appToolbarBar;
            AppBarLayout appToolbarBar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbarBar == null) {
                break missingId;
            }

            id = R.id.btnExit;
            AppCompatImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.buttonAboutApplication;
            SettingMoreItemView buttonAboutApplication = ViewBindings.findChildViewById(rootView, id);
            if (buttonAboutApplication == null) {
                break missingId;
            }

            id = R.id.buttonContactUs;
            SettingMoreItemView buttonContactUs = ViewBindings.findChildViewById(rootView, id);
            if (buttonContactUs == null) {
                break missingId;
            }

            id = R.id.buttonLogOutProfile;
            TextView buttonLogOutProfile = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogOutProfile == null) {
                break missingId;
            }

            id = R.id.buttonMyBalls;
            BonusView buttonMyBalls = ViewBindings.findChildViewById(rootView, id);
            if (buttonMyBalls == null) {
                break missingId;
            }

            id = R.id.buttonMyNumberPhone;
            SettingMoreItemView buttonMyNumberPhone = ViewBindings.findChildViewById(rootView, id);
            if (buttonMyNumberPhone == null) {
                break missingId;
            }

            id = R.id.buttonSettingsApp;
            SettingMoreItemView buttonSettingsApp = ViewBindings.findChildViewById(rootView, id);
            if (buttonSettingsApp == null) {
                break missingId;
            }

            id = R.id.buttonVkFastLogin;
            VkFastLoginButton buttonVkFastLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonVkFastLogin == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.containerAdditionally;
            LinearLayout containerAdditionally = ViewBindings.findChildViewById(rootView, id);
            if (containerAdditionally == null) {
                break missingId;
            }

            id = R.id.containerExternalAccounts;
            LinearLayout containerExternalAccounts = ViewBindings.findChildViewById(rootView, id);
            if (containerExternalAccounts == null) {
                break missingId;
            }

            id = R.id.containerSettings;
            LinearLayout containerSettings = ViewBindings.findChildViewById(rootView, id);
            if (containerSettings == null) {
                break missingId;
            }

            id = R.id.contentUserActiveVkId;
            LinearLayout contentUserActiveVkId = ViewBindings.findChildViewById(rootView, id);
            if (contentUserActiveVkId == null) {
                break missingId;
            }

            id = R.id.contentUserUnauthorizedVkId;
            LinearLayout contentUserUnauthorizedVkId = ViewBindings.findChildViewById(rootView, id);
            if (contentUserUnauthorizedVkId == null) {
                break missingId;
            }

            id = R.id.contentUserVkId;
            LinearLayout contentUserVkId = ViewBindings.findChildViewById(rootView, id);
            if (contentUserVkId == null) {
                break missingId;
            }

            // The root itself is taken by cast rather than by lookup. The cast comes after sixteen
            // lookups, so a missing earlier child is reported as NullPointerException before a
            // root of the wrong type can throw ClassCastException.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.textProfileFIO;
            TextView textProfileFIO = ViewBindings.findChildViewById(rootView, id);
            if (textProfileFIO == null) {
                break missingId;
            }

            id = R.id.textProfilePhoneNumber;
            TextView textProfilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (textProfilePhoneNumber == null) {
                break missingId;
            }

            id = R.id.textSettingsMoreDescriptionToAuthState;
            TextView textSettingsMoreDescriptionToAuthState = ViewBindings.findChildViewById(rootView, id);
            if (textSettingsMoreDescriptionToAuthState == null) {
                break missingId;
            }

            id = R.id.textVkUserAgreements;
            TextView textVkUserAgreements = ViewBindings.findChildViewById(rootView, id);
            if (textVkUserAgreements == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups found their view; the root is passed twice,
            // as rootView and as coordinator.
            return new FragmentSettingsMoreBinding((CoordinatorLayout) rootView, appToolbarBar,
                    btnExit, buttonAboutApplication, buttonContactUs, buttonLogOutProfile,
                    buttonMyBalls, buttonMyNumberPhone, buttonSettingsApp, buttonVkFastLogin,
                    collapsingToolbar, containerAdditionally, containerExternalAccounts,
                    containerSettings, contentUserActiveVkId, contentUserUnauthorizedVkId,
                    contentUserVkId, coordinator, refreshLayout, textProfileFIO,
                    textProfilePhoneNumber, textSettingsMoreDescriptionToAuthState,
                    textVkUserAgreements, toolbar);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, ending in
        // id/toolbar if only the toolbar is missing; it throws Resources.NotFoundException if the
        // id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends bind with an exception, so a partly filled binding is never
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
