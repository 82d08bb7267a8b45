/*
 * Wraps the root LinearLayout of the item_your_answer_to_add_answer layout, which exposes no child
 * views. An instance comes from inflate (detached, optionally added to a parent) or from bind on
 * an existing view.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemYourAnswerToAddAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemYourAnswerToAddAnswerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYourAnswerToAddAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no LayoutParams from its XML attributes until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYourAnswerToAddAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root itself, which bind expects to be
    // a LinearLayout.
    View root = inflater.inflate(R.layout.item_your_answer_to_add_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYourAnswerToAddAnswerBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is the only point where a
    // null root is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ItemYourAnswerToAddAnswerBinding((LinearLayout) rootView);
  }
}
