/*
 * Binds the item_person_same_rate layout, whose only view is a CircleImageView root exposed both
 * by getRoot and as personAvatarSameRate. inflate hands the loaded view to bind, which rejects
 * null and casts without any ID lookup.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.telvenex.schoolboy.R;

public final class ItemPersonSameRateBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView personAvatarSameRate;

  private ItemPersonSameRateBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView personAvatarSameRate) {
    this.rootView = rootView;
    this.personAvatarSameRate = personAvatarSameRate;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonSameRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonSameRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the image layout params for that container.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_person_same_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonSameRateBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null would succeed and leave both @NonNull fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CircleImageView personAvatarSameRate = (CircleImageView) rootView;

    return new ItemPersonSameRateBinding((CircleImageView) rootView, personAvatarSameRate);
  }
}
