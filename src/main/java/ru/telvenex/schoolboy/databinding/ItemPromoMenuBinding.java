/*
 * Wraps the item_promo_menu layout, whose root is a single TextView serving as the action button.
 * The inflate overloads create it, and bind wraps it without any id lookups.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemPromoMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView actionPromoButton;

  private ItemPromoMenuBinding(@NonNull TextView rootView, @NonNull TextView actionPromoButton) {
    this.rootView = rootView;
    this.actionPromoButton = actionPromoButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promo_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoMenuBinding bind(@NonNull View rootView) {
    // This layout has no child lookups that could fail, so a null root is the only case checked by
    // hand. Without this check, casting null would succeed and the binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root itself, so both fields refer to the same TextView.
    TextView actionPromoButton = (TextView) rootView;

    return new ItemPromoMenuBinding((TextView) rootView, actionPromoButton);
  }
}
