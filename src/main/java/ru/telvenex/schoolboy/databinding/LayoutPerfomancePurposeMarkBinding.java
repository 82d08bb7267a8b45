/*
 * Gives typed access to the views of the purpose mark layout: a subject name, a mark name, a
 * progress bar, a card layout, a main bottom number, and three similar blocks for three, four and
 * five, each with a container, a round background text view and a bottom number text view. inflate
 * merges the layout's children into the given parent and binds against that parent, while bind
 * works on any view tree that holds the same IDs. bind checks fourteen child IDs in alphabetical
 * order and stops at the first one it cannot find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

/**
 * A view binding for the layout {@code layout_perfomance_purpose_mark.xml}.
 */
public final class LayoutPerfomancePurposeMarkBinding implements ViewBinding {
  /**
   * The view bind was called with; after inflate it is the caller's parent, which holds the merged
   * children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomMainNumber;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView fiveBottomNumber;

  @NonNull
  public final ConstraintLayout fiveContainer;

  @NonNull
  public final TextView fiveRoundBackground;

  /**
   * Container of the four block; unlike fiveContainer its name carries no Container suffix, and
   * the same holds for three.
   */
  @NonNull
  public final ConstraintLayout four;

  @NonNull
  public final TextView fourBottomNumber;

  @NonNull
  public final TextView fourRoundBackground;

  @NonNull
  public final TextView markNameTextV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subjectNameTextView;

  @NonNull
  public final ConstraintLayout three;

  @NonNull
  public final TextView threeBottomNumber;

  @NonNull
  public final TextView threeRoundBackground;

  /**
   * Private so that instances come only from bind after every lookup succeeded; the argument order
   * follows the alphabetical lookup order.
   */
  private LayoutPerfomancePurposeMarkBinding(@NonNull View rootView,
      @NonNull TextView bottomMainNumber, @NonNull ConstraintLayout cardLayout,
      @NonNull TextView fiveBottomNumber, @NonNull ConstraintLayout fiveContainer,
      @NonNull TextView fiveRoundBackground, @NonNull ConstraintLayout four,
      @NonNull TextView fourBottomNumber, @NonNull TextView fourRoundBackground,
      @NonNull TextView markNameTextV, @NonNull ProgressBar progressBar,
      @NonNull TextView subjectNameTextView, @NonNull ConstraintLayout three,
      @NonNull TextView threeBottomNumber, @NonNull TextView threeRoundBackground) {
    this.rootView = rootView;
    this.bottomMainNumber = bottomMainNumber;
    this.cardLayout = cardLayout;
    this.fiveBottomNumber = fiveBottomNumber;
    this.fiveContainer = fiveContainer;
    this.fiveRoundBackground = fiveRoundBackground;
    this.four = four;
    this.fourBottomNumber = fourBottomNumber;
    this.fourRoundBackground = fourRoundBackground;
    this.markNameTextV = markNameTextV;
    this.progressBar = progressBar;
    this.subjectNameTextView = subjectNameTextView;
    this.three = three;
    this.threeBottomNumber = threeBottomNumber;
    this.threeRoundBackground = threeRoundBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerfomancePurposeMarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    int resource = R.layout.layout_perfomance_purpose_mark;
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated children to parent, because a given root makes inflate attach by
    // default, so bind below searches parent for them.
    inflater.inflate(resource, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPerfomancePurposeMarkBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which ID failed.
    int id;

    // Breaking out of this block is the only way to reach the throw below, since the block
    // otherwise ends in a return.
    missingId: {
      id = R.id.bottomMainNumber;
      TextView bottomMainNumber = ViewBindings.findChildViewById(rootView, id);
      if (bottomMainNumber == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.fiveBottomNumber;
      TextView fiveBottomNumber = ViewBindings.findChildViewById(rootView, id);
      if (fiveBottomNumber == null) {
        break missingId;
      }

      id = R.id.fiveContainer;
      ConstraintLayout fiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (fiveContainer == null) {
        break missingId;
      }

      id = R.id.fiveRoundBackground;
      TextView fiveRoundBackground = ViewBindings.findChildViewById(rootView, id);
      if (fiveRoundBackground == null) {
        break missingId;
      }

      id = R.id.four;
      ConstraintLayout four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.fourBottomNumber;
      TextView fourBottomNumber = ViewBindings.findChildViewById(rootView, id);
      if (fourBottomNumber == null) {
        break missingId;
      }

      id = R.id.fourRoundBackground;
      TextView fourRoundBackground = ViewBindings.findChildViewById(rootView, id);
      if (fourRoundBackground == null) {
        break missingId;
      }

      id = R.id.markNameTextV;
      TextView markNameTextV = ViewBindings.findChildViewById(rootView, id);
      if (markNameTextV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subjectNameTextView;
      TextView subjectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTextView == null) {
        break missingId;
      }

      id = R.id.three;
      ConstraintLayout three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.threeBottomNumber;
      TextView threeBottomNumber = ViewBindings.findChildViewById(rootView, id);
      if (threeBottomNumber == null) {
        break missingId;
      }

      id = R.id.threeRoundBackground;
      TextView threeRoundBackground = ViewBindings.findChildViewById(rootView, id);
      if (threeRoundBackground == null) {
        break missingId;
      }

      // All fourteen views were found, so every @NonNull field of the new binding is filled.
      return new LayoutPerfomancePurposeMarkBinding(rootView, bottomMainNumber, cardLayout,
          fiveBottomNumber, fiveContainer, fiveRoundBackground, four, fourBottomNumber,
          fourRoundBackground, markNameTextV, progressBar, subjectNameTextView, three,
          threeBottomNumber, threeRoundBackground);
    }
    // Example: if progressBar is missing, nine lookups succeed first, id equals R.id.progressBar,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
