package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

/**
 * Binding for the achievement cell view: a lone FrameLayout root with no bound children.
 */
public final class AchievementCellViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AchievementCellViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so bind always receives the inflated root,
    // never the parent.
    View root = inflater.inflate(R.layout.achievement_cell_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementCellViewBinding bind(@NonNull View rootView) {
    // Kept despite @NonNull, because Java callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root has to be a FrameLayout, or this cast throws ClassCastException.
    return new AchievementCellViewBinding((FrameLayout) rootView);
  }
}
