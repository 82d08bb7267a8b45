/*
 * Gives typed access to the sign-in widget layout with a FrameLayout root holding a sign-in
 * button, an image view and a text view. inflate creates the tree detached, attaches it to a
 * parent only when asked, and passes the root to bind. bind finds the three children by ID in
 * order and throws, naming the ID, at the first one missing. The root also fills the widgetLayout
 * field, so that field and getRoot() return the same view.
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

public final class LayoutWidgetSignInMoreToMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final ImageView signInLightImageView;

  @NonNull
  public final TextView signInTextView;

  @NonNull
  public final FrameLayout widgetLayout;

  private LayoutWidgetSignInMoreToMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView signInButton, @NonNull ImageView signInLightImageView,
      @NonNull TextView signInTextView, @NonNull FrameLayout widgetLayout) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.signInLightImageView = signInLightImageView;
    this.signInTextView = signInTextView;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSignInMoreToMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSignInMoreToMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters without adding it;
    // adding is done by the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_widget_sign_in_more_to_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSignInMoreToMoreBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that child's ID, so only the first missing
    // child is reported even if several are absent.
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

      // The root is cast rather than searched for, since widgetLayout is the root itself; a root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout widgetLayout = (FrameLayout) rootView;

      return new LayoutWidgetSignInMoreToMoreBinding((FrameLayout) rootView, signInButton,
          signInLightImageView, signInTextView, widgetLayout);
    }
    // Only a break leads here; the resource name of the missing ID is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
