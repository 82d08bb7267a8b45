/*
 * Binds a title item made of one TextView that is the layout root. inflate creates it and passes
 * it to bind. bind casts the root and keeps that one view as both the root and
 * titleOptionTextView.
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

public final class ItemTitleOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object returned by getRoot().
   */
  @NonNull
  public final TextView titleOptionTextView;

  private ItemTitleOptionBinding(@NonNull TextView rootView,
      @NonNull TextView titleOptionTextView) {
    this.rootView = rootView;
    this.titleOptionTextView = titleOptionTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; manual attachment keeps the text view root as the bound
    // view.
    View root = inflater.inflate(R.layout.item_title_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView. A null view is rejected just above
    // with its own message.
    TextView titleOptionTextView = (TextView) rootView;

    return new ItemTitleOptionBinding((TextView) rootView, titleOptionTextView);
  }
}
