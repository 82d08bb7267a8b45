/*
 * Gives typed access to the layout_achievements views once they are inflated into a caller's
 * parent: a content LinearLayout, a FailedContentView, a RecyclerView, and a nested skeleton
 * layout. inflate adds the views to the parent and binds the parent as the root. bind finds each
 * child in order and wraps the skeleton view in its own LayoutSkeletonAchievementBinding, whose
 * bind can also throw if that view lacks its own children. Any absent view ends in a
 * NullPointerException naming its ID.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.FailedContentView;

public final class LayoutAchievementsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout blockContentAchievement;

  @NonNull
  public final FailedContentView failedViewAchiement;

  @NonNull
  public final RecyclerView recyclerViewAchievement;

  /**
   * Holds a nested binding, not a View. Callers reach the skeleton's views through it, and its
   * getRoot() gives the skeleton view itself.
   */
  @NonNull
  public final LayoutSkeletonAchievementBinding skeletonAchievement;

  private LayoutAchievementsBinding(@NonNull View rootView,
      @NonNull LinearLayout blockContentAchievement,
      @NonNull FailedContentView failedViewAchiement,
      @NonNull RecyclerView recyclerViewAchievement,
      @NonNull LayoutSkeletonAchievementBinding skeletonAchievement) {
    this.rootView = rootView;
    this.blockContentAchievement = blockContentAchievement;
    this.failedViewAchiement = failedViewAchiement;
    this.recyclerViewAchievement = recyclerViewAchievement;
    this.skeletonAchievement = skeletonAchievement;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added into parent, so a parent is mandatory.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaches the inflated views to parent. Calling this twice on one parent adds a second copy,
    // and lookups would then meet two views with the same IDs.
    inflater.inflate(R.layout.layout_achievements, parent);
    // Binds the parent because the inflated views now live directly inside it.
    return bind(parent);
  }

  @NonNull
  public static LayoutAchievementsBinding bind(@NonNull View rootView) {
    // Records the ID being searched so that a failed lookup can be named in the exception.
    int id;
    missingId: {
      id = R.id.blockContentAchievement;
      LinearLayout blockContentAchievement = ViewBindings.findChildViewById(rootView, id);
      if (blockContentAchievement == null) {
        break missingId;
      }

      id = R.id.failedViewAchiement;
      FailedContentView failedViewAchiement = ViewBindings.findChildViewById(rootView, id);
      if (failedViewAchiement == null) {
        break missingId;
      }

      id = R.id.recyclerViewAchievement;
      RecyclerView recyclerViewAchievement = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAchievement == null) {
        break missingId;
      }

      id = R.id.skeletonAchievement;
      // Looked up as a plain View because the nested binding does the type-specific work.
      View skeletonAchievement = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAchievement == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind, so a missing view inside the skeleton surfaces
      // from there rather than from this method's throw.
      LayoutSkeletonAchievementBinding binding_skeletonAchievement = LayoutSkeletonAchievementBinding.bind(skeletonAchievement);

      return new LayoutAchievementsBinding(rootView, blockContentAchievement, failedViewAchiement,
          recyclerViewAchievement, binding_skeletonAchievement);
    }
    // Converts the ID to a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
