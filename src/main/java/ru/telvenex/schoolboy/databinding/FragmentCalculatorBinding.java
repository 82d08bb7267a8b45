/*
 * Binds the calculator layout to typed fields: a scroll view holding a list, several text views,
 * two images and five TextViews named one through five. inflate builds the tree from the layout
 * resource and passes the root to bind. bind resolves all twelve children by id in field order and
 * hands them to the private constructor, or throws naming the first id that is absent. The object
 * holds only these view references.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentCalculatorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView calcAddedMarks;

  @NonNull
  public final TextView calcTop;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView currentMarkAverage;

  /**
   * five, four, one, three and two are plain TextViews found by ids of the same names. Fields are
   * in alphabetical order, and bind looks them up in that same order.
   */
  @NonNull
  public final TextView five;

  @NonNull
  public final TextView four;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView newMarkAverage;

  @NonNull
  public final TextView one;

  @NonNull
  public final ImageView progressImageView;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView two;

  /**
   * Private and called only from bind after every lookup succeeded, so all twelve fields are
   * non-null.
   */
  private FragmentCalculatorBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView calcAddedMarks, @NonNull TextView calcTop, @NonNull TextView clearText,
      @NonNull TextView currentMarkAverage, @NonNull TextView five, @NonNull TextView four,
      @NonNull ImageView icon, @NonNull TextView newMarkAverage, @NonNull TextView one,
      @NonNull ImageView progressImageView, @NonNull TextView three, @NonNull TextView two) {
    this.rootView = rootView;
    this.calcAddedMarks = calcAddedMarks;
    this.calcTop = calcTop;
    this.clearText = clearText;
    this.currentMarkAverage = currentMarkAverage;
    this.five = five;
    this.four = four;
    this.icon = icon;
    this.newMarkAverage = newMarkAverage;
    this.one = one;
    this.progressImageView = progressImageView;
    this.three = three;
    this.two = two;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the scroll view root for bind; any attaching
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out with id holding that view's id, skipping the constructor.
    // Ids here mix forms: calc_added_marks, calc_top and clear_text map to camelCase fields, so a
    // missing calc_top is reported as calc_top, not calcTop.
    missingId: {
      id = R.id.calc_added_marks;
      RecyclerView calcAddedMarks = ViewBindings.findChildViewById(rootView, id);
      if (calcAddedMarks == null) {
        break missingId;
      }

      id = R.id.calc_top;
      TextView calcTop = ViewBindings.findChildViewById(rootView, id);
      if (calcTop == null) {
        break missingId;
      }

      id = R.id.clear_text;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.currentMarkAverage;
      TextView currentMarkAverage = ViewBindings.findChildViewById(rootView, id);
      if (currentMarkAverage == null) {
        break missingId;
      }

      id = R.id.five;
      TextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      TextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.newMarkAverage;
      TextView newMarkAverage = ViewBindings.findChildViewById(rootView, id);
      if (newMarkAverage == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.progressImageView;
      ImageView progressImageView = ViewBindings.findChildViewById(rootView, id);
      if (progressImageView == null) {
        break missingId;
      }

      id = R.id.three;
      TextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView.
      return new FragmentCalculatorBinding((NestedScrollView) rootView, calcAddedMarks, calcTop,
          clearText, currentMarkAverage, five, four, icon, newMarkAverage, one, progressImageView,
          three, two);
    }
    // getResourceName yields the full name, for example package:id/progressImageView, which
    // follows the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
