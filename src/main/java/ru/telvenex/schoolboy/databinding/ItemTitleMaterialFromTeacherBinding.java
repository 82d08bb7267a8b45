/*
 * Binds a title item whose whole layout is a single MaterialTextView. inflate creates the view and
 * passes it to bind. bind casts the root and stores it twice: as the private root and as
 * filesFromTeacherTitleTextView. Because there are no child views, there are no id lookups and no
 * missing-id error.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemTitleMaterialFromTeacherBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * This is the same instance as the root, so text set here changes the whole item.
   */
  @NonNull
  public final MaterialTextView filesFromTeacherTitleTextView;

  private ItemTitleMaterialFromTeacherBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView filesFromTeacherTitleTextView) {
    this.rootView = rootView;
    this.filesFromTeacherTitleTextView = filesFromTeacherTitleTextView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleMaterialFromTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleMaterialFromTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the layout params. Adding the view manually keeps the returned
    // binding tied to the text view root.
    View root = inflater.inflate(R.layout.item_title_material_from_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleMaterialFromTeacherBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a MaterialTextView.
    MaterialTextView filesFromTeacherTitleTextView = (MaterialTextView) rootView;

    return new ItemTitleMaterialFromTeacherBinding((MaterialTextView) rootView, filesFromTeacherTitleTextView);
  }
}
