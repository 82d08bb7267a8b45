/*
 * Binds the layout_schedule_widget_sign_in_more_to_more layout, whose FrameLayout root holds a
 * sign-in button, a sign-in text view and an image. Both inflate overloads inflate
 * R.layout.layout_schedule_widget_sign_in_more_to_more and hand the result to bind. bind finds
 * each child by ID and fails fast, naming the missing view's resource if any is absent.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class LayoutScheduleWidgetSignInMoreToMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final ImageView signInLightImageView;

  @NonNull
  public final TextView signInTextView;

  /**
   * bind sets this to the root itself, so it and rootView are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout widgetScheduleLayout;

  private LayoutScheduleWidgetSignInMoreToMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView signInButton, @NonNull ImageView signInLightImageView,
      @NonNull TextView signInTextView, @NonNull FrameLayout widgetScheduleLayout) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.signInLightImageView = signInLightImageView;
    this.signInTextView = signInTextView;
    this.widgetScheduleLayout = widgetScheduleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleWidgetSignInMoreToMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false, so the inflater uses the parent only for layout
   * parameters. The root is added with addView afterwards, which requires a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static LayoutScheduleWidgetSignInMoreToMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_schedule_widget_sign_in_more_to_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order signInButton, signInLightImageView, signInTextView. If the image is
   * missing, for instance, id holds R.id.signInLightImageView at the break and the message names
   * that view; signInTextView is then never checked.
   */
  @NonNull
  public static LayoutScheduleWidgetSignInMoreToMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signInButton;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signInLightImageView;
      ImageView signInLightImageView = ViewBindings.findChildViewById(rootView, id);
      if (signInLightImageView == null) {
        break missingId;
      }

      id = R.id.signInTextView;
      TextView signInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      FrameLayout widgetScheduleLayout = (FrameLayout) rootView;

      return new LayoutScheduleWidgetSignInMoreToMoreBinding((FrameLayout) rootView, signInButton,
          signInLightImageView, signInTextView, widgetScheduleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
