/*
 * Gives typed access to the views of the item_study_materials layout, whose LinearLayout root
 * holds four MaterialTextViews and a ShimmerFrameLayout. inflate creates the tree and hands the
 * root to bind, which finds the five children by id and constructs the binding only if all are
 * present. A missing child ends bind with a NullPointerException naming the first absent id.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemStudyMaterialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView buttonExecuteMaterial;

  /**
   * Unlike the four text fields, this is a ShimmerFrameLayout, the container type the Shimmer
   * library uses for its animated placeholder effect.
   */
  @NonNull
  public final ShimmerFrameLayout homeworkMaterialsResultSkeletonView;

  @NonNull
  public final MaterialTextView materialDescriptionTextView;

  @NonNull
  public final MaterialTextView materialTitleTextView;

  @NonNull
  public final MaterialTextView resultOfMaterialTextView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemStudyMaterialsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView buttonExecuteMaterial,
      @NonNull ShimmerFrameLayout homeworkMaterialsResultSkeletonView,
      @NonNull MaterialTextView materialDescriptionTextView,
      @NonNull MaterialTextView materialTitleTextView,
      @NonNull MaterialTextView resultOfMaterialTextView) {
    this.rootView = rootView;
    this.buttonExecuteMaterial = buttonExecuteMaterial;
    this.homeworkMaterialsResultSkeletonView = homeworkMaterialsResultSkeletonView;
    this.materialDescriptionTextView = materialDescriptionTextView;
    this.materialTitleTextView = materialTitleTextView;
    this.resultOfMaterialTextView = resultOfMaterialTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation because the inflater, when attaching, returns the
    // parent instead of the new root. The parent is still passed so that layout params match its
    // type.
    View root = inflater.inflate(R.layout.item_study_materials, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since the successful path casts it. The children are searched
   * below it.
   */
  @NonNull
  public static ItemStudyMaterialsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks follow the order of the fields, so with both buttonExecuteMaterial and
      // resultOfMaterialTextView missing, the message names buttonExecuteMaterial.
      id = R.id.buttonExecuteMaterial;
      MaterialTextView buttonExecuteMaterial = ViewBindings.findChildViewById(rootView, id);
      if (buttonExecuteMaterial == null) {
        break missingId;
      }

      id = R.id.homeworkMaterialsResultSkeletonView;
      ShimmerFrameLayout homeworkMaterialsResultSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMaterialsResultSkeletonView == null) {
        break missingId;
      }

      id = R.id.materialDescriptionTextView;
      MaterialTextView materialDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.materialTitleTextView;
      MaterialTextView materialTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTitleTextView == null) {
        break missingId;
      }

      id = R.id.resultOfMaterialTextView;
      MaterialTextView resultOfMaterialTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultOfMaterialTextView == null) {
        break missingId;
      }

      return new ItemStudyMaterialsBinding((LinearLayout) rootView, buttonExecuteMaterial,
          homeworkMaterialsResultSkeletonView, materialDescriptionTextView, materialTitleTextView,
          resultOfMaterialTextView);
    }
    // id holds the lookup that failed, and getResourceName turns it into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
