/*
 * Binds a video collection item: a LinearLayout root with an author text, a LoadableImageView
 * preview and a title text. inflate creates the tree and passes it to bind. bind resolves the
 * three children by id, in order, and builds the holder only when all are found. Otherwise it
 * throws, naming the first missing id. Each returned instance therefore gives non-null access to
 * all three views.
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
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemVideoCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView authorVideoTextView;

  /**
   * Typed as the app's LoadableImageView, so the view with this id must be that class for the
   * assignment in bind to work.
   */
  @NonNull
  public final LoadableImageView previewVideoImageView;

  @NonNull
  public final MaterialTextView titleVideoTextView;

  private ItemVideoCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView authorVideoTextView,
      @NonNull LoadableImageView previewVideoImageView,
      @NonNull MaterialTextView titleVideoTextView) {
    this.rootView = rootView;
    this.authorVideoTextView = authorVideoTextView;
    this.previewVideoImageView = previewVideoImageView;
    this.titleVideoTextView = titleVideoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching after inflation keeps the video item root
    // as the bound view, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is author, preview, title. Example: if the author is present but the preview is
      // missing, id is R.id.previewVideoImageView when the break happens, and the title is never
      // looked up.
      id = R.id.authorVideoTextView;
      MaterialTextView authorVideoTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorVideoTextView == null) {
        break missingId;
      }

      id = R.id.previewVideoImageView;
      LoadableImageView previewVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoImageView == null) {
        break missingId;
      }

      // This is reached only after the author and preview were found.
      id = R.id.titleVideoTextView;
      MaterialTextView titleVideoTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleVideoTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown.
      return new ItemVideoCollectionBinding((LinearLayout) rootView, authorVideoTextView,
          previewVideoImageView, titleVideoTextView);
    }
    // This is reached only through a break, so id always names the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
