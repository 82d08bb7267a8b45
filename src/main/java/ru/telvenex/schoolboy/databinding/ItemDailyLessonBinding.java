/*
 * Binds the item_daily_lesson layout. Its ConstraintLayout root holds four TextViews, the
 * ImageViews haveNot and ill, the plain View delimeter, a LinearLayout container and the
 * RecyclerView marksListRecyclerView. inflate builds the tree and passes its root to bind. bind
 * looks up the nine views one by one in a fixed order and stops at the first one missing, so a
 * binding is created only when all nine exist. The public fields then give callers direct access
 * without further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemDailyLessonBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classRoomNumberTextView;

  /**
   * Declared as a plain View, so bind accepts any view type at this id and no widget-specific cast
   * applies.
   */
  @NonNull
  public final View delimeter;

  @NonNull
  public final ImageView haveNot;

  @NonNull
  public final ImageView ill;

  @NonNull
  public final TextView lessonDurationTextView;

  /**
   * Only the view reference is held; this binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView marksListRecyclerView;

  @NonNull
  public final TextView myEventTextView;

  @NonNull
  public final LinearLayout scheduleInfoContainer;

  @NonNull
  public final TextView subjectNameTextView;

  private ItemDailyLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classRoomNumberTextView, @NonNull View delimeter,
      @NonNull ImageView haveNot, @NonNull ImageView ill, @NonNull TextView lessonDurationTextView,
      @NonNull RecyclerView marksListRecyclerView, @NonNull TextView myEventTextView,
      @NonNull LinearLayout scheduleInfoContainer, @NonNull TextView subjectNameTextView) {
    this.rootView = rootView;
    this.classRoomNumberTextView = classRoomNumberTextView;
    this.delimeter = delimeter;
    this.haveNot = haveNot;
    this.ill = ill;
    this.lessonDurationTextView = lessonDurationTextView;
    this.marksListRecyclerView = marksListRecyclerView;
    this.myEventTextView = myEventTextView;
    this.scheduleInfoContainer = scheduleInfoContainer;
    this.subjectNameTextView = subjectNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyLessonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, so the exception names the first absent view. For example,
    // if classRoomNumberTextView and delimeter are found but haveNot is missing, id is
    // R.id.haveNot at the break and the six later views are never searched.
    missingId: {
      id = R.id.classRoomNumberTextView;
      TextView classRoomNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (classRoomNumberTextView == null) {
        break missingId;
      }

      id = R.id.delimeter;
      View delimeter = ViewBindings.findChildViewById(rootView, id);
      if (delimeter == null) {
        break missingId;
      }

      id = R.id.haveNot;
      ImageView haveNot = ViewBindings.findChildViewById(rootView, id);
      if (haveNot == null) {
        break missingId;
      }

      id = R.id.ill;
      ImageView ill = ViewBindings.findChildViewById(rootView, id);
      if (ill == null) {
        break missingId;
      }

      id = R.id.lessonDurationTextView;
      TextView lessonDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonDurationTextView == null) {
        break missingId;
      }

      id = R.id.marksListRecyclerView;
      RecyclerView marksListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marksListRecyclerView == null) {
        break missingId;
      }

      id = R.id.myEventTextView;
      TextView myEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (myEventTextView == null) {
        break missingId;
      }

      id = R.id.scheduleInfoContainer;
      LinearLayout scheduleInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfoContainer == null) {
        break missingId;
      }

      id = R.id.subjectNameTextView;
      TextView subjectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTextView == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, matching the constructor's @NonNull
      // parameters. The root cast throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new ItemDailyLessonBinding((ConstraintLayout) rootView, classRoomNumberTextView,
          delimeter, haveNot, ill, lessonDurationTextView, marksListRecyclerView, myEventTextView,
          scheduleInfoContainer, subjectNameTextView);
    }
    // Reached only through a break, so id is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
