/*
 * Gives typed access to the service screen layout: a LinearLayout root containing a
 * MaterialToolbar, an exit image button, a ProgressBar, a title TextView and an app-specific
 * ServicesView. inflate inflates the layout detached, optionally adds it to a parent, and then
 * calls bind. bind finds five children by id. The coordinator field is not looked up; it is the
 * root itself, so it is always present. The object is built only when every lookup succeeds;
 * otherwise the first missing id is reported in a NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.profile.profileTab.ServicesView;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar appBar;

  @NonNull
  public final AppCompatImageButton btnExit;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView serviceTitleText;

  @NonNull
  public final ServicesView servicesView;

  private FragmentServiceBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar appBar,
      @NonNull AppCompatImageButton btnExit, @NonNull LinearLayout coordinator,
      @NonNull ProgressBar progressBar, @NonNull TextView serviceTitleText,
      @NonNull ServicesView servicesView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnExit = btnExit;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.serviceTitleText = serviceTitleText;
    this.servicesView = servicesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root LinearLayout is what bind receives.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      MaterialToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnExit;
      AppCompatImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // No lookup is needed because the coordinator is the root view. That is why this step cannot
      // break out of the block, and why id is left unchanged here.
      LinearLayout coordinator = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.serviceTitleText;
      TextView serviceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleText == null) {
        break missingId;
      }

      id = R.id.servicesView;
      // The result is assigned as a ServicesView. If the view with this id is of another class,
      // the assignment throws ClassCastException rather than returning null.
      ServicesView servicesView = ViewBindings.findChildViewById(rootView, id);
      if (servicesView == null) {
        break missingId;
      }

      // rootView is cast twice, here and for coordinator; both refer to the same LinearLayout.
      return new FragmentServiceBinding((LinearLayout) rootView, appBar, btnExit, coordinator,
          progressBar, serviceTitleText, servicesView);
    }
    // id names the lookup that failed, for example progressBar when appBar and btnExit were found
    // but the ProgressBar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
