/*
 * Wraps the item_favorite_story layout, whose root is itself a RecyclerView, so bind needs no
 * child lookups. bind checks the view for null, casts it, and stores it as both the root and the
 * stories field; inflate builds the view and hands it to bind.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemFavoriteStoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView stories;

  private ItemFavoriteStoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView stories) {
    this.rootView = rootView;
    this.stories = stories;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteStoryBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView, before the cast, because casting null
    // alone would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView; stories and rootView
    // end up as the same object.
    RecyclerView stories = (RecyclerView) rootView;

    return new ItemFavoriteStoryBinding((RecyclerView) rootView, stories);
  }
}
