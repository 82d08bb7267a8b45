/*
 * Binds the fragment_event_schedule layout to 36 typed public fields plus a private LinearLayout
 * root, so the layout's text inputs, switch, check box, progress bar, image views and text views
 * can be used without repeated lookups. Both inflate overloads end in bind. bind looks each view
 * up by id in a fixed order and throws at the first one it cannot find. When every lookup
 * succeeds, bind passes the views and the root to the private constructor. Every field is final
 * and is set once by that constructor.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.telvenex.schoolboy.R;

/**
 * The class is final and its constructor is private, so an instance exists only after bind has
 * found all 36 views.
 */
public final class FragmentEventScheduleBinding implements ViewBinding {
  /**
   * This is the same view that bind searched, cast to LinearLayout, and getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allDaysBlock;

  @NonNull
  public final LinearLayout allDescriptionBlock;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView conferenceLinkIconArrow;

  @NonNull
  public final TextInputEditText conferenceLinkTextInputEditText;

  @NonNull
  public final TextInputLayout conferenceLinkTextInputLayout;

  @NonNull
  public final ConstraintLayout contentMainBlock;

  @NonNull
  public final TextInputEditText dateTextInputEditText;

  @NonNull
  public final TextInputLayout dateTextInputLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout descriptionBlock;

  @NonNull
  public final ImageView descriptionIconArrow;

  @NonNull
  public final TextInputEditText descriptionTextInputEditText;

  @NonNull
  public final TextInputLayout descriptionTextInputLayout;

  /**
   * This is the framework android.widget.Switch; the generic lookup in bind casts to this type, so
   * a different widget under this id throws ClassCastException there.
   */
  @NonNull
  public final Switch enabledAllDaysOptionSwitch;

  @NonNull
  public final NestedScrollView eventScrollView;

  @NonNull
  public final LinearLayout locationBlock;

  @NonNull
  public final TextInputEditText nameTextInputEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView placeIconArrow;

  @NonNull
  public final TextInputEditText placeTextInputEditText;

  @NonNull
  public final TextInputLayout placeTextInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCheckBox repeatWeekCheckBox;

  @NonNull
  public final TextView repeatWeekTextView;

  @NonNull
  public final TextView saveEventButton;

  /**
   * Declared as plain View, so any widget type under this id is accepted; the other fields require
   * their listed class.
   */
  @NonNull
  public final View tillView;

  @NonNull
  public final TextInputEditText timeBeginTextInputEditText;

  @NonNull
  public final TextInputLayout timeBeginTextInputLayout;

  @NonNull
  public final TextInputEditText timeEndTextInputEditText;

  @NonNull
  public final TextInputLayout timeEndTextInputLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final ConstraintLayout topBlock;

  @NonNull
  public final LinearLayout videoFormatBlock;

  /**
   * Holds an ImageView despite its name; whatever bind finds under R.id.view is cast to ImageView.
   */
  @NonNull
  public final ImageView view;

  private FragmentEventScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allDaysBlock, @NonNull LinearLayout allDescriptionBlock,
      @NonNull TextView closeButton, @NonNull ImageView conferenceLinkIconArrow,
      @NonNull TextInputEditText conferenceLinkTextInputEditText,
      @NonNull TextInputLayout conferenceLinkTextInputLayout,
      @NonNull ConstraintLayout contentMainBlock, @NonNull TextInputEditText dateTextInputEditText,
      @NonNull TextInputLayout dateTextInputLayout, @NonNull TextView dateTextView,
      @NonNull LinearLayout descriptionBlock, @NonNull ImageView descriptionIconArrow,
      @NonNull TextInputEditText descriptionTextInputEditText,
      @NonNull TextInputLayout descriptionTextInputLayout,
      @NonNull Switch enabledAllDaysOptionSwitch, @NonNull NestedScrollView eventScrollView,
      @NonNull LinearLayout locationBlock, @NonNull TextInputEditText nameTextInputEditText,
      @NonNull TextInputLayout nameTextInputLayout, @NonNull TextView nameTextView,
      @NonNull ImageView placeIconArrow, @NonNull TextInputEditText placeTextInputEditText,
      @NonNull TextInputLayout placeTextInputLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialCheckBox repeatWeekCheckBox, @NonNull TextView repeatWeekTextView,
      @NonNull TextView saveEventButton, @NonNull View tillView,
      @NonNull TextInputEditText timeBeginTextInputEditText,
      @NonNull TextInputLayout timeBeginTextInputLayout,
      @NonNull TextInputEditText timeEndTextInputEditText,
      @NonNull TextInputLayout timeEndTextInputLayout, @NonNull TextView timeTextView,
      @NonNull ConstraintLayout topBlock, @NonNull LinearLayout videoFormatBlock,
      @NonNull ImageView view) {
    this.rootView = rootView;
    this.allDaysBlock = allDaysBlock;
    this.allDescriptionBlock = allDescriptionBlock;
    this.closeButton = closeButton;
    this.conferenceLinkIconArrow = conferenceLinkIconArrow;
    this.conferenceLinkTextInputEditText = conferenceLinkTextInputEditText;
    this.conferenceLinkTextInputLayout = conferenceLinkTextInputLayout;
    this.contentMainBlock = contentMainBlock;
    this.dateTextInputEditText = dateTextInputEditText;
    this.dateTextInputLayout = dateTextInputLayout;
    this.dateTextView = dateTextView;
    this.descriptionBlock = descriptionBlock;
    this.descriptionIconArrow = descriptionIconArrow;
    this.descriptionTextInputEditText = descriptionTextInputEditText;
    this.descriptionTextInputLayout = descriptionTextInputLayout;
    this.enabledAllDaysOptionSwitch = enabledAllDaysOptionSwitch;
    this.eventScrollView = eventScrollView;
    this.locationBlock = locationBlock;
    this.nameTextInputEditText = nameTextInputEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.nameTextView = nameTextView;
    this.placeIconArrow = placeIconArrow;
    this.placeTextInputEditText = placeTextInputEditText;
    this.placeTextInputLayout = placeTextInputLayout;
    this.progressBar = progressBar;
    this.repeatWeekCheckBox = repeatWeekCheckBox;
    this.repeatWeekTextView = repeatWeekTextView;
    this.saveEventButton = saveEventButton;
    this.tillView = tillView;
    this.timeBeginTextInputEditText = timeBeginTextInputEditText;
    this.timeBeginTextInputLayout = timeBeginTextInputLayout;
    this.timeEndTextInputEditText = timeEndTextInputEditText;
    this.timeEndTextInputLayout = timeEndTextInputLayout;
    this.timeTextView = timeTextView;
    this.topBlock = topBlock;
    this.videoFormatBlock = videoFormatBlock;
    this.view = view;
  }

  /**
   * This covariant override of the ViewBinding method returns the root typed as LinearLayout
   * rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentEventScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentEventScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns this layout's own root rather than parent, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_event_schedule, parent, false);
    // Attaching is done here by hand, before the lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if it throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a view already inflated from this layout; lookups go through
   * ViewBindings.findChildViewById on rootView, and rootView must be a LinearLayout for the final
   * cast to succeed.
   */
  @NonNull
  public static FragmentEventScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each null check breaks out of this labeled block and skips the return, so id keeps the last
    // id tried. Example: if closeButton is absent, the first two lookups succeed, id becomes
    // R.id.closeButton, the third check breaks, and the exception names that resource.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // only the first missing one in this sequence is named.
      id = R.id.allDaysBlock;
      LinearLayout allDaysBlock = ViewBindings.findChildViewById(rootView, id);
      if (allDaysBlock == null) {
        break missingId;
      }

      id = R.id.allDescriptionBlock;
      LinearLayout allDescriptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (allDescriptionBlock == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This id, like R.id.place_icon_arrow, uses underscores while the field name is camel case;
      // the lookup must match the layout's id, not the field.
      id = R.id.conference_link_icon_arrow;
      ImageView conferenceLinkIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (conferenceLinkIconArrow == null) {
        break missingId;
      }

      id = R.id.conferenceLinkTextInputEditText;
      TextInputEditText conferenceLinkTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (conferenceLinkTextInputEditText == null) {
        break missingId;
      }

      id = R.id.conferenceLinkTextInputLayout;
      TextInputLayout conferenceLinkTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (conferenceLinkTextInputLayout == null) {
        break missingId;
      }

      id = R.id.contentMainBlock;
      ConstraintLayout contentMainBlock = ViewBindings.findChildViewById(rootView, id);
      if (contentMainBlock == null) {
        break missingId;
      }

      id = R.id.dateTextInputEditText;
      TextInputEditText dateTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateTextInputEditText == null) {
        break missingId;
      }

      id = R.id.dateTextInputLayout;
      TextInputLayout dateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.descriptionBlock;
      LinearLayout descriptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBlock == null) {
        break missingId;
      }

      id = R.id.descriptionIconArrow;
      ImageView descriptionIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIconArrow == null) {
        break missingId;
      }

      id = R.id.descriptionTextInputEditText;
      TextInputEditText descriptionTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInputEditText == null) {
        break missingId;
      }

      id = R.id.descriptionTextInputLayout;
      TextInputLayout descriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.enabledAllDaysOptionSwitch;
      Switch enabledAllDaysOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledAllDaysOptionSwitch == null) {
        break missingId;
      }

      id = R.id.eventScrollView;
      NestedScrollView eventScrollView = ViewBindings.findChildViewById(rootView, id);
      if (eventScrollView == null) {
        break missingId;
      }

      id = R.id.locationBlock;
      LinearLayout locationBlock = ViewBindings.findChildViewById(rootView, id);
      if (locationBlock == null) {
        break missingId;
      }

      id = R.id.nameTextInputEditText;
      TextInputEditText nameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.nameTextInputLayout;
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.place_icon_arrow;
      ImageView placeIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (placeIconArrow == null) {
        break missingId;
      }

      id = R.id.placeTextInputEditText;
      TextInputEditText placeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (placeTextInputEditText == null) {
        break missingId;
      }

      id = R.id.placeTextInputLayout;
      TextInputLayout placeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeatWeekCheckBox;
      MaterialCheckBox repeatWeekCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (repeatWeekCheckBox == null) {
        break missingId;
      }

      id = R.id.repeatWeekTextView;
      TextView repeatWeekTextView = ViewBindings.findChildViewById(rootView, id);
      if (repeatWeekTextView == null) {
        break missingId;
      }

      id = R.id.saveEventButton;
      TextView saveEventButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEventButton == null) {
        break missingId;
      }

      id = R.id.tillView;
      // Looked up as View, so the null check is the only check made for this id.
      View tillView = ViewBindings.findChildViewById(rootView, id);
      if (tillView == null) {
        break missingId;
      }

      id = R.id.timeBeginTextInputEditText;
      TextInputEditText timeBeginTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (timeBeginTextInputEditText == null) {
        break missingId;
      }

      id = R.id.timeBeginTextInputLayout;
      TextInputLayout timeBeginTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeBeginTextInputLayout == null) {
        break missingId;
      }

      id = R.id.timeEndTextInputEditText;
      TextInputEditText timeEndTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (timeEndTextInputEditText == null) {
        break missingId;
      }

      id = R.id.timeEndTextInputLayout;
      TextInputLayout timeEndTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeEndTextInputLayout == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.topBlock;
      ConstraintLayout topBlock = ViewBindings.findChildViewById(rootView, id);
      if (topBlock == null) {
        break missingId;
      }

      id = R.id.videoFormatBlock;
      LinearLayout videoFormatBlock = ViewBindings.findChildViewById(rootView, id);
      if (videoFormatBlock == null) {
        break missingId;
      }

      id = R.id.view;
      // This is the last lookup; reaching the return below means all 36 views were found.
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new FragmentEventScheduleBinding((LinearLayout) rootView, allDaysBlock,
          allDescriptionBlock, closeButton, conferenceLinkIconArrow, conferenceLinkTextInputEditText,
          conferenceLinkTextInputLayout, contentMainBlock, dateTextInputEditText,
          dateTextInputLayout, dateTextView, descriptionBlock, descriptionIconArrow,
          descriptionTextInputEditText, descriptionTextInputLayout, enabledAllDaysOptionSwitch,
          eventScrollView, locationBlock, nameTextInputEditText, nameTextInputLayout, nameTextView,
          placeIconArrow, placeTextInputEditText, placeTextInputLayout, progressBar,
          repeatWeekCheckBox, repeatWeekTextView, saveEventButton, tillView, timeBeginTextInputEditText,
          timeBeginTextInputLayout, timeEndTextInputEditText, timeEndTextInputLayout, timeTextView,
          topBlock, videoFormatBlock, view);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor the inflate methods declare it; callers
    // receive it as a NullPointerException that carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
