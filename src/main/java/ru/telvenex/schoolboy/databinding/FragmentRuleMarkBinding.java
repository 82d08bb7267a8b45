/*
 * Gives typed access to the rule-mark layout: a NestedScrollView root holding eight TextViews and
 * three SeekBars. inflate inflates the layout detached, attaches it to the parent only when asked,
 * and passes the root to bind. bind resolves the eleven children one by one in a fixed order. It
 * constructs the object only after all of them are found; the first missing one stops the process
 * and is named in a NullPointerException. All fields are final, so a holder keeps referring to the
 * same views for its whole life.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentRuleMarkBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView averageTop;

  @NonNull
  public final TextView fiveActual;

  @NonNull
  public final TextView fiveSet;

  @NonNull
  public final TextView fourActual;

  @NonNull
  public final TextView fourSet;

  /**
   * The three SeekBars are held as plain SeekBar fields; their range and listeners are set in the
   * layout or by callers, not here.
   */
  @NonNull
  public final SeekBar progressFive;

  @NonNull
  public final SeekBar progressFour;

  @NonNull
  public final SeekBar progressThree;

  /**
   * saveButton is typed as a TextView, so callers get only TextView methods on it, whatever role
   * it plays in the layout.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView threeActual;

  @NonNull
  public final TextView threeSet;

  /**
   * Private constructor; its argument order must match the order of the call in bind, because most
   * parameters share the TextView type and a swap would still compile.
   */
  private FragmentRuleMarkBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView averageTop, @NonNull TextView fiveActual, @NonNull TextView fiveSet,
      @NonNull TextView fourActual, @NonNull TextView fourSet, @NonNull SeekBar progressFive,
      @NonNull SeekBar progressFour, @NonNull SeekBar progressThree, @NonNull TextView saveButton,
      @NonNull TextView threeActual, @NonNull TextView threeSet) {
    this.rootView = rootView;
    this.averageTop = averageTop;
    this.fiveActual = fiveActual;
    this.fiveSet = fiveSet;
    this.fourActual = fourActual;
    this.fourSet = fourSet;
    this.progressFive = progressFive;
    this.progressFour = progressFour;
    this.progressThree = progressThree;
    this.saveButton = saveButton;
    this.threeActual = threeActual;
    this.threeSet = threeSet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRuleMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRuleMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the returned root is the NestedScrollView
    // itself.
    View root = inflater.inflate(R.layout.fragment_rule_mark, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRuleMarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks follow the declaration order of the fields. If both fourSet and threeSet are
      // missing, the exception names fourSet, because it is checked first.
      id = R.id.average_top;
      TextView averageTop = ViewBindings.findChildViewById(rootView, id);
      if (averageTop == null) {
        break missingId;
      }

      id = R.id.fiveActual;
      TextView fiveActual = ViewBindings.findChildViewById(rootView, id);
      if (fiveActual == null) {
        break missingId;
      }

      id = R.id.fiveSet;
      TextView fiveSet = ViewBindings.findChildViewById(rootView, id);
      if (fiveSet == null) {
        break missingId;
      }

      id = R.id.fourActual;
      TextView fourActual = ViewBindings.findChildViewById(rootView, id);
      if (fourActual == null) {
        break missingId;
      }

      id = R.id.fourSet;
      TextView fourSet = ViewBindings.findChildViewById(rootView, id);
      if (fourSet == null) {
        break missingId;
      }

      id = R.id.progressFive;
      SeekBar progressFive = ViewBindings.findChildViewById(rootView, id);
      if (progressFive == null) {
        break missingId;
      }

      id = R.id.progressFour;
      SeekBar progressFour = ViewBindings.findChildViewById(rootView, id);
      if (progressFour == null) {
        break missingId;
      }

      id = R.id.progressThree;
      SeekBar progressThree = ViewBindings.findChildViewById(rootView, id);
      if (progressThree == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.threeActual;
      TextView threeActual = ViewBindings.findChildViewById(rootView, id);
      if (threeActual == null) {
        break missingId;
      }

      id = R.id.threeSet;
      TextView threeSet = ViewBindings.findChildViewById(rootView, id);
      if (threeSet == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView.
      return new FragmentRuleMarkBinding((NestedScrollView) rootView, averageTop, fiveActual,
          fiveSet, fourActual, fourSet, progressFive, progressFour, progressThree, saveButton,
          threeActual, threeSet);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
