/*
 * Holds typed references to the views of the fragment_phone layout, which has a CoordinatorLayout
 * at its root. inflate creates the tree and hands the root to bind. bind finds each required child
 * by id in field order, reuses the root as the coordinator, and constructs the binding only when
 * every lookup has succeeded. The first missing id ends bind with a NullPointerException naming
 * that resource, so a binding that is returned has no null fields.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EditTextWithBackPressureEvent;

public final class FragmentPhoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appToolbarBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the same object as rootView and getRoot(); bind assigns it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView languageTitle;

  /**
   * Declared as the app's EditTextWithBackPressureEvent, so the layout must use that class for
   * this id. A plain EditText there makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final EditTextWithBackPressureEvent phoneTextInputEditText;

  @NonNull
  public final TextInputLayout phoneTextInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPhoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appToolbarBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView languageTitle,
      @NonNull EditTextWithBackPressureEvent phoneTextInputEditText,
      @NonNull TextInputLayout phoneTextInputLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView saveButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appToolbarBar = appToolbarBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.languageTitle = languageTitle;
    this.phoneTextInputEditText = phoneTextInputEditText;
    this.phoneTextInputLayout = phoneTextInputLayout;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root that bind needs; the
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_phone, parent, false);
    // Attaching after inflation depends on a non-null parent, and a null parent here throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first records its id, so a break hands the missing view's id to the error path
    // below.
    missingId: {
      id = R.id.appToolbarBar;
      AppBarLayout appToolbarBar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbarBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root carries the coordinator, and findChildViewById only searches below the root, so
      // the root is cast directly. id keeps the previous value. A non-CoordinatorLayout root fails
      // here with a ClassCastException before the later lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.languageTitle;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.phoneTextInputEditText;
      EditTextWithBackPressureEvent phoneTextInputEditText = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the constructor, so the rootView and coordinator arguments are
      // the same instance.
      return new FragmentPhoneBinding((CoordinatorLayout) rootView, appToolbarBar, collapsingToolbar,
          coordinator, languageTitle, phoneTextInputEditText, phoneTextInputLayout, progressBar,
          saveButton, toolbar);
    }
    // Converts the failing numeric id to its resource name, so a layout without saveButton yields
    // a message ending in id/saveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
