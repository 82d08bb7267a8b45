/*
 * Binds the item_purpose_mark layout: a MarkPurposeView and a TextView inside a ConstraintLayout
 * root. inflate builds the tree and defers to bind, which finds both children by id and returns
 * the holder, or throws naming the first id that is absent.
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

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.MarkPurposeView;

public final class ItemPurposeMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarkPurposeView subjectPurposeMarkView;

  @NonNull
  public final TextView text;

  private ItemPurposeMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarkPurposeView subjectPurposeMarkView, @NonNull TextView text) {
    this.rootView = rootView;
    this.subjectPurposeMarkView = subjectPurposeMarkView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurposeMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurposeMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens in the next step and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_purpose_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurposeMarkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and id is updated first so the exception below names the view
      // that broke out. If subjectPurposeMarkView is missing, text is never searched.
      id = R.id.subjectPurposeMarkView;
      MarkPurposeView subjectPurposeMarkView = ViewBindings.findChildViewById(rootView, id);
      if (subjectPurposeMarkView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ItemPurposeMarkBinding((ConstraintLayout) rootView, subjectPurposeMarkView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
