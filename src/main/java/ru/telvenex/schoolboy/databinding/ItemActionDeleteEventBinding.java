/*
 * Binds the item_action_delete_event layout, a single TextView that is both the root and
 * actionEventButton, so the two fields always name one object. Inflation and binding share one
 * path, because every inflate call ends in bind.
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

public final class ItemActionDeleteEventBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView actionEventButton;

  private ItemActionDeleteEventBinding(@NonNull TextView rootView,
      @NonNull TextView actionEventButton) {
    this.rootView = rootView;
    this.actionEventButton = actionEventButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionDeleteEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionDeleteEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, since attaching would make it return parent rather than
    // the new view. The addView below does that step instead and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_delete_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionDeleteEventBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView actionEventButton = (TextView) rootView;

    return new ItemActionDeleteEventBinding((TextView) rootView, actionEventButton);
  }
}
