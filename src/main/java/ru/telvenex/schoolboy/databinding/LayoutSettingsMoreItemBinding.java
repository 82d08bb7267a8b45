/*
 * Binds a settings list item made of an icon, a title and a LinearLayout container. inflate
 * requires a parent, inflates R.layout.layout_settings_more_item into it and binds that parent, so
 * the binding's root is the caller's ViewGroup.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutSettingsMoreItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Looked up by ID like the other children; it is not the root view.
   */
  @NonNull
  public final LinearLayout settingsMoreItem;

  @NonNull
  public final TextView textTitle;

  private LayoutSettingsMoreItemBinding(@NonNull View rootView, @NonNull ImageView itemIcon,
      @NonNull LinearLayout settingsMoreItem, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.settingsMoreItem = settingsMoreItem;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Objects.requireNonNull rejects a null parent with the message "parent". The two-argument
   * inflate then adds the layout's content to that parent.
   */
  @NonNull
  public static LayoutSettingsMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_settings_more_item, parent);
    return bind(parent);
  }

  /**
   * Looks up itemIcon, settingsMoreItem and textTitle in that order, and reports the first missing
   * one by resource name. Passing a root that already contains these views binds them without
   * inflating anything.
   */
  @NonNull
  public static LayoutSettingsMoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.settingsMoreItem;
      LinearLayout settingsMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsMoreItem == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutSettingsMoreItemBinding(rootView, itemIcon, settingsMoreItem, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
