/*
 * Binds the item_question_and_answer_content layout: a LinearLayout root with a nested
 * LinearLayout, an arrow image, title and description texts, and a plain View divider. inflate
 * creates the tree and passes it to bind. bind checks five ids in order and builds the holder only
 * when all are present.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemQuestionAndAnswerContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockMainText;

  @NonNull
  public final ImageView imageIconArrow;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed only as View, so a view of any class with this id satisfies the binding.
   */
  @NonNull
  public final View viewDivider;

  private ItemQuestionAndAnswerContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockMainText, @NonNull ImageView imageIconArrow,
      @NonNull TextView textDescription, @NonNull TextView textTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.blockMainText = blockMainText;
    this.imageIconArrow = imageIconArrow;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionAndAnswerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionAndAnswerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the result is always the layout root.
    // Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_question_and_answer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionAndAnswerContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup, and the first null breaks out with id still set to
      // it. For a layout lacking both textTitle and viewDivider, the message names only textTitle.
      id = R.id.blockMainText;
      LinearLayout blockMainText = ViewBindings.findChildViewById(rootView, id);
      if (blockMainText == null) {
        break missingId;
      }

      id = R.id.imageIconArrow;
      ImageView imageIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageIconArrow == null) {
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

      id = R.id.viewDivider;
      // The result is taken as a plain View, so no cast constrains the divider's type.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException otherwise.
      return new ItemQuestionAndAnswerContentBinding((LinearLayout) rootView, blockMainText,
          imageIconArrow, textDescription, textTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
