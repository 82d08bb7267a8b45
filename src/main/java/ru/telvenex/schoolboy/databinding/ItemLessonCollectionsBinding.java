/*
 * Binds item_lesson_collections, a CardView root with a description text, an image and a title
 * text. The root serves twice: it is the binding root and also the collectionsMaterialContainer
 * field, obtained by cast rather than by lookup. The other three views are found by id in a fixed
 * order, and the first one that is absent ends binding with a NullPointerException naming it.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemLessonCollectionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView collectionsMaterialContainer;

  @NonNull
  public final MaterialTextView collectionsMaterialDescriptionTextView;

  @NonNull
  public final ImageView collectionsMaterialImageView;

  @NonNull
  public final MaterialTextView collectionsMaterialTitleTextView;

  private ItemLessonCollectionsBinding(@NonNull CardView rootView,
      @NonNull CardView collectionsMaterialContainer,
      @NonNull MaterialTextView collectionsMaterialDescriptionTextView,
      @NonNull ImageView collectionsMaterialImageView,
      @NonNull MaterialTextView collectionsMaterialTitleTextView) {
    this.rootView = rootView;
    this.collectionsMaterialContainer = collectionsMaterialContainer;
    this.collectionsMaterialDescriptionTextView = collectionsMaterialDescriptionTextView;
    this.collectionsMaterialImageView = collectionsMaterialImageView;
    this.collectionsMaterialTitleTextView = collectionsMaterialTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the CardView itself. Attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_lesson_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonCollectionsBinding bind(@NonNull View rootView) {
    // The container is the root cast directly rather than looked up, because the root is not
    // searched by findChildViewById. A root that is not a CardView fails here with
    // ClassCastException before any lookup.
    CardView collectionsMaterialContainer = (CardView) rootView;

    int id;
    missingId: {
      // Lookups run as description, image, title. For example, if the image is absent, the block
      // is left with id equal to R.id.collectionsMaterialImageView, and the title is never looked
      // up.
      id = R.id.collectionsMaterialDescriptionTextView;
      // The assignment casts the found view, so a view with this id of another type raises
      // ClassCastException here.
      MaterialTextView collectionsMaterialDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsMaterialDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.collectionsMaterialImageView;
      ImageView collectionsMaterialImageView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsMaterialImageView == null) {
        break missingId;
      }

      id = R.id.collectionsMaterialTitleTextView;
      MaterialTextView collectionsMaterialTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsMaterialTitleTextView == null) {
        break missingId;
      }

      // rootView and collectionsMaterialContainer are passed as the same object, so getRoot() and
      // the container field return one CardView.
      return new ItemLessonCollectionsBinding((CardView) rootView, collectionsMaterialContainer,
          collectionsMaterialDescriptionTextView, collectionsMaterialImageView,
          collectionsMaterialTitleTextView);
    }
    // Only reached through break, so id names the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
