/*
 * Binds a section title row: a LinearLayout with two MaterialTextViews, one for a count and one
 * for a title. inflate builds the row and calls bind. bind looks up both children by id and
 * constructs the holder only if both are found. If not, it throws and names the first missing id.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemTitleMaterialsForImplementationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id names as the study materials title row; each bind searches only the root it
   * is given.
   */
  @NonNull
  public final MaterialTextView studyMaterialsCountTextView;

  @NonNull
  public final MaterialTextView studyMaterialsTitleTextView;

  private ItemTitleMaterialsForImplementationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView studyMaterialsCountTextView,
      @NonNull MaterialTextView studyMaterialsTitleTextView) {
    this.rootView = rootView;
    this.studyMaterialsCountTextView = studyMaterialsCountTextView;
    this.studyMaterialsTitleTextView = studyMaterialsTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleMaterialsForImplementationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleMaterialsForImplementationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only provides fitting layout params. A true attachToParent makes the
    // method add the row itself and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_title_materials_for_implementation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleMaterialsForImplementationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The count view is checked before the title. Example: if both are absent, the exception
      // names studyMaterialsCountTextView, because the method breaks out at the first failure.
      id = R.id.studyMaterialsCountTextView;
      MaterialTextView studyMaterialsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (studyMaterialsCountTextView == null) {
        break missingId;
      }

      // This is reached only when the count view exists, so a failure here names
      // studyMaterialsTitleTextView.
      id = R.id.studyMaterialsTitleTextView;
      MaterialTextView studyMaterialsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (studyMaterialsTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or a ClassCastException is thrown.
      return new ItemTitleMaterialsForImplementationBinding((LinearLayout) rootView,
          studyMaterialsCountTextView, studyMaterialsTitleTextView);
    }
    // This always reports the id of the lookup that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
