/*
 * Binds the fragment_maintenance layout, a NestedScrollView root, to two TextView fields and two
 * MaterialTextView fields. Callers either inflate through one of the inflate overloads or pass an
 * existing root to bind. bind finds the four children by id in declaration order and stops with a
 * NullPointerException naming the first missing id. Otherwise it casts the root and builds the
 * binding.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class FragmentMaintenanceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView buttonMain;

  @NonNull
  public final TextView buttonOptional;

  /**
   * Typed as MaterialTextView, so the view with this id must be that class or a subclass. The
   * generic result of findChildViewById is cast on assignment in bind, and any other class throws
   * ClassCastException there.
   */
  @NonNull
  public final MaterialTextView descriptionMainText;

  @NonNull
  public final MaterialTextView descriptionOptionalText;

  private FragmentMaintenanceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView buttonMain, @NonNull TextView buttonOptional,
      @NonNull MaterialTextView descriptionMainText,
      @NonNull MaterialTextView descriptionOptionalText) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.buttonOptional = buttonOptional;
    this.descriptionMainText = descriptionMainText;
    this.descriptionOptionalText = descriptionOptionalText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, so the returned view is always this
    // layout's root, ready for bind.
    View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in field order, and the first null ends the block. If both descriptions are
      // absent, only descriptionMainText is reported.
      id = R.id.buttonMain;
      TextView buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.buttonOptional;
      TextView buttonOptional = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptional == null) {
        break missingId;
      }

      id = R.id.descriptionMainText;
      MaterialTextView descriptionMainText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMainText == null) {
        break missingId;
      }

      id = R.id.descriptionOptionalText;
      MaterialTextView descriptionOptionalText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOptionalText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is always
      // reported before a wrong root type.
      return new FragmentMaintenanceBinding((NestedScrollView) rootView, buttonMain, buttonOptional,
          descriptionMainText, descriptionOptionalText);
    }
    // Converts the failing id into its package:type/entry resource name for the message. An id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
