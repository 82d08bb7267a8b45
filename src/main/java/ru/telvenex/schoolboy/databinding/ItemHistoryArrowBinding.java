/*
 * Wraps the item_history_arrow layout, whose single view is an ImageView that serves as both the
 * root and the oldToNewImage field. bind rejects a null view, casts it and builds the binding; the
 * inflate overloads create the view first and then call bind.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemHistoryArrowBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView oldToNewImage;

  private ItemHistoryArrowBinding(@NonNull ImageView rootView,
      @NonNull ImageView oldToNewImage) {
    this.rootView = rootView;
    this.oldToNewImage = oldToNewImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_arrow, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryArrowBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check a null would be stored in
    // fields marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView oldToNewImage = (ImageView) rootView;

    return new ItemHistoryArrowBinding((ImageView) rootView, oldToNewImage);
  }
}
