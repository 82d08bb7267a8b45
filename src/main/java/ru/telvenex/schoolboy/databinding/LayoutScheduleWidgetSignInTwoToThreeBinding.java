/*
 * Binds the layout_schedule_widget_sign_in_two_to_three layout: a FrameLayout root with a sign-in
 * button and a sign-in text view. inflate loads
 * R.layout.layout_schedule_widget_sign_in_two_to_three and delegates to bind. bind is also the
 * entry point for a root that was inflated elsewhere.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class LayoutScheduleWidgetSignInTwoToThreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView signInTextView;

  /**
   * Filled with the root view itself, not with a child found by ID.
   */
  @NonNull
  public final FrameLayout widgetScheduleLayout;

  private LayoutScheduleWidgetSignInTwoToThreeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView signInButton, @NonNull TextView signInTextView,
      @NonNull FrameLayout widgetScheduleLayout) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.signInTextView = signInTextView;
    this.widgetScheduleLayout = widgetScheduleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleWidgetSignInTwoToThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches manually through addView. attachToParent may be true only with
   * a non-null parent.
   */
  @NonNull
  public static LayoutScheduleWidgetSignInTwoToThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_schedule_widget_sign_in_two_to_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs only two lookups, and the first null breaks out with id set to that view's ID. If
   * signInButton is present and signInTextView is not, the exception message carries the resource
   * name of signInTextView.
   */
  @NonNull
  public static LayoutScheduleWidgetSignInTwoToThreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signInButton;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signInTextView;
      TextView signInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }

      FrameLayout widgetScheduleLayout = (FrameLayout) rootView;

      return new LayoutScheduleWidgetSignInTwoToThreeBinding((FrameLayout) rootView, signInButton,
          signInTextView, widgetScheduleLayout);
    }
    // Resolves the failing ID to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
