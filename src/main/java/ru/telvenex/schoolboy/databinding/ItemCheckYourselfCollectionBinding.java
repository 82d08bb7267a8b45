/*
 * Binds the item_check_yourself_collection layout. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up the star image, the start button text and the
 * title text by id, then wraps them with the root in one holder whose fields never change. Callers
 * then reach the views through the public fields and getRoot instead of repeating lookups.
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

public final class ItemCheckYourselfCollectionBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView starImageView;

  @NonNull
  public final MaterialTextView startTestBtn;

  @NonNull
  public final MaterialTextView titleTestTextView;

  private ItemCheckYourselfCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView starImageView, @NonNull MaterialTextView startTestBtn,
      @NonNull MaterialTextView titleTestTextView) {
    this.rootView = rootView;
    this.starImageView = starImageView;
    this.startTestBtn = startTestBtn;
    this.titleTestTextView = titleTestTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckYourselfCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckYourselfCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent's layout type
    // while leaving it unattached. Attaching is done below, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_check_yourself_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckYourselfCollectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still naming that
    // view. For example, if starImageView is found but startTestBtn is not, the message names
    // startTestBtn and titleTestTextView is never searched.
    missingId: {
      id = R.id.starImageView;
      ImageView starImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.startTestBtn;
      MaterialTextView startTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (startTestBtn == null) {
        break missingId;
      }

      id = R.id.titleTestTextView;
      MaterialTextView titleTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTestTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemCheckYourselfCollectionBinding((ConstraintLayout) rootView, starImageView,
          startTestBtn, titleTestTextView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
