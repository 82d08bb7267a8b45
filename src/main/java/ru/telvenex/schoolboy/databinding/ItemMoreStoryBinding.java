/*
 * Binds the item_more_story layout, whose root is itself the single TextView exposed as moreText,
 * so getRoot and moreText return the same object. The inflate overloads hand the inflated view to
 * bind, which only checks for null and casts.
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

public final class ItemMoreStoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moreText;

  private ItemMoreStoryBinding(@NonNull TextView rootView, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreStoryBinding bind(@NonNull View rootView) {
    // A Java cast of null succeeds, so without this check a null rootView would give a binding
    // holding nulls in @NonNull fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed, and a root that is not a TextView throws ClassCastException here.
    TextView moreText = (TextView) rootView;

    return new ItemMoreStoryBinding((TextView) rootView, moreText);
  }
}
