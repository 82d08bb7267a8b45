/*
 * Gives typed access to the rating-place description layout: a ConstraintLayout root holding a
 * MaterialButton, an ImageView and two TextViews. Both inflate overloads inflate the layout
 * detached, optionally add it to the parent, and then hand the root to bind. bind can also be
 * called alone on a view that was inflated elsewhere. It finds each child by id and builds the
 * object only when all four are present; otherwise it throws and names the first id that was not
 * found.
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

import com.google.android.material.button.MaterialButton;

import ru.telvenex.schoolboy.R;

public final class FragmentRatingPlaceDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonWebNext;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView subtitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument exists.
   */
  private FragmentRatingPlaceDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonWebNext, @NonNull ImageView imagePreview,
      @NonNull TextView rateText, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.buttonWebNext = buttonWebNext;
    this.imagePreview = imagePreview;
    this.rateText = rateText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingPlaceDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root is returned unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingPlaceDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned view the layout's own root rather than the parent.
    // Passing the parent still lets the root's layout params be resolved against it.
    View root = inflater.inflate(R.layout.fragment_rating_place_description, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingPlaceDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonWebNext;
      MaterialButton buttonWebNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonWebNext == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentRatingPlaceDescriptionBinding((ConstraintLayout) rootView, buttonWebNext,
          imagePreview, rateText, subtitle);
    }
    // id still holds the value from the failed lookup. For example, if imageView is present as
    // buttonWebNext but imagePreview is absent, the message names imagePreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
