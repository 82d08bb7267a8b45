/*
 * Wraps the views of the fragment_day_homework layout in a typed holder rooted in a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind checks the six
 * required children in alphabetical ID order and constructs the binding only if all exist; the
 * first missing one is named in a NullPointerException.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

public final class FragmentDayHomeworkBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyContentView contentLoadingErrorView;

  @NonNull
  public final EmptyContentView emptyHomeworkDayView;

  @NonNull
  public final RecyclerView homeworkRecyclerView;

  @NonNull
  public final TextView homeworkTitle;

  @NonNull
  public final MaterialToolbar homeworkToolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this private constructor, and only after all lookups succeed, so each view
   * field of an instance is non-null.
   */
  private FragmentDayHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContentView contentLoadingErrorView,
      @NonNull EmptyContentView emptyHomeworkDayView,
      @NonNull RecyclerView homeworkRecyclerView, @NonNull TextView homeworkTitle,
      @NonNull MaterialToolbar homeworkToolbar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLoadingErrorView = contentLoadingErrorView;
    this.emptyHomeworkDayView = emptyHomeworkDayView;
    this.homeworkRecyclerView = homeworkRecyclerView;
    this.homeworkTitle = homeworkTitle;
    this.homeworkToolbar = homeworkToolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand, so bind receives the layout root rather than parent.
   * parent still supplies layout params, and a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentDayHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_day_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayHomeworkBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out while id still holds that view's ID. For example, a layout
    // lacking homeworkTitle stops there, and homeworkToolbar and progressBar are never searched.
    missingId: {
      id = R.id.contentLoadingErrorView;
      EmptyContentView contentLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingErrorView == null) {
        break missingId;
      }

      id = R.id.emptyHomeworkDayView;
      EmptyContentView emptyHomeworkDayView = ViewBindings.findChildViewById(rootView, id);
      if (emptyHomeworkDayView == null) {
        break missingId;
      }

      id = R.id.homeworkRecyclerView;
      RecyclerView homeworkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeworkTitle;
      TextView homeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTitle == null) {
        break missingId;
      }

      id = R.id.homeworkToolbar;
      MaterialToolbar homeworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout fails
      // the cast here with ClassCastException.
      return new FragmentDayHomeworkBinding((ConstraintLayout) rootView, contentLoadingErrorView,
          emptyHomeworkDayView, homeworkRecyclerView, homeworkTitle, homeworkToolbar, progressBar);
    }
    // Turns the last attempted ID into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
