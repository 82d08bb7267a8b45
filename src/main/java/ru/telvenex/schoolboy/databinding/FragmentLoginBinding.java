/*
 * Binds the fragment_login layout, a NestedScrollView root, to its LoginView and two ImageView
 * fields. inflate creates the tree, and bind checks the three children in order. bind throws a
 * NullPointerException with the resource name of the first missing child; otherwise it casts the
 * root and returns the binding.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.authorize.LoginView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoginView loginView;

  @NonNull
  public final ImageView spaceImageView;

  @NonNull
  public final ImageView starsImageView;

  private FragmentLoginBinding(@NonNull NestedScrollView rootView, @NonNull LoginView loginView,
      @NonNull ImageView spaceImageView, @NonNull ImageView starsImageView) {
    this.rootView = rootView;
    this.loginView = loginView;
    this.spaceImageView = spaceImageView;
    this.starsImageView = starsImageView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the login layout's root and not the parent; the
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If loginView is absent, the block breaks here and the two image views are never checked,
      // so the message names only loginView.
      id = R.id.loginView;
      LoginView loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.spaceImageView;
      ImageView spaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (spaceImageView == null) {
        break missingId;
      }

      id = R.id.starsImageView;
      ImageView starsImageView = ViewBindings.findChildViewById(rootView, id);
      if (starsImageView == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes after all lookups pass, so a wrong root type throws
      // ClassCastException only when no child is missing.
      return new FragmentLoginBinding((NestedScrollView) rootView, loginView, spaceImageView,
          starsImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
