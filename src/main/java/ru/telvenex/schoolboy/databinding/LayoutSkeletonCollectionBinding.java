/*
 * Binds the layout_skeleton_collection layout, whose root is a ShimmerFrameLayout exposed both
 * through getRoot and as markHistorySkeletonView. inflate loads
 * R.layout.layout_skeleton_collection and passes the root to bind, which only checks and casts it.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutSkeletonCollectionBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root here.
   */
  @NonNull
  public final ShimmerFrameLayout markHistorySkeletonView;

  private LayoutSkeletonCollectionBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout markHistorySkeletonView) {
    this.rootView = rootView;
    this.markHistorySkeletonView = markHistorySkeletonView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only. The root is attached with addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutSkeletonCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_skeleton_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonCollectionBinding bind(@NonNull View rootView) {
    // Rejects null with the message "rootView", since the cast below would let null through. A
    // root that is not a ShimmerFrameLayout throws ClassCastException at that cast.
    Objects.requireNonNull(rootView, "rootView");

    ShimmerFrameLayout markHistorySkeletonView = (ShimmerFrameLayout) rootView;

    return new LayoutSkeletonCollectionBinding((ShimmerFrameLayout) rootView,
        markHistorySkeletonView);
  }
}
