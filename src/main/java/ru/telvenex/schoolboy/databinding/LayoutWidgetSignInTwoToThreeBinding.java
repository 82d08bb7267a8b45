/*
 * Gives typed access to the sign-in widget layout with a FrameLayout root holding a sign-in button
 * and a text view. inflate builds the view tree detached, optionally adds it to a parent, and
 * passes the root to bind. bind looks up both children by ID and throws at the first one missing,
 * naming it. The root is also stored as widgetLayout, so that field and getRoot() are the same
 * view.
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

public final class LayoutWidgetSignInTwoToThreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView signInTextView;

  @NonNull
  public final FrameLayout widgetLayout;

  private LayoutWidgetSignInTwoToThreeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView signInButton, @NonNull TextView signInTextView,
      @NonNull FrameLayout widgetLayout) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.signInTextView = signInTextView;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSignInTwoToThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSignInTwoToThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here, and attaching waits for the check below;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_widget_sign_in_two_to_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSignInTwoToThreeBinding bind(@NonNull View rootView) {
    int id;
    // signInButton is checked before signInTextView, so when both are missing the error names
    // signInButton.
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

      // widgetLayout comes from casting the root, not from a lookup; a root of another type fails
      // with ClassCastException after both lookups succeed.
      FrameLayout widgetLayout = (FrameLayout) rootView;

      return new LayoutWidgetSignInTwoToThreeBinding((FrameLayout) rootView, signInButton,
          signInTextView, widgetLayout);
    }
    // Reached only through a break; the missing ID's resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
