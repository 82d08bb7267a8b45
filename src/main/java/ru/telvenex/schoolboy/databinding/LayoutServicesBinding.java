/*
 * Binds the services layout into an existing parent. inflate adds the layout's contents to the
 * given ViewGroup and then binds the parent itself as the root. bind requires a constraint Group,
 * a RecyclerView and a skeleton child, and wraps the skeleton in its own nested binding.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutServicesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupServices;

  @NonNull
  public final RecyclerView servicesRecyclerView;

  @NonNull
  public final LayoutSkeletonServicesBinding skeleton;

  private LayoutServicesBinding(@NonNull View rootView, @NonNull Group groupServices,
      @NonNull RecyclerView servicesRecyclerView, @NonNull LayoutSkeletonServicesBinding skeleton) {
    this.rootView = rootView;
    this.groupServices = groupServices;
    this.servicesRecyclerView = servicesRecyclerView;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is mandatory. The two-argument inflate attaches the inflated content to it, and bind
   * then searches the parent, so getRoot returns the caller's ViewGroup rather than a new view.
   */
  @NonNull
  public static LayoutServicesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_services, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupServices;
      Group groupServices = ViewBindings.findChildViewById(rootView, id);
      if (groupServices == null) {
        break missingId;
      }

      id = R.id.servicesRecyclerView;
      RecyclerView servicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecyclerView == null) {
        break missingId;
      }

      // The skeleton is found as a plain View and then passed to
      // LayoutSkeletonServicesBinding.bind. Any exception from that nested bind propagates out of
      // this method.
      id = R.id.skeleton;
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      LayoutSkeletonServicesBinding binding_skeleton = LayoutSkeletonServicesBinding.bind(skeleton);

      return new LayoutServicesBinding(rootView, groupServices, servicesRecyclerView,
          binding_skeleton);
    }
    // id holds whichever of groupServices, servicesRecyclerView or skeleton was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
