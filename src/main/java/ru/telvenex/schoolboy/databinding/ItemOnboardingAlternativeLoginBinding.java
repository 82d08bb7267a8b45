/*
 * Binds the item_onboarding_alternative_login layout. It has a ScrollView root holding a login
 * field and a password field, each an edit text inside its own input layout, plus a login
 * TextView. inflate passes the inflated root to bind, which casts the root and then looks up the
 * five children by ID in a fixed order. The holder is built only if all five are found. The first
 * missing child ends the lookup with a NullPointerException naming that view's ID.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.telvenex.schoolboy.R;

public final class ItemOnboardingAlternativeLoginBinding implements ViewBinding {
  /**
   * The root view. alternativeLoginScrollView holds the same ScrollView instance, since bind takes
   * it from the root rather than from a child lookup.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView alternativeLoginScrollView;

  /**
   * Each TextInputEditText and its TextInputLayout have separate IDs and both are required, so the
   * layout must keep all four.
   */
  @NonNull
  public final TextInputEditText editLoginTextInputEditText;

  @NonNull
  public final TextInputLayout editLoginTextInputLayout;

  @NonNull
  public final TextInputEditText editPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout editPasswordTextInputLayout;

  @NonNull
  public final TextView loginButton;

  private ItemOnboardingAlternativeLoginBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView alternativeLoginScrollView,
      @NonNull TextInputEditText editLoginTextInputEditText,
      @NonNull TextInputLayout editLoginTextInputLayout,
      @NonNull TextInputEditText editPasswordTextInputEditText,
      @NonNull TextInputLayout editPasswordTextInputLayout, @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.alternativeLoginScrollView = alternativeLoginScrollView;
    this.editLoginTextInputEditText = editLoginTextInputEditText;
    this.editLoginTextInputLayout = editLoginTextInputLayout;
    this.editPasswordTextInputEditText = editPasswordTextInputEditText;
    this.editPasswordTextInputLayout = editPasswordTextInputLayout;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingAlternativeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingAlternativeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches by hand, so the binding wraps the
    // inflated ScrollView rather than the parent. Calling with attachToParent true and a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.item_onboarding_alternative_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingAlternativeLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as this field, so a root that is not a ScrollView throws
      // ClassCastException before any child is searched. This step sets no id because it cannot
      // come up missing.
      ScrollView alternativeLoginScrollView = (ScrollView) rootView;

      // Children are checked in this order, and id is updated before each search. For example, if
      // both login views exist but editPasswordTextInputEditText does not, the block exits with id
      // set to that view and loginButton is never checked.
      id = R.id.editLoginTextInputEditText;
      TextInputEditText editLoginTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (editLoginTextInputEditText == null) {
        break missingId;
      }

      id = R.id.editLoginTextInputLayout;
      TextInputLayout editLoginTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLoginTextInputLayout == null) {
        break missingId;
      }

      id = R.id.editPasswordTextInputEditText;
      TextInputEditText editPasswordTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.editPasswordTextInputLayout;
      TextInputLayout editPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      return new ItemOnboardingAlternativeLoginBinding((ScrollView) rootView,
          alternativeLoginScrollView, editLoginTextInputEditText, editLoginTextInputLayout,
          editPasswordTextInputEditText, editPasswordTextInputLayout, loginButton);
    }
    // Turns the stored integer into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
