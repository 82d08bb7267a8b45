/*
 * Wraps the item_rate_place layout, whose root is a RatingPlaceView with no children to resolve.
 * bind only type-checks the root and stores it, so both fields name the same view.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.RatingPlaceView;

public final class ItemRatePlaceBinding implements ViewBinding {
  @NonNull
  private final RatingPlaceView rootView;

  @NonNull
  public final RatingPlaceView subjectAverageMarkView;

  private ItemRatePlaceBinding(@NonNull RatingPlaceView rootView,
      @NonNull RatingPlaceView subjectAverageMarkView) {
    this.rootView = rootView;
    this.subjectAverageMarkView = subjectAverageMarkView;
  }

  @Override
  @NonNull
  public RatingPlaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. Attaching, if asked, is done next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_rate_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatePlaceBinding bind(@NonNull View rootView) {
    // This is the only failure check. With no lookups, a null root would otherwise cast silently
    // and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RatingPlaceView.
    RatingPlaceView subjectAverageMarkView = (RatingPlaceView) rootView;

    return new ItemRatePlaceBinding((RatingPlaceView) rootView, subjectAverageMarkView);
  }
}
