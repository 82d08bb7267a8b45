/*
 * Wraps the item_schedule_homework_state layout, whose root element is a single
 * HomeworkStatusView. The binding exposes that custom view both as its root and as
 * homeworkStatusView. The inflate overloads inflate the layout and pass the result to bind, which
 * casts the view rather than searching for children.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.schedule.HomeworkStatusView;

public final class ItemScheduleHomeworkStateBinding implements ViewBinding {
  @NonNull
  private final HomeworkStatusView rootView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final HomeworkStatusView homeworkStatusView;

  private ItemScheduleHomeworkStateBinding(final HomeworkStatusView rootView,
      final HomeworkStatusView homeworkStatusView) {
    this.rootView = rootView;
    this.homeworkStatusView = homeworkStatusView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public HomeworkStatusView getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleHomeworkStateBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleHomeworkStateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params at inflation. Attaching is done separately and needs
    // parent to be non-null.
    final View root = inflater.inflate(R.layout.item_schedule_homework_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleHomeworkStateBinding bind(@NonNull final View rootView) {
    // An explicit null check is made because the root is used directly. A root that is not a
    // HomeworkStatusView instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final HomeworkStatusView homeworkStatusView = (HomeworkStatusView) rootView;

    return new ItemScheduleHomeworkStateBinding((HomeworkStatusView) rootView, homeworkStatusView);
  }
}
