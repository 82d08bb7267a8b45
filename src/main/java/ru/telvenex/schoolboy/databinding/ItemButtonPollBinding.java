/*
 * Binds the item_button_poll layout: a ConstraintLayout root, exposed again as constraintlayout,
 * containing a toggle button, an image view and a progress bar. bind finds the three children in
 * the order buttonStory, oKeyIcon, progressBar and stops at the first absent one by throwing with
 * its resource name, so every returned holder has all five fields set.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemButtonPollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton buttonStory;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final AppCompatImageView oKeyIcon;

  @NonNull
  public final ProgressBar progressBar;

  private ItemButtonPollBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton buttonStory, @NonNull ConstraintLayout constraintlayout,
      @NonNull AppCompatImageView oKeyIcon, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonStory = buttonStory;
    this.constraintlayout = constraintlayout;
    this.oKeyIcon = oKeyIcon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_button_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonPollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before each search so that the error path after the block can name
      // whichever view broke out; if only progressBar is absent, id there is R.id.progressBar.
      id = R.id.buttonStory;
      AppCompatToggleButton buttonStory = ViewBindings.findChildViewById(rootView, id);
      if (buttonStory == null) {
        break missingId;
      }

      // No lookup is needed for constraintlayout because it is the root itself, so it always
      // equals rootView. The cast sits between searches and fails with ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      id = R.id.oKeyIcon;
      AppCompatImageView oKeyIcon = ViewBindings.findChildViewById(rootView, id);
      if (oKeyIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ItemButtonPollBinding((ConstraintLayout) rootView, buttonStory, constraintlayout,
          oKeyIcon, progressBar);
    }
    // Resolves the remembered ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
