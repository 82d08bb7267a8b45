/*
 * Binds the item_action_account layout, whose root is itself the one exposed widget, so rootView
 * and actionAccountButton always hold the same TextView. Both inflate overloads end in bind, which
 * is also the entry point for a view inflated elsewhere.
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

public final class ItemActionAccountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView actionAccountButton;

  private ItemActionAccountBinding(@NonNull TextView rootView,
      @NonNull TextView actionAccountButton) {
    this.rootView = rootView;
    this.actionAccountButton = actionAccountButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the caller
    // must supply them or add the view to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_action_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionAccountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView actionAccountButton = (TextView) rootView;

    return new ItemActionAccountBinding((TextView) rootView, actionAccountButton);
  }
}
