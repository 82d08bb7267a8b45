/*
 * Binds the item_rate_three_poke layout, a ConstraintLayout root with one ImageView child. bind
 * casts the root into layout and performs a single id lookup, so it needs no labeled block to
 * track which view was missing.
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

import ru.telvenex.schoolboy.R;

public final class ItemRateThreePokeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView threeDots;

  private ItemRateThreePokeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView threeDots) {
    this.rootView = rootView;
    this.layout = layout;
    this.threeDots = threeDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateThreePokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateThreePokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so the result is the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_rate_three_poke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateThreePokeBinding bind(@NonNull View rootView) {
    // The cast comes first, so a wrong root type fails with ClassCastException before the child
    // lookup runs.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // With only one required child, the missing id is known directly and named in the message when
    // threeDots is absent.
    int id = R.id.threeDots;
    ImageView threeDots = ViewBindings.findChildViewById(rootView, id);
    if (threeDots == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemRateThreePokeBinding((ConstraintLayout) rootView, layout, threeDots);
  }
}
