/*
 * Binds the item_schedule_empty_widget layout, a RelativeLayout holding an image view and two text
 * views, into one object with typed fields. The inflate overloads create the view tree and hand it
 * to bind. bind looks up each child by ID and fails fast if any is absent, so a constructed
 * instance always holds all three views.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemScheduleEmptyWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final ImageView emptyLightImageView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView emptyListTextView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView signInButton;

  private ItemScheduleEmptyWidgetBinding(final RelativeLayout rootView,
      final ImageView emptyLightImageView, final TextView emptyListTextView,
      final TextView signInButton) {
    this.rootView = rootView;
    this.emptyLightImageView = emptyLightImageView;
    this.emptyListTextView = emptyListTextView;
    this.signInButton = signInButton;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleEmptyWidgetBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleEmptyWidgetBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // When attachToParent is true the view is then added by hand, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_schedule_empty_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleEmptyWidgetBinding bind(@NonNull final View rootView) {
    final ImageView emptyLightImageView;
    final TextView emptyListTextView;
    final TextView signInButton;

    // findChildViewById searches the root's descendants, and a null result means the layout lacks
    // that ID. In that case getResourceName turns the numeric ID into its resource name for the
    // exception message.
    emptyLightImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.emptyLightImageView);
    if (emptyLightImageView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.emptyLightImageView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    emptyListTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.emptyListTextView);
    if (emptyListTextView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.emptyListTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // signInButton is typed as TextView, so the layout element with this ID must be a TextView or
    // a subclass, or the cast throws ClassCastException.
    signInButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.signInButton);
    if (signInButton == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.signInButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires the layout's top element to be a RelativeLayout. It runs only after
    // all three child lookups have passed.
    return new ItemScheduleEmptyWidgetBinding((RelativeLayout) rootView, emptyLightImageView,
        emptyListTextView, signInButton);
  }
}
