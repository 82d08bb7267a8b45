/*
 * Wraps the item_story_actual layout, rooted at a CardView, in a binding that exposes only that
 * root and no child views. The inflate overloads inflate the layout and call bind, which
 * null-checks and casts the root.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemStoryActualBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemStoryActualBinding(final CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemStoryActualBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemStoryActualBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches. With attachToParent true the view is added to parent by hand, and
    // parent must then not be null.
    final View root = inflater.inflate(R.layout.item_story_actual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemStoryActualBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only requirement on the view is that it is a CardView; its children are not inspected.
    return new ItemStoryActualBinding((CardView) rootView);
  }
}
