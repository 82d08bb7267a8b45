/*
 * Inflates or wraps the item_material_from_teacher layout and exposes its four required child
 * views as typed fields. Both inflate overloads end in bind. bind looks up each child by ID
 * beneath the root and builds the holder only once all four are found. If any child is absent, the
 * lookup stops at that child and a NullPointerException names its resource.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemMaterialFromTeacherBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts it to ConstraintLayout, so a root
   * of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child views are set once in the constructor and never reassigned, and bind guarantees that
   * none of them is null.
   */
  @NonNull
  public final MaterialTextView buttonOpenFile;

  @NonNull
  public final MaterialTextView fileSizeTextView;

  @NonNull
  public final MaterialTextView fileTitleTextView;

  @NonNull
  public final ImageView icFileImageView;

  private ItemMaterialFromTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView buttonOpenFile, @NonNull MaterialTextView fileSizeTextView,
      @NonNull MaterialTextView fileTitleTextView, @NonNull ImageView icFileImageView) {
    this.rootView = rootView;
    this.buttonOpenFile = buttonOpenFile;
    this.fileSizeTextView = fileSizeTextView;
    this.fileTitleTextView = fileTitleTextView;
    this.icFileImageView = icFileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemMaterialFromTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialFromTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the inflated view itself, not the parent. Attaching is then done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_material_from_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialFromTeacherBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first child not found. For example, if buttonOpenFile is present but
    // fileSizeTextView is absent, the last two children are never checked and the message reports
    // fileSizeTextView.
    missingId: {
      id = R.id.buttonOpenFile;
      MaterialTextView buttonOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenFile == null) {
        break missingId;
      }

      id = R.id.fileSizeTextView;
      MaterialTextView fileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTextView == null) {
        break missingId;
      }

      id = R.id.fileTitleTextView;
      MaterialTextView fileTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileTitleTextView == null) {
        break missingId;
      }

      id = R.id.icFileImageView;
      ImageView icFileImageView = ViewBindings.findChildViewById(rootView, id);
      if (icFileImageView == null) {
        break missingId;
      }

      return new ItemMaterialFromTeacherBinding((ConstraintLayout) rootView, buttonOpenFile,
          fileSizeTextView, fileTitleTextView, icFileImageView);
    }
    // getResourceName gives the package:type/entry form, so the exception names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
