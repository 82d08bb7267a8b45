/*
 * Gives typed access to the popup_delete_action layout, including a nested binding for an included
 * event layout. bind first resolves the RecyclerView and the included view, hands the included
 * view to LayoutEventHighlightBinding.bind, and only then casts the root to ConstraintLayout. The
 * root is stored twice, as rootView and popupContainer.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

/** A view binding for {@code R.layout.popup_delete_action}. */
public final class PopupDeleteActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The {@code actionsRecyclerView} view of {@code R.layout.popup_delete_action}. */
  @NonNull
  public final RecyclerView actionsRecyclerView;

  /** The {@code eventDelete} view of {@code R.layout.popup_delete_action}. */
  @NonNull
  public final LayoutEventHighlightBinding eventDelete;

  /** The {@code popupContainer} view of {@code R.layout.popup_delete_action}. */
  @NonNull
  public final ConstraintLayout popupContainer;

  private PopupDeleteActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actionsRecyclerView, @NonNull LayoutEventHighlightBinding eventDelete,
      @NonNull ConstraintLayout popupContainer) {
    this.rootView = rootView;
    this.actionsRecyclerView = actionsRecyclerView;
    this.eventDelete = eventDelete;
    this.popupContainer = popupContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the popup_delete_action root itself, which is
    // attached below only on request and only to a non-null parent.
    View root = inflater.inflate(R.layout.popup_delete_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionsRecyclerView;
      RecyclerView actionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.eventDelete;
      // Found as a plain View because this id marks an included layout; its own children are
      // resolved by the nested binding on the next step.
      View eventDelete = ViewBindings.findChildViewById(rootView, id);
      if (eventDelete == null) {
        break missingId;
      }
      // Whatever the nested bind throws propagates from here unchanged, after the two lookups
      // above have succeeded.
      LayoutEventHighlightBinding binding_eventDelete = LayoutEventHighlightBinding.bind(eventDelete);

      // The cast comes after the lookups, so a missing child is reported before a wrong root type
      // would raise ClassCastException.
      ConstraintLayout popupContainer = (ConstraintLayout) rootView;

      return new PopupDeleteActionBinding(popupContainer, actionsRecyclerView, binding_eventDelete,
          popupContainer);
    }
    // id still holds the last id assigned before the break, e.g. R.id.eventDelete when the actions
    // list was found but the included view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
