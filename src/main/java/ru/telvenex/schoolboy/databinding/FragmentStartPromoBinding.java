/*
 * Binds the fragment_start_promo layout to typed fields: an app bar with its collapsing toolbar
 * and toolbar, a phone input field with its layout, three TextViews, a progress bar, a
 * RecyclerView, a guideline and a registration container. inflate inflates the layout and hands
 * the root to bind. bind looks up each child by id, casts the root to CoordinatorLayout for both
 * rootView and coordinator, and calls the private constructor. A returned binding has every field
 * set; if a required id is missing, bind throws instead and names the first missing id in lookup
 * order.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.telvenex.schoolboy.R;

public final class FragmentStartPromoBinding implements ViewBinding {
    /**
     * Same object as coordinator; getRoot returns it typed as CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appToolbarBar;

    /**
     * Typed as TextView; the lookup result is cast on assignment, so a view with this id that is
     * not a TextView throws ClassCastException in bind.
     */
    public final TextView checkButton;

    /**
     * Collapsing toolbar.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Coordinator.
     */
    public final CoordinatorLayout coordinator;

    public final TextView firstLetSeeTextView;

    public final TextView getFreeMegabytesTextView;

    /**
     * A ConstraintLayout Guideline only positions other views, yet bind still requires it and
     * fails if its id is absent.
     */
    public final Guideline guideline2;

    /**
     * The phone Input View used to enter the phone number.
     */
    public final TextInputEditText phoneTextInputEditText;

    /**
     * Looked up by its own id, separately from phoneTextInputEditText; bind needs both to be
     * present.
     */
    public final TextInputLayout phoneTextInputLayout;

    /**
     * Progress bar indicator.
     */
    public final ProgressBar progressBar;

    public final RecyclerView promoMenuRecyclerView;

    public final LinearLayoutCompat registrationContainer;

    /**
     * The toolbar.
     */
    public final MaterialToolbar toolbar;

    /**
     * Three arguments are TextViews and two are CoordinatorLayouts, so swapping arguments of the
     * same type in bind's call would still compile and bind the wrong views.
     */
    private FragmentStartPromoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appToolbarBar, @NonNull TextView checkButton,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinator, @NonNull TextView firstLetSeeTextView,
            @NonNull TextView getFreeMegabytesTextView, @NonNull Guideline guideline2,
            @NonNull TextInputEditText phoneTextInputEditText,
            @NonNull TextInputLayout phoneTextInputLayout, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView promoMenuRecyclerView,
            @NonNull LinearLayoutCompat registrationContainer, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appToolbarBar = appToolbarBar;
        this.checkButton = checkButton;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.firstLetSeeTextView = firstLetSeeTextView;
        this.getFreeMegabytesTextView = getFreeMegabytesTextView;
        this.guideline2 = guideline2;
        this.phoneTextInputEditText = phoneTextInputEditText;
        this.phoneTextInputLayout = phoneTextInputLayout;
        this.progressBar = progressBar;
        this.promoMenuRecyclerView = promoMenuRecyclerView;
        this.registrationContainer = registrationContainer;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root passed to the constructor, the same instance held in coordinator.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStartPromoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStartPromoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, not the parent; attaching
        // is done afterwards with addView when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_start_promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentStartPromoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The block ends in a return, so leaving it by break keeps id at the failing lookup. If
        // checkButton is missing, appToolbarBar was found, id equals R.id.checkButton, and the
        // message names checkButton.
        missingId: {
            id = R.id.appToolbarBar;
            AppBarLayout appToolbarBar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbarBar == null) {
                break missingId;
            }

            id = R.id.checkButton;
            TextView checkButton = ViewBindings.findChildViewById(rootView, id);
            if (checkButton == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The root is cast here after three lookups. A missing appToolbarBar, checkButton or
            // collapsingToolbar is reported as NullPointerException before a root of the wrong
            // type can throw ClassCastException.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.firstLetSeeTextView;
            TextView firstLetSeeTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstLetSeeTextView == null) {
                break missingId;
            }

            id = R.id.getFreeMegabytesTextView;
            TextView getFreeMegabytesTextView = ViewBindings.findChildViewById(rootView, id);
            if (getFreeMegabytesTextView == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.phoneTextInputEditText;
            TextInputEditText phoneTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneTextInputEditText == null) {
                break missingId;
            }

            id = R.id.phoneTextInputLayout;
            TextInputLayout phoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneTextInputLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.promoMenuRecyclerView;
            RecyclerView promoMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (promoMenuRecyclerView == null) {
                break missingId;
            }

            id = R.id.registrationContainer;
            LinearLayoutCompat registrationContainer = ViewBindings.findChildViewById(rootView, id);
            if (registrationContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all twelve lookups found their view; the root is cast again and
            // passed as both rootView and coordinator.
            return new FragmentStartPromoBinding((CoordinatorLayout) rootView, appToolbarBar,
                    checkButton, collapsingToolbar, coordinator, firstLetSeeTextView,
                    getFreeMegabytesTextView, guideline2, phoneTextInputEditText,
                    phoneTextInputLayout, progressBar, promoMenuRecyclerView, registrationContainer,
                    toolbar);
        }
        // getResourceName gives a name of the form package:id/entry for the message, and throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
