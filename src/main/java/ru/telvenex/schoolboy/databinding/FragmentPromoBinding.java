/*
 * Gives typed access to the views of the fragment_promo layout. The one-argument inflate passes
 * through to the three-argument one, which inflates the layout and hands its root to bind. bind
 * looks up each required child by ID under that root and passes them all to the private
 * constructor, which stores them in final fields next to the LinearLayout root. bind can also be
 * called by itself on a view tree inflated elsewhere. Any absent child makes bind throw before an
 * object exists, so a returned binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.telvenex.schoolboy.R;

public final class FragmentPromoBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout, so it is the layout's outermost view and not a
   * looked-up child; getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is final and set only by the constructor, with a view bind found
   * under the root. None is null after construction and none can be replaced later.
   */
  @NonNull
  public final TextView accumulatedTextView;

  @NonNull
  public final TextView changingPhoneTitleTextView;

  @NonNull
  public final LinearLayoutCompat countGigabyteContainer;

  @NonNull
  public final LinearLayoutCompat editNumberPhoneContainer;

  @NonNull
  public final TextView editPhoneButton;

  /**
   * Found by its own ID, separately from editPhoneTextInputLayout, so neither view is reached
   * through the other.
   */
  @NonNull
  public final TextInputEditText editPhoneTextInputEditText;

  @NonNull
  public final TextInputLayout editPhoneTextInputLayout;

  @NonNull
  public final TextView firstLetSeeTextView;

  @NonNull
  public final TextView getFreeMegabytesEditPhoneTextView;

  @NonNull
  public final TextView getFreeMegabytesTextView;

  @NonNull
  public final TextView gigabytesTextView;

  @NonNull
  public final CardView iconPromoImageView;

  @NonNull
  public final TextView megabytesPerRatingTextView;

  @NonNull
  public final TextView openRatingsButton;

  @NonNull
  public final TextView participateButton;

  @NonNull
  public final ConstraintLayout participateContainer;

  @NonNull
  public final TextView phoneNumberLabelTextView;

  @NonNull
  public final TextView phoneNumberValueTextView;

  /**
   * Like the edit-phone pair, this input and its layout are resolved independently by ID, and both
   * must be present.
   */
  @NonNull
  public final TextInputEditText phoneTextInputEditText;

  @NonNull
  public final TextInputLayout phoneTextInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView promoMenuRecyclerView;

  @NonNull
  public final LinearLayoutCompat registrationContainer;

  @NonNull
  public final TextView registrationLabelTextView;

  @NonNull
  public final TextView registrationValueTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * argument order must match the call at the end of bind: many parameters share a type such as
   * TextView, so a swap would still compile but wire the wrong view to a field.
   */
  private FragmentPromoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accumulatedTextView, @NonNull TextView changingPhoneTitleTextView,
      @NonNull LinearLayoutCompat countGigabyteContainer,
      @NonNull LinearLayoutCompat editNumberPhoneContainer, @NonNull TextView editPhoneButton,
      @NonNull TextInputEditText editPhoneTextInputEditText,
      @NonNull TextInputLayout editPhoneTextInputLayout, @NonNull TextView firstLetSeeTextView,
      @NonNull TextView getFreeMegabytesEditPhoneTextView,
      @NonNull TextView getFreeMegabytesTextView, @NonNull TextView gigabytesTextView,
      @NonNull CardView iconPromoImageView, @NonNull TextView megabytesPerRatingTextView,
      @NonNull TextView openRatingsButton, @NonNull TextView participateButton,
      @NonNull ConstraintLayout participateContainer, @NonNull TextView phoneNumberLabelTextView,
      @NonNull TextView phoneNumberValueTextView,
      @NonNull TextInputEditText phoneTextInputEditText,
      @NonNull TextInputLayout phoneTextInputLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView promoMenuRecyclerView,
      @NonNull LinearLayoutCompat registrationContainer,
      @NonNull TextView registrationLabelTextView, @NonNull TextView registrationValueTextView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accumulatedTextView = accumulatedTextView;
    this.changingPhoneTitleTextView = changingPhoneTitleTextView;
    this.countGigabyteContainer = countGigabyteContainer;
    this.editNumberPhoneContainer = editNumberPhoneContainer;
    this.editPhoneButton = editPhoneButton;
    this.editPhoneTextInputEditText = editPhoneTextInputEditText;
    this.editPhoneTextInputLayout = editPhoneTextInputLayout;
    this.firstLetSeeTextView = firstLetSeeTextView;
    this.getFreeMegabytesEditPhoneTextView = getFreeMegabytesEditPhoneTextView;
    this.getFreeMegabytesTextView = getFreeMegabytesTextView;
    this.gigabytesTextView = gigabytesTextView;
    this.iconPromoImageView = iconPromoImageView;
    this.megabytesPerRatingTextView = megabytesPerRatingTextView;
    this.openRatingsButton = openRatingsButton;
    this.participateButton = participateButton;
    this.participateContainer = participateContainer;
    this.phoneNumberLabelTextView = phoneNumberLabelTextView;
    this.phoneNumberValueTextView = phoneNumberValueTextView;
    this.phoneTextInputEditText = phoneTextInputEditText;
    this.phoneTextInputLayout = phoneTextInputLayout;
    this.progressBar = progressBar;
    this.promoMenuRecyclerView = promoMenuRecyclerView;
    this.registrationContainer = registrationContainer;
    this.registrationLabelTextView = registrationLabelTextView;
    this.registrationValueTextView = registrationValueTextView;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout parameters from a container
   * and is left detached for the caller to add.
   */
  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. With true, the inflater would return parent instead of the
    // layout's own root, and bind would then search and cast the wrong view. parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_promo, parent, false);
    // For example, inflate(inflater, container, true) adds the new root as the last child of
    // container and still returns a binding for that root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root LinearLayout; it is cast to that type only after every
   * child lookup succeeds.
   */
  @NonNull
  public static FragmentPromoBinding bind(@NonNull View rootView) {
    // Assigned before each search, so when a search fails and control leaves the block, it still
    // names the view that was missing.
    int id;
    // Labelled block used as a forward jump. A failed lookup breaks out to the error code after
    // the block, and the success path returns from inside it, so code after the block runs only on
    // failure.
    missingId: {
      id = R.id.accumulatedTextView;
      // Searches under rootView and returns null when no descendant has this ID. The result is
      // assigned straight to TextView, so a view with this ID but a different class fails with a
      // ClassCastException instead of reaching the null check.
      TextView accumulatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedTextView == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name and stop at the first miss, so when several
      // views are absent only the first in this sequence is reported.
      id = R.id.changingPhoneTitleTextView;
      TextView changingPhoneTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (changingPhoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.countGigabyteContainer;
      LinearLayoutCompat countGigabyteContainer = ViewBindings.findChildViewById(rootView, id);
      if (countGigabyteContainer == null) {
        break missingId;
      }

      id = R.id.editNumberPhoneContainer;
      LinearLayoutCompat editNumberPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (editNumberPhoneContainer == null) {
        break missingId;
      }

      id = R.id.editPhoneButton;
      TextView editPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneButton == null) {
        break missingId;
      }

      id = R.id.editPhoneTextInputEditText;
      TextInputEditText editPhoneTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneTextInputEditText == null) {
        break missingId;
      }

      id = R.id.editPhoneTextInputLayout;
      TextInputLayout editPhoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneTextInputLayout == null) {
        break missingId;
      }

      id = R.id.firstLetSeeTextView;
      TextView firstLetSeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstLetSeeTextView == null) {
        break missingId;
      }

      id = R.id.getFreeMegabytesEditPhoneTextView;
      TextView getFreeMegabytesEditPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (getFreeMegabytesEditPhoneTextView == null) {
        break missingId;
      }

      id = R.id.getFreeMegabytesTextView;
      TextView getFreeMegabytesTextView = ViewBindings.findChildViewById(rootView, id);
      if (getFreeMegabytesTextView == null) {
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

      id = R.id.megabytesPerRatingTextView;
      TextView megabytesPerRatingTextView = ViewBindings.findChildViewById(rootView, id);
      if (megabytesPerRatingTextView == null) {
        break missingId;
      }

      id = R.id.openRatingsButton;
      TextView openRatingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openRatingsButton == null) {
        break missingId;
      }

      id = R.id.participateButton;
      TextView participateButton = ViewBindings.findChildViewById(rootView, id);
      if (participateButton == null) {
        break missingId;
      }

      id = R.id.participateContainer;
      ConstraintLayout participateContainer = ViewBindings.findChildViewById(rootView, id);
      if (participateContainer == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabelTextView;
      TextView phoneNumberLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabelTextView == null) {
        break missingId;
      }

      id = R.id.phoneNumberValueTextView;
      TextView phoneNumberValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberValueTextView == null) {
        break missingId;
      }

      id = R.id.phoneTextInputEditText;
      TextInputEditText phoneTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextInputEditText == null) {
        break missingId;
      }

      id = R.id.phoneTextInputLayout;
      TextInputLayout phoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promoMenuRecyclerView;
      RecyclerView promoMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (promoMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.registrationContainer;
      LinearLayoutCompat registrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (registrationContainer == null) {
        break missingId;
      }

      id = R.id.registrationLabelTextView;
      TextView registrationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (registrationLabelTextView == null) {
        break missingId;
      }

      id = R.id.registrationValueTextView;
      TextView registrationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (registrationValueTextView == null) {
        break missingId;
      }

      // Last lookup: once it passes, every field of the binding has a non-null view.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The LinearLayout cast happens here, so a root of
      // another class fails only after every child was found.
      return new FragmentPromoBinding((LinearLayout) rootView, accumulatedTextView,
          changingPhoneTitleTextView, countGigabyteContainer, editNumberPhoneContainer,
          editPhoneButton, editPhoneTextInputEditText, editPhoneTextInputLayout,
          firstLetSeeTextView, getFreeMegabytesEditPhoneTextView, getFreeMegabytesTextView,
          gigabytesTextView, iconPromoImageView, megabytesPerRatingTextView, openRatingsButton,
          participateButton, participateContainer, phoneNumberLabelTextView,
          phoneNumberValueTextView, phoneTextInputEditText, phoneTextInputLayout, progressBar,
          promoMenuRecyclerView, registrationContainer, registrationLabelTextView,
          registrationValueTextView, toolbar);
    }
    // Runs only after a break. id still holds the failed lookup's ID, and getResourceName turns it
    // into the package:type/entry form; a missing participateButton is reported by its full
    // id/participateButton name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull contract, so callers never get a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
