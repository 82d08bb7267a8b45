/*
 * Holds typed references to the views of the rate place layout: three image views, a
 * ConstraintLayout, a MaterialCardView with the ID layoutX, and three text views. inflate merges
 * the layout's children into the given parent and binds against that parent. bind checks the eight
 * IDs in a fixed order, builds the binding only when all are present, and otherwise throws for the
 * first one it cannot find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

/**
 * A view binding for the layout {@code layout_rate_place.xml}.
 */
public final class LayoutRatePlaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ConstraintLayout fakeBackground;

  /**
   * Here layoutX is a child MaterialCardView found by ID, while in LayoutPersonRateBinding the
   * same name is the root ConstraintLayout, so code handling both must not assume a single type.
   */
  @NonNull
  public final MaterialCardView layoutX;

  @NonNull
  public final ImageView leftRateVenok;

  /**
   * A plain TextView here, whereas the person rate layout declares a MaterialTextView under the
   * same ID; R.id.placeOnRating is one constant, so the type that comes back depends on which tree
   * is searched.
   */
  @NonNull
  public final TextView placeOnRating;

  @NonNull
  public final TextView placeState;

  @NonNull
  public final TextView ratingName;

  @NonNull
  public final ImageView rightRateVenok;

  private LayoutRatePlaceBinding(@NonNull View rootView, @NonNull ImageView arrowImageView,
      @NonNull ConstraintLayout fakeBackground, @NonNull MaterialCardView layoutX,
      @NonNull ImageView leftRateVenok, @NonNull TextView placeOnRating,
      @NonNull TextView placeState, @NonNull TextView ratingName, @NonNull ImageView rightRateVenok) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.fakeBackground = fakeBackground;
    this.layoutX = layoutX;
    this.leftRateVenok = leftRateVenok;
    this.placeOnRating = placeOnRating;
    this.placeState = placeState;
    this.ratingName = ratingName;
    this.rightRateVenok = rightRateVenok;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    int resource = R.layout.layout_rate_place;
    Objects.requireNonNull(parent, "parent");
    // Required because the layout is inflated into parent and parent is then bound as the root.
    inflater.inflate(resource, parent);
    // Attaches the children to parent, since a given root makes inflate attach by default.
    return bind(parent);
  }

  @NonNull
  public static LayoutRatePlaceBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the code after the labeled block can name the first missing
    // view.
    int id;

    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.fakeBackground;
      ConstraintLayout fakeBackground = ViewBindings.findChildViewById(rootView, id);
      if (fakeBackground == null) {
        break missingId;
      }

      id = R.id.layoutX;
      MaterialCardView layoutX = ViewBindings.findChildViewById(rootView, id);
      if (layoutX == null) {
        break missingId;
      }

      id = R.id.leftRateVenok;
      ImageView leftRateVenok = ViewBindings.findChildViewById(rootView, id);
      if (leftRateVenok == null) {
        break missingId;
      }

      id = R.id.placeOnRating;
      TextView placeOnRating = ViewBindings.findChildViewById(rootView, id);
      if (placeOnRating == null) {
        break missingId;
      }

      id = R.id.placeState;
      TextView placeState = ViewBindings.findChildViewById(rootView, id);
      if (placeState == null) {
        break missingId;
      }

      id = R.id.ratingName;
      TextView ratingName = ViewBindings.findChildViewById(rootView, id);
      if (ratingName == null) {
        break missingId;
      }

      id = R.id.rightRateVenok;
      ImageView rightRateVenok = ViewBindings.findChildViewById(rootView, id);
      if (rightRateVenok == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new LayoutRatePlaceBinding(rootView, arrowImageView, fakeBackground, layoutX,
          leftRateVenok, placeOnRating, placeState, ratingName, rightRateVenok);
    }
    // Example: if placeState is missing, the first five lookups succeed, id equals
    // R.id.placeState, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
