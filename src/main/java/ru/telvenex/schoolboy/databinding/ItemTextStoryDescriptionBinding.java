/*
 * Binds the story description item, a ConstraintLayout root with one TextView named textStory.
 * inflate creates the view and delegates to bind. bind finds the TextView by id and builds the
 * holder, or throws naming the missing id when it is absent. Every returned instance therefore
 * carries a usable text view.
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

public final class ItemTextStoryDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The id textStory is also used by the story header item; lookups are scoped to this root, so
   * the two never mix.
   */
  @NonNull
  public final TextView textStory;

  private ItemTextStoryDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textStory) {
    this.rootView = rootView;
    this.textStory = textStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextStoryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextStoryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only the layout params. Attaching is done after inflation so the
    // description root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_text_story_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextStoryDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only id checked, so a missing view always yields this name in the exception
      // message.
      id = R.id.textStory;
      TextView textStory = ViewBindings.findChildViewById(rootView, id);
      if (textStory == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type causes a ClassCastException.
      return new ItemTextStoryDescriptionBinding((ConstraintLayout) rootView, textStory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
