/*
 * Binds the item_journal_digest layout, a ConstraintLayout root with a custom DigestPreviewsView,
 * a title TextView and a plain View used as the unread indicator. inflate always inflates
 * detached, optionally adds the root to the parent, and then calls bind. bind resolves the three
 * children in a fixed order and stops at the first one that is absent.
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
import ru.telvenex.schoolboy.ui.journal.widget.DigestPreviewsView;

public final class ItemJournalDigestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DigestPreviewsView previews;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View unreadIndicator;

  private ItemJournalDigestBinding(@NonNull ConstraintLayout rootView,
      @NonNull DigestPreviewsView previews, @NonNull TextView titleText,
      @NonNull View unreadIndicator) {
    this.rootView = rootView;
    this.previews = previews;
    this.titleText = titleText;
    this.unreadIndicator = unreadIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJournalDigestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJournalDigestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the returned view is the layout root. addView then
    // attaches it only on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_journal_digest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJournalDigestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order previews, titleText, unreadIndicator. If previews is found but
    // titleText is missing, id still equals R.id.titleText when the block is left, so the error
    // names titleText and unreadIndicator is never searched for.
    missingId: {
      id = R.id.previews;
      // The typed assignment casts the result, so a view with this id but of another class throws
      // ClassCastException rather than reaching the null check.
      DigestPreviewsView previews = ViewBindings.findChildViewById(rootView, id);
      if (previews == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unreadIndicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      return new ItemJournalDigestBinding((ConstraintLayout) rootView, previews, titleText,
          unreadIndicator);
    }
    // This is reached only by break, so id is always the id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
