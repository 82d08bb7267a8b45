/*
 * Gives typed access to the fragment_promo_terminate layout: a LinearLayout root and eight
 * required children, among them contentLoadGroup, progressBar and toolbar. inflate creates the
 * view tree, adds it to a parent if asked, and hands the root to bind. bind resolves each child by
 * ID under that root and passes them to the private constructor, or throws if one is absent.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;

public final class FragmentPromoTerminateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accumulatedTextView;

  /**
   * A plain LinearLayout, while countGigabyteContainer must be a LinearLayoutCompat. Each view in
   * the layout must match its field's class, or bind fails with a cast error.
   */
  @NonNull
  public final LinearLayout contentLoadGroup;

  @NonNull
  public final LinearLayoutCompat countGigabyteContainer;

  @NonNull
  public final TextView gigabytesTextView;

  @NonNull
  public final CardView iconPromoImageView;

  @NonNull
  public final TextView openRatingsButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: only bind creates instances, after checking every argument is non-null. The parameter
   * order matches the final call in bind.
   */
  private FragmentPromoTerminateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accumulatedTextView, @NonNull LinearLayout contentLoadGroup,
      @NonNull LinearLayoutCompat countGigabyteContainer, @NonNull TextView gigabytesTextView,
      @NonNull CardView iconPromoImageView, @NonNull TextView openRatingsButton,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accumulatedTextView = accumulatedTextView;
    this.contentLoadGroup = contentLoadGroup;
    this.countGigabyteContainer = countGigabyteContainer;
    this.gigabytesTextView = gigabytesTextView;
    this.iconPromoImageView = iconPromoImageView;
    this.openRatingsButton = openRatingsButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoTerminateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoTerminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated detached and only then added to parent when requested, so bind
    // always receives the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_promo_terminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoTerminateBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.accumulatedTextView;
      TextView accumulatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedTextView == null) {
        break missingId;
      }

      // Resolved by ID under the root, not by checking the root itself, so contentLoadGroup must
      // be a descendant of the root LinearLayout.
      id = R.id.contentLoadGroup;
      LinearLayout contentLoadGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadGroup == null) {
        break missingId;
      }

      id = R.id.countGigabyteContainer;
      LinearLayoutCompat countGigabyteContainer = ViewBindings.findChildViewById(rootView, id);
      if (countGigabyteContainer == null) {
        break missingId;
      }

      id = R.id.gigabytesTextView;
      TextView gigabytesTextView = ViewBindings.findChildViewById(rootView, id);
      if (gigabytesTextView == null) {
        break missingId;
      }

      id = R.id.iconPromoImageView;
      CardView iconPromoImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconPromoImageView == null) {
        break missingId;
      }

      id = R.id.openRatingsButton;
      TextView openRatingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openRatingsButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only on this success path, after the last lookup.
      return new FragmentPromoTerminateBinding((LinearLayout) rootView, accumulatedTextView,
          contentLoadGroup, countGigabyteContainer, gigabytesTextView, iconPromoImageView,
          openRatingsButton, progressBar, toolbar);
    }
    // For example, if toolbar is absent, every earlier check passes, id is left at the toolbar ID,
    // and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
