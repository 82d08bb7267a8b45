/*
 * Binds the item_archive_story_category layout: a ConstraintLayout root, also exposed as content,
 * holding three TextViews found by ID. bind looks each child up in a fixed order and either
 * returns a complete holder or throws naming the first missing ID, so no returned holder carries a
 * null field.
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

import ru.telvenex.schoolboy.R;

public final class ItemArchiveStoryCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView deleteCategory;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private ItemArchiveStoryCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView deleteCategory, @NonNull TextView name,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.content = content;
    this.deleteCategory = deleteCategory;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveStoryCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveStoryCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_archive_story_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveStoryCategoryBinding bind(@NonNull View rootView) {
    // The root doubles as content, so content and rootView always refer to one ConstraintLayout;
    // this cast runs before any lookup.
    ConstraintLayout content = (ConstraintLayout) rootView;

    int id;
    // Labelled block: each lookup stores its ID in id before searching, so a break leaves id
    // pointing at the view that was not found. For example, if deleteCategory and name exist but
    // number does not, id ends as R.id.number.
    missingId: {
      id = R.id.deleteCategory;
      TextView deleteCategory = ViewBindings.findChildViewById(rootView, id);
      if (deleteCategory == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new ItemArchiveStoryCategoryBinding((ConstraintLayout) rootView, content,
          deleteCategory, name, number);
    }
    // getResourceName turns the integer ID into its readable resource name for the error message;
    // this line is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
