/*
 * Builds a typed holder for fragment_dialog_digest_card, rooted in a ConstraintLayout and exposing
 * a title, a close button, a PageIndicatorView and a ViewPager2. Both inflate overloads route
 * through bind. bind requires all four children and throws, naming the first one it cannot find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.PageIndicatorView;

public final class FragmentDialogDigestCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind once all four views are known to be non-null.
   */
  private FragmentDialogDigestCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardTitle, @NonNull ImageButton closeButton,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.closeButton = closeButton;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDigestCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards, so bind receives the layout root. A true
   * attachToParent requires a non-null parent because addView is called on it.
   */
  @NonNull
  public static FragmentDialogDigestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_digest_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDigestCardBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried. Example: if pageIndicatorView is absent, cardTitle and
    // closeButton are found, the break leaves id at R.id.pageIndicatorView, and viewPager is never
    // searched.
    missingId: {
      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root of another class than ConstraintLayout
      // fails this cast with ClassCastException.
      return new FragmentDialogDigestCardBinding((ConstraintLayout) rootView, cardTitle, closeButton,
          pageIndicatorView, viewPager);
    }
    // Converts the failing numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
