/*
 * Binds the item_archive_story_full layout, a ConstraintLayout root with a ViewPager2 and a
 * TextView inside. bind checks the pager first and deleteCategory second, and returns the holder
 * only when both are present, throwing otherwise.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.telvenex.schoolboy.R;

public final class ItemArchiveStoryFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 academicTermViewPager;

  @NonNull
  public final TextView deleteCategory;

  private ItemArchiveStoryFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 academicTermViewPager, @NonNull TextView deleteCategory) {
    this.rootView = rootView;
    this.academicTermViewPager = academicTermViewPager;
    this.deleteCategory = deleteCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveStoryFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveStoryFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_archive_story_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveStoryFullBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently searched for, so when a lookup returns null and breaks
    // out, the code after the block knows which view was missing. With the pager present but
    // deleteCategory absent, id is R.id.deleteCategory.
    missingId: {
      id = R.id.academicTermViewPager;
      ViewPager2 academicTermViewPager = ViewBindings.findChildViewById(rootView, id);
      if (academicTermViewPager == null) {
        break missingId;
      }

      id = R.id.deleteCategory;
      TextView deleteCategory = ViewBindings.findChildViewById(rootView, id);
      if (deleteCategory == null) {
        break missingId;
      }

      // The root cast comes last, after both lookups succeed; a root of another type fails here
      // with ClassCastException.
      return new ItemArchiveStoryFullBinding((ConstraintLayout) rootView, academicTermViewPager,
          deleteCategory);
    }
    // Reached only through a break, so a missing view surfaces as a NullPointerException whose
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
