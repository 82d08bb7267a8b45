/*
 * Gives typed access to the views of the item_story_title_for_grid layout, whose ConstraintLayout
 * root holds three card slots of five views each. inflate creates the view tree and passes its
 * root to bind, and bind can also be called directly on a root inflated elsewhere. bind looks up
 * all fifteen child views by id and builds the binding only when each lookup succeeds; otherwise
 * it throws, naming the first id it could not find. Every field is final and assigned once in the
 * private constructor, so a binding keeps pointing at the tree it was bound to.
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

import com.google.android.material.card.MaterialCardView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemStoryTitleForGridBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the incoming view to ConstraintLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first, second and third slots each expose the same five views: the card, its inner
   * ConstraintLayout, a LoadableImageView, a TextView and a plain gradient View. The first slot's
   * gradient field is spelled firstgradient, while the other two use Gradient.
   */
  @NonNull
  public final MaterialCardView first;

  @NonNull
  public final ConstraintLayout firstContent;

  @NonNull
  public final LoadableImageView firstStoryImageView;

  @NonNull
  public final TextView firstTextStory;

  @NonNull
  public final View firstgradient;

  @NonNull
  public final MaterialCardView second;

  @NonNull
  public final ConstraintLayout secondContent;

  @NonNull
  public final View secondGradient;

  @NonNull
  public final LoadableImageView secondStoryImageView;

  @NonNull
  public final TextView secondTextStory;

  @NonNull
  public final MaterialCardView third;

  @NonNull
  public final ConstraintLayout thirdContent;

  @NonNull
  public final View thirdGradient;

  @NonNull
  public final LoadableImageView thirdStoryImageView;

  @NonNull
  public final TextView thirdTextStory;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemStoryTitleForGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView first, @NonNull ConstraintLayout firstContent,
      @NonNull LoadableImageView firstStoryImageView, @NonNull TextView firstTextStory,
      @NonNull View firstgradient, @NonNull MaterialCardView second,
      @NonNull ConstraintLayout secondContent, @NonNull View secondGradient,
      @NonNull LoadableImageView secondStoryImageView, @NonNull TextView secondTextStory,
      @NonNull MaterialCardView third, @NonNull ConstraintLayout thirdContent,
      @NonNull View thirdGradient, @NonNull LoadableImageView thirdStoryImageView,
      @NonNull TextView thirdTextStory) {
    this.rootView = rootView;
    this.first = first;
    this.firstContent = firstContent;
    this.firstStoryImageView = firstStoryImageView;
    this.firstTextStory = firstTextStory;
    this.firstgradient = firstgradient;
    this.second = second;
    this.secondContent = secondContent;
    this.secondGradient = secondGradient;
    this.secondStoryImageView = secondStoryImageView;
    this.secondTextStory = secondTextStory;
    this.third = third;
    this.thirdContent = thirdContent;
    this.thirdGradient = thirdGradient;
    this.thirdStoryImageView = thirdStoryImageView;
    this.thirdTextStory = thirdTextStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryTitleForGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryTitleForGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachToRoot set it returns the parent
    // rather than the new root, and bind needs the layout's own root. Passing parent still lets
    // the inflater build layout params of the parent's type.
    View root = inflater.inflate(R.layout.item_story_title_for_grid, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, so rootView itself is never matched against these
   * ids.
   */
  @NonNull
  public static ItemStoryTitleForGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. If firstContent and third were
      // both absent, the exception would name firstContent, not third.
      id = R.id.first;
      MaterialCardView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.firstContent;
      ConstraintLayout firstContent = ViewBindings.findChildViewById(rootView, id);
      if (firstContent == null) {
        break missingId;
      }

      id = R.id.firstStoryImageView;
      LoadableImageView firstStoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstStoryImageView == null) {
        break missingId;
      }

      id = R.id.firstTextStory;
      TextView firstTextStory = ViewBindings.findChildViewById(rootView, id);
      if (firstTextStory == null) {
        break missingId;
      }

      id = R.id.firstgradient;
      View firstgradient = ViewBindings.findChildViewById(rootView, id);
      if (firstgradient == null) {
        break missingId;
      }

      id = R.id.second;
      MaterialCardView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.secondContent;
      ConstraintLayout secondContent = ViewBindings.findChildViewById(rootView, id);
      if (secondContent == null) {
        break missingId;
      }

      id = R.id.secondGradient;
      View secondGradient = ViewBindings.findChildViewById(rootView, id);
      if (secondGradient == null) {
        break missingId;
      }

      id = R.id.secondStoryImageView;
      LoadableImageView secondStoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondStoryImageView == null) {
        break missingId;
      }

      id = R.id.secondTextStory;
      TextView secondTextStory = ViewBindings.findChildViewById(rootView, id);
      if (secondTextStory == null) {
        break missingId;
      }

      id = R.id.third;
      MaterialCardView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.thirdContent;
      ConstraintLayout thirdContent = ViewBindings.findChildViewById(rootView, id);
      if (thirdContent == null) {
        break missingId;
      }

      id = R.id.thirdGradient;
      View thirdGradient = ViewBindings.findChildViewById(rootView, id);
      if (thirdGradient == null) {
        break missingId;
      }

      id = R.id.thirdStoryImageView;
      LoadableImageView thirdStoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdStoryImageView == null) {
        break missingId;
      }

      id = R.id.thirdTextStory;
      TextView thirdTextStory = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextStory == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views. The cast is the last point where a
      // wrong root type can fail.
      return new ItemStoryTitleForGridBinding((ConstraintLayout) rootView, first, firstContent,
          firstStoryImageView, firstTextStory, firstgradient, second, secondContent, secondGradient,
          secondStoryImageView, secondTextStory, third, thirdContent, thirdGradient,
          thirdStoryImageView, thirdTextStory);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
