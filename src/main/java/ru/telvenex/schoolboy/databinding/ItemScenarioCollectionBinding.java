/*
 * Binds the item_scenario_collection layout: a ConstraintLayout root holding an ImageView and two
 * MaterialTextViews. inflate builds the tree and defers to bind. bind resolves the three children
 * by id in field order and constructs the holder, or throws naming the first one absent.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemScenarioCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView starImageView;

  /**
   * Typed as MaterialTextView, not as a button class.
   */
  @NonNull
  public final MaterialTextView startTestBtn;

  @NonNull
  public final MaterialTextView titleTestTextView;

  private ItemScenarioCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView starImageView, @NonNull MaterialTextView startTestBtn,
      @NonNull MaterialTextView titleTestTextView) {
    this.rootView = rootView;
    this.starImageView = starImageView;
    this.startTestBtn = startTestBtn;
    this.titleTestTextView = titleTestTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenarioCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching with addView keeps the return value the layout root,
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scenario_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioCollectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it names the view that was null. With
      // starImageView present and startTestBtn missing, startTestBtn is reported and
      // titleTestTextView is never searched.
      id = R.id.starImageView;
      ImageView starImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.startTestBtn;
      MaterialTextView startTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (startTestBtn == null) {
        break missingId;
      }

      id = R.id.titleTestTextView;
      MaterialTextView titleTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTestTextView == null) {
        break missingId;
      }

      return new ItemScenarioCollectionBinding((ConstraintLayout) rootView, starImageView,
          startTestBtn, titleTestTextView);
    }
    // Reached only by break; the numeric id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
