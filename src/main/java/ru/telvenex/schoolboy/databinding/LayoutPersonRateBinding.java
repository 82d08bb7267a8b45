/*
 * Binds the person rate layout, whose root is a ConstraintLayout that the binding exposes both as
 * its root and as layoutX, together with a TextView, a MaterialTextView, a RecyclerView and a
 * LinearLayout with the ID progressBar. Unlike the merge-style bindings nearby, inflate creates a
 * separate root view, can attach it to a parent, and returns a binding over that root. bind checks
 * the four child IDs in order and throws on the first missing one.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

/**
 * A view binding for the layout {@code layout_person_rate.xml}.
 */
public final class LayoutPersonRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutX;

  @NonNull
  public final TextView markValueTextView;

  @NonNull
  public final MaterialTextView placeOnRating;

  @NonNull
  public final RecyclerView profileImagesRecyclerView;

  @NonNull
  public final LinearLayout progressBar;

  private LayoutPersonRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutX, @NonNull TextView markValueTextView,
      @NonNull MaterialTextView placeOnRating, @NonNull RecyclerView profileImagesRecyclerView,
      @NonNull LinearLayout progressBar) {
    this.rootView = rootView;
    this.layoutX = layoutX;
    this.markValueTextView = markValueTextView;
    this.placeOnRating = placeOnRating;
    this.profileImagesRecyclerView = profileImagesRecyclerView;
    this.progressBar = progressBar;
  }

  /**
   * Typed as ConstraintLayout rather than View because bind requires the root to be one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the inflater has no parent to build layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int resource = R.layout.layout_person_rate;
    // parent is passed only so the inflater can build layout params for the root; attachToRoot is
    // false so adding happens explicitly below and the new root, not parent, is returned.
    View root = inflater.inflate(resource, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; it is cast once for layoutX and once for the root, and
   * any other view type makes the cast throw ClassCastException before any ID lookup.
   */
  @NonNull
  public static LayoutPersonRateBinding bind(@NonNull View rootView) {
    int id;

    missingId: {
      // The root view itself is the layoutX container.
      ConstraintLayout layoutX = (ConstraintLayout) rootView;

      id = R.id.markValueTextView;
      TextView markValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (markValueTextView == null) {
        break missingId;
      }

      id = R.id.placeOnRating;
      MaterialTextView placeOnRating = ViewBindings.findChildViewById(rootView, id);
      if (placeOnRating == null) {
        break missingId;
      }

      id = R.id.profileImagesRecyclerView;
      RecyclerView profileImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The second cast of the same rootView makes the root field and layoutX the same object.
      return new LayoutPersonRateBinding((ConstraintLayout) rootView, layoutX, markValueTextView,
          placeOnRating, profileImagesRecyclerView, progressBar);
    }
    // id holds the first ID whose lookup returned null, turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
