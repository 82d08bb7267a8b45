/*
 * Binds the item_button_story layout, a ConstraintLayout root holding a single Button found by ID.
 * Whether the view comes from inflate or from a caller, bind either returns a holder with
 * buttonStory set or throws.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemButtonStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonStory;

  private ItemButtonStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonStory) {
    this.rootView = rootView;
    this.buttonStory = buttonStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_button_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonStoryBinding bind(@NonNull View rootView) {
    int id;
    // A missing buttonStory breaks out of the labelled block with id set to R.id.buttonStory, and
    // the code after the block throws a NullPointerException naming that resource.
    missingId: {
      id = R.id.buttonStory;
      Button buttonStory = ViewBindings.findChildViewById(rootView, id);
      if (buttonStory == null) {
        break missingId;
      }

      // The root cast runs only after the button is found; a root of another type fails with
      // ClassCastException.
      return new ItemButtonStoryBinding((ConstraintLayout) rootView, buttonStory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
