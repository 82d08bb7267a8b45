/*
 * Holds typed references to the views of the item_example_bonus layout, whose root is a
 * MaterialCardView. Both inflate overloads end in bind, which casts the root, looks up four
 * required children by ID and passes them with the root to the private constructor. A missing
 * child ends in a NullPointerException naming that ID. Callers reach the card through getRoot or
 * tabButton, and the text and color views through the public final fields.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemExampleBonusBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final MaterialCardView tabButton;

  @NonNull
  public final MaterialTextView textCountPoints;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewExampleBonusColor;

  private ItemExampleBonusBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView tabButton, @NonNull MaterialTextView textCountPoints,
      @NonNull TextView textDescription, @NonNull TextView textTitle,
      @NonNull View viewExampleBonusColor) {
    this.rootView = rootView;
    this.tabButton = tabButton;
    this.textCountPoints = textCountPoints;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.viewExampleBonusColor = viewExampleBonusColor;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExampleBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not turned into
    // LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExampleBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that parent and leaves the add to the next step. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_example_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExampleBonusBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      MaterialCardView tabButton = (MaterialCardView) rootView;

      // id is set before each lookup so that, when the block is left, it names the view being
      // searched. For example, if textDescription is absent, id still holds R.id.textDescription
      // when the break jumps to the message below.
      id = R.id.textCountPoints;
      MaterialTextView textCountPoints = ViewBindings.findChildViewById(rootView, id);
      if (textCountPoints == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewExampleBonusColor;
      View viewExampleBonusColor = ViewBindings.findChildViewById(rootView, id);
      if (viewExampleBonusColor == null) {
        break missingId;
      }

      return new ItemExampleBonusBinding((MaterialCardView) rootView, tabButton, textCountPoints,
          textDescription, textTitle, viewExampleBonusColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
