/*
 * Binds the update screen layout: inflate loads fragment_update, and bind resolves four children
 * by id before the private constructor stores them with the root. Lookup stops at the first absent
 * child and throws a NullPointerException naming it, so a returned binding has every field set.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView updateAppText;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final TextView versionAppOutdatedText;

  private FragmentUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull TextView updateAppText,
      @NonNull TextView updateButton, @NonNull TextView versionAppOutdatedText) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.updateAppText = updateAppText;
    this.updateButton = updateButton;
    this.versionAppOutdatedText = versionAppOutdatedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only for layout params; with attachToParent true and a
    // null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in the order of the fields, so the first of these four ids that is missing is
      // the one reported.
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.updateAppText;
      TextView updateAppText = ViewBindings.findChildViewById(rootView, id);
      if (updateAppText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.versionAppOutdatedText;
      TextView versionAppOutdatedText = ViewBindings.findChildViewById(rootView, id);
      if (versionAppOutdatedText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all four children were found; a root
      // of another type throws ClassCastException.
      return new FragmentUpdateBinding((ConstraintLayout) rootView, iconImageView, updateAppText,
          updateButton, versionAppOutdatedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
