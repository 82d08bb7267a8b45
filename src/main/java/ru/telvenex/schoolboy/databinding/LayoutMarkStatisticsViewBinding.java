/*
 * Binds the mark statistics layout, which has five mark categories (average, awful, bad, excellent
 * and good). Each category exposes a MarksStackView, a TextView for the count and a plain View,
 * for fifteen children in all. inflate attaches the layout to a required parent and binds that
 * parent, so getRoot() returns the parent. bind resolves all fifteen children by ID in one pass
 * and either returns the complete binding or throws on the first missing ID, so a caller never
 * holds a partly filled binding.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.schedule.MarksStackView;

public final class LayoutMarkStatisticsViewBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view was given to bind; it is never one of
   * the children looked up here.
   */
  @NonNull
  private final View rootView;

  /**
   * bind assigns the view with this ID to a MarksStackView field, so the layout must declare that
   * class or a subclass under this ID, or bind throws ClassCastException. The same holds for the
   * other four *MarkView fields.
   */
  @NonNull
  public final MarksStackView averageMarkView;

  @NonNull
  public final TextView averageMarksCountView;

  /**
   * averageView and its siblings awfulView, badView, excellentView and goodView are typed only as
   * View, so any widget class under these IDs binds without a cast failure.
   */
  @NonNull
  public final View averageView;

  @NonNull
  public final MarksStackView awfulMarkView;

  @NonNull
  public final TextView awfulMarksCountView;

  @NonNull
  public final View awfulView;

  @NonNull
  public final MarksStackView badMarkView;

  @NonNull
  public final TextView badMarksCountView;

  @NonNull
  public final View badView;

  @NonNull
  public final MarksStackView excellentMarkView;

  @NonNull
  public final TextView excellentMarksCountView;

  @NonNull
  public final View excellentView;

  @NonNull
  public final MarksStackView goodMarkView;

  @NonNull
  public final TextView goodMarksCountView;

  @NonNull
  public final View goodView;

  /**
   * The constructor is private, so instances come only from bind, which passes every argument
   * non-null.
   */
  private LayoutMarkStatisticsViewBinding(@NonNull View rootView,
      @NonNull MarksStackView averageMarkView, @NonNull TextView averageMarksCountView,
      @NonNull View averageView, @NonNull MarksStackView awfulMarkView,
      @NonNull TextView awfulMarksCountView, @NonNull View awfulView,
      @NonNull MarksStackView badMarkView, @NonNull TextView badMarksCountView,
      @NonNull View badView, @NonNull MarksStackView excellentMarkView,
      @NonNull TextView excellentMarksCountView, @NonNull View excellentView,
      @NonNull MarksStackView goodMarkView, @NonNull TextView goodMarksCountView,
      @NonNull View goodView) {
    this.rootView = rootView;
    this.averageMarkView = averageMarkView;
    this.averageMarksCountView = averageMarksCountView;
    this.averageView = averageView;
    this.awfulMarkView = awfulMarkView;
    this.awfulMarksCountView = awfulMarksCountView;
    this.awfulView = awfulView;
    this.badMarkView = badMarkView;
    this.badMarksCountView = badMarksCountView;
    this.badView = badView;
    this.excellentMarkView = excellentMarkView;
    this.excellentMarksCountView = excellentMarksCountView;
    this.excellentView = excellentView;
    this.goodMarkView = goodMarkView;
    this.goodMarksCountView = goodMarksCountView;
    this.goodView = goodView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkStatisticsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null, because the layout is inflated directly into it and the parent is
    // then bound as the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_mark_statistics_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMarkStatisticsViewBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in alphabetical ID order, and each one sets id first. For example, if
    // only goodView is absent, the fourteen lookups before it succeed and the message names
    // goodView.
    missingId: {
      id = R.id.averageMarkView;
      MarksStackView averageMarkView = ViewBindings.findChildViewById(rootView, id);
      if (averageMarkView == null) {
        break missingId;
      }

      id = R.id.averageMarksCountView;
      TextView averageMarksCountView = ViewBindings.findChildViewById(rootView, id);
      if (averageMarksCountView == null) {
        break missingId;
      }

      id = R.id.averageView;
      View averageView = ViewBindings.findChildViewById(rootView, id);
      if (averageView == null) {
        break missingId;
      }

      id = R.id.awfulMarkView;
      MarksStackView awfulMarkView = ViewBindings.findChildViewById(rootView, id);
      if (awfulMarkView == null) {
        break missingId;
      }

      id = R.id.awfulMarksCountView;
      TextView awfulMarksCountView = ViewBindings.findChildViewById(rootView, id);
      if (awfulMarksCountView == null) {
        break missingId;
      }

      id = R.id.awfulView;
      View awfulView = ViewBindings.findChildViewById(rootView, id);
      if (awfulView == null) {
        break missingId;
      }

      id = R.id.badMarkView;
      MarksStackView badMarkView = ViewBindings.findChildViewById(rootView, id);
      if (badMarkView == null) {
        break missingId;
      }

      id = R.id.badMarksCountView;
      TextView badMarksCountView = ViewBindings.findChildViewById(rootView, id);
      if (badMarksCountView == null) {
        break missingId;
      }

      id = R.id.badView;
      View badView = ViewBindings.findChildViewById(rootView, id);
      if (badView == null) {
        break missingId;
      }

      id = R.id.excellentMarkView;
      MarksStackView excellentMarkView = ViewBindings.findChildViewById(rootView, id);
      if (excellentMarkView == null) {
        break missingId;
      }

      id = R.id.excellentMarksCountView;
      TextView excellentMarksCountView = ViewBindings.findChildViewById(rootView, id);
      if (excellentMarksCountView == null) {
        break missingId;
      }

      id = R.id.excellentView;
      View excellentView = ViewBindings.findChildViewById(rootView, id);
      if (excellentView == null) {
        break missingId;
      }

      id = R.id.goodMarkView;
      MarksStackView goodMarkView = ViewBindings.findChildViewById(rootView, id);
      if (goodMarkView == null) {
        break missingId;
      }

      id = R.id.goodMarksCountView;
      TextView goodMarksCountView = ViewBindings.findChildViewById(rootView, id);
      if (goodMarksCountView == null) {
        break missingId;
      }

      id = R.id.goodView;
      View goodView = ViewBindings.findChildViewById(rootView, id);
      if (goodView == null) {
        break missingId;
      }

      // The arguments are positional and follow the constructor's order. Swapping two views of the
      // same type here would still compile but would wire the wrong widgets to the fields.
      return new LayoutMarkStatisticsViewBinding(rootView, averageMarkView, averageMarksCountView,
          averageView, awfulMarkView, awfulMarksCountView, awfulView, badMarkView,
          badMarksCountView, badView, excellentMarkView, excellentMarksCountView, excellentView,
          goodMarkView, goodMarksCountView, goodView);
    }
    // The message carries the resource name of the first missing view, not the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
