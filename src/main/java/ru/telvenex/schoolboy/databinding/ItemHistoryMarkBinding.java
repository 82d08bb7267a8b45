/*
 * Binds the item_history_mark layout, a LinearLayout holding a MaterialTextView and a nested view.
 * bind looks up both by ID, then passes the nested view to MarkViewBinding.bind, so callers reach
 * it through that binding rather than as a plain View. A missing child stops the lookups and
 * throws a NullPointerException naming its ID.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemHistoryMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView markDateTextView;

  /**
   * Holds the binding produced by MarkViewBinding.bind for the child found under R.id.markView,
   * not the child view itself.
   */
  @NonNull
  public final MarkViewBinding markView;

  private ItemHistoryMarkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView markDateTextView, @NonNull MarkViewBinding markView) {
    this.rootView = rootView;
    this.markDateTextView = markDateTextView;
    this.markView = markView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryMarkBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.markDateTextView;
      MaterialTextView markDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (markDateTextView == null) {
        break missingId;
      }

      id = R.id.markView;
      // Typed as a plain View because it is only handed on to MarkViewBinding.bind below and is
      // not stored.
      View markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }
      // Runs only after the null check above, so MarkViewBinding.bind never receives null from
      // this method.
      MarkViewBinding binding_markView = MarkViewBinding.bind(markView);

      return new ItemHistoryMarkBinding((LinearLayout) rootView, markDateTextView,
          binding_markView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
