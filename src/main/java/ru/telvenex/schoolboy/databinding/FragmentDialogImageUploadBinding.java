/*
 * Binds the image-upload dialog layout to typed fields. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up the deletePhoto, doPhoto and selectFromGallery
 * text views beneath a NestedScrollView root. It returns an instance only when all three lookups
 * succeed and throws otherwise, so a caller holding a binding can read every field without null
 * checks. The fields are final and set once in the private constructor, so bind is the only way to
 * build the object.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentDialogImageUploadBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView deletePhoto;

  @NonNull
  public final TextView doPhoto;

  @NonNull
  public final TextView selectFromGallery;

  private FragmentDialogImageUploadBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView deletePhoto, @NonNull TextView doPhoto,
      @NonNull TextView selectFromGallery) {
    this.rootView = rootView;
    this.deletePhoto = deletePhoto;
    this.doPhoto = doPhoto;
    this.selectFromGallery = selectFromGallery;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view; the add happens below, and only when asked for.
    View root = inflater.inflate(R.layout.fragment_dialog_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogImageUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.deletePhoto;
      TextView deletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto == null) {
        break missingId;
      }

      id = R.id.doPhoto;
      TextView doPhoto = ViewBindings.findChildViewById(rootView, id);
      if (doPhoto == null) {
        break missingId;
      }

      id = R.id.selectFromGallery;
      TextView selectFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (selectFromGallery == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast throws ClassCastException if
      // the root is not a NestedScrollView.
      return new FragmentDialogImageUploadBinding((NestedScrollView) rootView, deletePhoto, doPhoto,
          selectFromGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
