/*
 * Wraps the item_single_mark layout, whose root is a single SingleMarkView, so the binding's root
 * and its singleMarkView field are the same object. Both inflate overloads reach bind, which
 * checks for null and casts instead of searching for children.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.SingleMarkView;

public final class ItemSingleMarkBinding implements ViewBinding {
  @NonNull
  private final SingleMarkView rootView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final SingleMarkView singleMarkView;

  private ItemSingleMarkBinding(final SingleMarkView rootView,
      final SingleMarkView singleMarkView) {
    this.rootView = rootView;
    this.singleMarkView = singleMarkView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public SingleMarkView getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemSingleMarkBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemSingleMarkBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens afterwards and only if
    // asked, and a non-null parent is needed then.
    final View root = inflater.inflate(R.layout.item_single_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemSingleMarkBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the given view is not a SingleMarkView.
    final SingleMarkView singleMarkView = (SingleMarkView) rootView;

    return new ItemSingleMarkBinding((SingleMarkView) rootView, singleMarkView);
  }
}
