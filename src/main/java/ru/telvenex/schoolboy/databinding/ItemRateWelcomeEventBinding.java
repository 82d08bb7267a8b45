/*
 * Binds the item_rate_welcome_event layout: a ConstraintLayout root with a MaterialButton, an
 * ImageButton and two TextViews. bind resolves the children in field order and returns the holder,
 * or throws naming the first id it could not find. The inflate overloads only create the tree and
 * pass it on.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.telvenex.schoolboy.R;

public final class ItemRateWelcomeEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonWebNext;

  @NonNull
  public final ImageButton icClose;

  /**
   * Same view as rootView; bind takes it from the root, not from an id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView subtitle;

  private ItemRateWelcomeEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonWebNext, @NonNull ImageButton icClose,
      @NonNull ConstraintLayout layout, @NonNull TextView rateText, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.buttonWebNext = buttonWebNext;
    this.icClose = icClose;
    this.layout = layout;
    this.rateText = rateText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateWelcomeEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateWelcomeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the layout params fit it. Attachment is a separate addView that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rate_welcome_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateWelcomeEventBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when one comes back null the exception names it.
      // For example, if rateText is missing, the message carries rateText and subtitle is not
      // searched.
      id = R.id.buttonWebNext;
      MaterialButton buttonWebNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonWebNext == null) {
        break missingId;
      }

      // The resource id here is ic_close, which differs from the field name icClose, so search the
      // layout by the id name.
      id = R.id.ic_close;
      ImageButton icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root of another type throws ClassCastException
      // before rateText is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      return new ItemRateWelcomeEventBinding((ConstraintLayout) rootView, buttonWebNext, icClose,
          layout, rateText, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
